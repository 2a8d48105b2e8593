/* The support conversation: the FAQ quick links and the messages of the customer's ticket. */
package app.model;

import java.util.List;

public final class CustomerSupportChat {
    public final List<SupportFaqItem> faqs;
    public final List<SupportMessage> messages;

    public CustomerSupportChat(List<SupportFaqItem> faqs, List<SupportMessage> messages) {
        this.faqs = faqs;
        this.messages = messages;
    }
}
