/*
 * Pairs a question with its answer as an immutable value, equal to another only when both strings
 * match.
 */
package app.model;

import java.util.Objects;

/** A support FAQ entry: a question and its answer. */
public final class SupportFaqItem {
    public final String question;
    public final String answer;

    public SupportFaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SupportFaqItem)) return false;
        SupportFaqItem other = (SupportFaqItem) o;
        if (!Objects.equals(question, other.question)) return false;
        if (!Objects.equals(answer, other.answer)) return false;
        return true;
    }

    /**
     * Example: question "a" (hash 97) and answer "b" (hash 98) give 31 * 97 + 98 = 3105; both
     * strings must be non-null for this call.
     */
    @Override public int hashCode() {
        int result = question.hashCode();
        result = 31 * result + answer.hashCode();
        return result;
    }

    @Override public String toString() {
        return "SupportFaqItem(q=" + question + ", a=" + answer + ")";
    }
}
