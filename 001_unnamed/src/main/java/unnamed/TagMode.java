package unnamed;

/**
 * Coded enumeration of what a port does with the tags of the frames it receives.
 */
public final class TagMode extends CodedEnum {
    public static final TagMode KEEP = new TagMode("Keep", 0);
    public static final TagMode STRIP = new TagMode("Strip", 1);
    public static final TagMode SET = new TagMode("Set", 2);

    private TagMode(final String name, final int code) {
        super(name, code);
    }

    public static TagMode fromCode(final int code) {
        return (TagMode) fromCode(TagMode.class, code);
    }
}
