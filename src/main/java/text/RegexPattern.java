/*
 * Wraps Kotlin's Regex: find returns the first match, or null when nothing matches.
 */
package text;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** Hands pattern search on to Kotlin's Regex. */
public final class RegexPattern {
    private final Regex regex;

    public RegexPattern(String pattern) {
        regex = new Regex(pattern);
    }

    public PatternMatch find(CharSequence input) {
        // The search starts at index 0.
        MatchResult result = regex.find(input, 0);
        return result == null ? null : new PatternMatch(result);
    }
}
