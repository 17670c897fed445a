/*
 * Static helper that wraps lines into one warning block.
 */
package wmt.common.framework;

/**
 * Builds the warning lines that a component hands to Service.addWarnings: a heading that names the
 * component's context, the given lines, and the blank line that ends every warning.
 */
public final class Diagnostics
{
    private Diagnostics()
    {
    }

    public static String[] create(Named context, String[] lines)
    {
        // Two slots more than the lines, for the heading first and the blank line last; e.g. two
        // lines give a four-element array.
        String[] warning = new String[lines.length + 2];
        warning[0] = ContextId.of(context).getDisplayName() + ":";
        System.arraycopy(lines, 0, warning, 1, lines.length);
        warning[warning.length - 1] = "";
        return warning;
    }
}
