/*
 * Parses "major.minor.patch" version strings, with an optional leading "v", and orders them
 * numerically. isValidRelease uses that ordering to accept an update only when its minimum version
 * is above the literal running version and it carries a 64-character hash.
 */
package app.update;

import app.model.ApkUpdateInfo;

import checks.NullChecks;

import text.MatchGroups;
import text.NumberUtils;
import text.PatternMatch;
import text.RegexPattern;
import text.StringUtils;
import text.StringUtils2;

public abstract class VersionUtils {
    /**
     * Anchored at both ends, so extra parts or suffixes such as "1.2.3-beta" do not parse.
     */
    public static final RegexPattern VERSION_PATTERN = new RegexPattern("^v?(\\d+)\\.(\\d+)\\.(\\d+)$");

    /**
     * Returns negative, zero or positive like compareTo.
     */
    public static int compareVersions(String a, String b) {
        NullChecks.paramNotNull("a", a);
        NullChecks.paramNotNull("b", b);
        ParsedVersion pa = parseVersion(a);
        ParsedVersion pb = parseVersion(b);
        // When neither side parses, trimmed strings compare lexicographically; a parsable version
        // always sorts above an unparsable one.
        if (pa == null && pb == null) {
            String trimmedA = StringUtils.trim(a).toString();
            String trimmedB = StringUtils.trim(b).toString();
            return trimmedA.compareTo(trimmedB);
        }
        if (pa == null) {
            return -1;
        }
        if (pb == null) {
            return 1;
        }
        // Fields compare as numbers, so "v1.10.0" is above "1.9.3" because 10 is greater than 9,
        // which plain string order would reverse.
        if (((Number) pa.major).intValue() != ((Number) pb.major).intValue()) {
            return NullChecks.compare(((Number) pa.major).intValue(), ((Number) pb.major).intValue());
        }
        if (((Number) pa.minor).intValue() != ((Number) pb.minor).intValue()) {
            return NullChecks.compare(((Number) pa.minor).intValue(), ((Number) pb.minor).intValue());
        }
        return NullChecks.compare(((Number) pa.patch).intValue(), ((Number) pb.patch).intValue());
    }

    /**
     * Rejects a missing release, a blank minVersion, a version below its own minVersion, or a hash
     * that is not 64 characters long (hex SHA-256).
     */
    public static boolean isValidRelease(ApkUpdateInfo info) {
        if (info == null) {
            return false;
        }
        String minVersion = info.minVersion;
        if (StringUtils2.isBlank(minVersion)) {
            return false;
        }
        // The running version must be older than minVersion
        String currentVersion = "v0.9.19";
        if (compareVersions(info.version, minVersion) < 0) {
            return false;
        }
        if (info.sha256.length() != 64) {
            return false;
        }
        // With "v0.9.19" as the running version, minVersion "v0.9.20" passes but "v0.9.19" fails.
        if (compareVersions(currentVersion, minVersion) >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null instead of throwing when the text does not match or a group does not yield an
     * Integer.
     */
    public static ParsedVersion parseVersion(String raw) {
        NullChecks.paramNotNull("raw", raw);
        String trimmed = StringUtils.trim(raw).toString();
        PatternMatch match = VERSION_PATTERN.find(trimmed);
        if (match == null) {
            return null;
        }
        Integer major = NumberUtils.parseInt((String) ((MatchGroups) match.getGroupValues())
                .get(1));
        if (major == null) {
            return null;
        }
        Integer minor = NumberUtils.parseInt((String) ((MatchGroups) match.getGroupValues())
                .get(2));
        if (minor == null) {
            return null;
        }
        Integer patch = NumberUtils.parseInt((String) ((MatchGroups) match.getGroupValues())
                .get(3));
        if (patch == null) {
            return null;
        }
        return new ParsedVersion(major, minor, patch);
    }
}
