package portal.help;

/**
 * Generic container used for additional help pertaining to the current displayed state of the Portal.
 */
public final class HelpText {
    private boolean hasText = false;
    private String text = "";

    /**
     * Constructor.
     *
     * @param source ignored
     * @param text   additional help text
     */
    public HelpText(HtmlHelpSubsystem source, String text) {
        // A null text throws NullPointerException on the next line, and the empty string gives
        // hasText false.
        this.text = text;
        if (!text.equals("")) {
           hasText = true;
        }
    }

    /**
     * Returns whether the component has any help text.
     *
     * @return true if this is not empty
     */
    public final boolean hasText() {
        return hasText;
    }

    /**
     * Returns the text.
     *
     * @return the text
     */
    public final String getText() {
        return text;
    }
}
