package unnamed;

/**
 * Combines two strings into a single string, separated by one space character.
 */
public final class LabelPair {
    private String first;
    private String second;

    /**
     * A null part is rendered as the text "null" by string concatenation.
     */
    public LabelPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String toString() {
        return first + " " + second;
    }
}
