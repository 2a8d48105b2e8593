package text;

import java.util.ArrayList;
import java.util.List;

/** The texts of a match's groups, group 0 first. */
public final class MatchGroups extends ArrayList<String> {
    MatchGroups(List<String> values) {
        super(values);
    }
}
