package unnamed;

/**
 * This class holds a major and a minor number
 */
public final class VersionPair
{
    /**
     * Both numbers are stored as given; no range is checked.
     */
    private final int major;
    private final int minor;

    /**
     * Constructs a new version pair with the arguments
     * @param major
     * @param minor
     */
    public VersionPair(int major, int minor)
    {
        this.major = major;
        this.minor = minor;
    }
    
    /**
     * Answers the major version
     */
    public int getMajor()
    {
        return this.major;
    }
    /**
     * Answers the minor version
     */
    public int getMinor()
    {
        return this.minor;
    }
}
