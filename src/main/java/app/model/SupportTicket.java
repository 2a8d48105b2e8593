/*
 * Summarises one support thread: its id, username, status, unread count, last message time and a
 * preview of the last message. Values are stored as given and compared, hashed and printed field
 * by field.
 */
package app.model;

import java.util.Objects;

/** A customer support thread. */
public final class SupportTicket {
    public final long id;
    public final String username;
    public final String status;
    public final int unreadCustomer;
    public final String lastMessageAt;
    public final String lastPreview;

    /**
     * Takes the timestamp as a string and stores it unparsed, so ordering by lastMessageAt depends
     * on its text format.
     */
    public SupportTicket(long id, String username, String status, int unreadCustomer, String lastMessageAt, String lastPreview) {
        this.id = id;
        this.username = username;
        this.status = status;
        this.unreadCustomer = unreadCustomer;
        this.lastMessageAt = lastMessageAt;
        this.lastPreview = lastPreview;
    }

    /**
     * unreadCustomer is part of equality, so the same ticket before and after its unread count
     * changes compares unequal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SupportTicket)) return false;
        SupportTicket other = (SupportTicket) o;
        if (id != other.id) return false;
        if (!Objects.equals(username, other.username)) return false;
        if (!Objects.equals(status, other.status)) return false;
        if (unreadCustomer != other.unreadCustomer) return false;
        if (!Objects.equals(lastMessageAt, other.lastMessageAt)) return false;
        if (!Objects.equals(lastPreview, other.lastPreview)) return false;
        return true;
    }

    /**
     * Dereferences username, status, lastMessageAt and lastPreview, so this call needs all four
     * non-null, even on a ticket with no messages yet.
     */
    @Override public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + username.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + Integer.hashCode(unreadCustomer);
        result = 31 * result + lastMessageAt.hashCode();
        result = 31 * result + lastPreview.hashCode();
        return result;
    }

    @Override public String toString() {
        return "SupportTicket(id=" + id + ", username=" + username + ", status=" + status + ", unreadCustomer=" + unreadCustomer + ", lastMessageAt=" + lastMessageAt + ", lastPreview=" + lastPreview + ")";
    }
}
