/*
 * Holds one message of a support thread: its own id, the id of the ticket it belongs to, sender
 * and admin name, body text, an image flag with a size, and a creation time string. Its equals,
 * hashCode and toString all work over these eight fields, which makes two separately built copies
 * of a message interchangeable.
 */
package app.model;

import java.util.Objects;

/** One message inside a support ticket. */
public final class SupportMessage {
    public final long id;
    public final long ticketId;
    public final String sender;
    public final String adminName;
    public final String body;
    public final boolean hasImage;
    public final int imageSize;
    public final String createdAt;

    /**
     * Stores arguments as given; hasImage and imageSize are independent, so nothing forces
     * imageSize to zero when hasImage is false.
     */
    public SupportMessage(long id, long ticketId, String sender, String adminName, String body, boolean hasImage, int imageSize, String createdAt) {
        this.id = id;
        this.ticketId = ticketId;
        this.sender = sender;
        this.adminName = adminName;
        this.body = body;
        this.hasImage = hasImage;
        this.imageSize = imageSize;
        this.createdAt = createdAt;
    }

    /**
     * ticketId takes part in equality, so the same id under two different ticket ids gives two
     * unequal messages.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SupportMessage)) return false;
        SupportMessage other = (SupportMessage) o;
        if (id != other.id) return false;
        if (ticketId != other.ticketId) return false;
        if (!Objects.equals(sender, other.sender)) return false;
        if (!Objects.equals(adminName, other.adminName)) return false;
        if (!Objects.equals(body, other.body)) return false;
        if (hasImage != other.hasImage) return false;
        if (imageSize != other.imageSize) return false;
        if (!Objects.equals(createdAt, other.createdAt)) return false;
        return true;
    }

    /**
     * A null sender, adminName, body or createdAt hashes as 0, as equals accepts them.
     */
    @Override public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(ticketId);
        result = 31 * result + Objects.hashCode(sender);
        result = 31 * result + Objects.hashCode(adminName);
        result = 31 * result + Objects.hashCode(body);
        result = 31 * result + Boolean.hashCode(hasImage);
        result = 31 * result + Integer.hashCode(imageSize);
        result = 31 * result + Objects.hashCode(createdAt);
        return result;
    }

    /**
     * Prints the full body text alongside the other fields.
     */
    @Override public String toString() {
        return "SupportMessage(id=" + id + ", ticketId=" + ticketId + ", sender=" + sender + ", adminName=" + adminName + ", body=" + body + ", hasImage=" + hasImage + ", imageSize=" + imageSize + ", createdAt=" + createdAt + ")";
    }
}
