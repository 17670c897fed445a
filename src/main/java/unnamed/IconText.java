/*
 * Immutable pair of a Swing icon and a text string, fixed in the constructor and read through two
 * getters.
 */
package unnamed;

import javax.swing.Icon;

/**
 * IconText.java
 *                                            
 */
public final class IconText {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private final Icon icon;
    private final String text;

    /**
     * Neither argument is checked, so either may be null and the matching getter then returns
     * null.
     */
    public IconText(Icon icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final Icon getIcon() {
        return icon;
    }

    public final String getText() {
        return text;
    }
}
