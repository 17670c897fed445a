package unnamed;

/**
 * Simple utility to format an object as a single-cell HTML fragment.
 */
public final class TextFormatter {
    /**
     * Format a single object as a single-cell HTML fragment.
     *
     * @param source the object to format
     * @return the HTML text
     */
    public static String format(Object source) {
        // The output holds a single cell with an image: the icon for source, loaded with the flag
        // false.
        HtmlBuilder builder = new HtmlBuilder();
        builder.beginHtml();
        builder.addCells(new String[]{HtmlBuilder.image(Icons.prbsSystemDiagIcon.loadIcon(source, false))});
        builder.endHtml();
        return builder.getHtml();
    }
}
