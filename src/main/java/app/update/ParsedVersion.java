package app.update;

/** A parsed version: major, minor and patch numbers. */
public final class ParsedVersion {
    public final Integer major;
    public final Integer minor;
    public final Integer patch;

    public ParsedVersion(Integer major, Integer minor, Integer patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
