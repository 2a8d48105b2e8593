package text;

import kotlin.text.MatchResult;

/** One match of a RegexPattern, handing its groups on from Kotlin's MatchResult. */
public final class PatternMatch {
    private final MatchResult result;

    PatternMatch(MatchResult result) {
        this.result = result;
    }

    public MatchGroups getGroupValues() {
        return new MatchGroups(result.getGroupValues());
    }
}
