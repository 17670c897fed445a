package unnamed;

/**
 * This is a utility class for the application client. It maps menu aliases
 * to menu names.
 */
public final class MenuNames {
    /**
     * The instance variable used to generate a single instance (Singleton).
     */
    private static MenuNames instance = null;

    /**
     * Used to pull back a handle to the single instance.
     *
     * @return The handle to the single instance.
     */
    public static MenuNames getInstance() {
        // This lazy singleton is not synchronized.
        if (instance == null) {
            instance = new MenuNames();
        }

        return instance;
    }

    /**
     * This cannot be called explicitly.
     */
    private MenuNames() {
        // No op.
    }

    /**
     * This gets the text of a menu name given its string id.
     *
     * @param aliasName
     *            The alias to be matched.
     *
     * @return The string to display on screen.
     */
    public static String getMenuLabel(final String aliasName) {
        String result = null;

        // Compare the first four characters of the alias name.
        int startIndex = 0;
        int endIndex = 4;
        // An alias shorter than four characters throws StringIndexOutOfBoundsException.
        String nameComparison = aliasName.substring(startIndex, endIndex);

        if (nameComparison.equals("File")) {
            result = "File";
        } else if (nameComparison.equals("Edit")) {
            result = "Edit";
        } else if (nameComparison.equals("Inst")) {
            result = "Installation";
        } else if (nameComparison.equals("Conf")) {
            result = "Configuration";
        } else if (nameComparison.equals("Diag")) {
            result = "Diagnostics";
        } else if (nameComparison.equals("Tool")) {
            result = "Tools";
        } else if (nameComparison.equals("Help")) {
            result = "Help";
        }

        // Returns null when no prefix matches.
        return result;
    }
}
