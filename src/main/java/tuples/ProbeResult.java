package tuples;

/** A parsed version: major, minor and patch numbers. */
public final class ProbeResult {
    public final Integer major;
    public final Integer minor;
    public final Integer patch;

    public ProbeResult(Integer major, Integer minor, Integer patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
