package unnamed;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class contains a hashmap of colours used by the application. It decouples
 * the models, view renderers from the actual use of colours in your application.
 */
public final class ColorPalette {
    private final HashMap colors = new HashMap(); // Map of colours

    /**
     * The single instance of this class.
     */
    private static ColorPalette instance = null;

    /**
     * Returns the single instance of ColourPalette.
     */
    private static ColorPalette getInstance() {
        // The instance is created lazily on first use and the check is not synchronized, so two
        // threads arriving together could each build a palette.
        if (instance == null) {
            instance = new ColorPalette();
        }
        return instance;
    }

    /**
     * This is called only once to load the colour specifications into the
     * hashmap.
     */
    private ColorPalette() {
        // Colours derived from Metal L & F.

        addColor("Black", MetalLookAndFeel.getBlack());
        addColor("White", MetalLookAndFeel.getWhite());

        // The Metal theme colours are read once, when the palette is built, so a theme change
        // afterwards is not picked up here.
        addColor("PrimaryOne", MetalLookAndFeel.getPrimaryControlDarkShadow());
        addColor("PrimaryTwo", MetalLookAndFeel.getPrimaryControlShadow());
        addColor("PrimaryThree", MetalLookAndFeel.getPrimaryControl());

        addColor("SecondaryOne", MetalLookAndFeel.getControlDarkShadow());
        addColor("SecondaryTwo", MetalLookAndFeel.getControlShadow());
        addColor("SecondaryThree", MetalLookAndFeel.getControl());
        addColor("SecondaryFour", MetalLookAndFeel.getControlHighlight());

        // Highlight colours.
        addColor("GrayHighlight", new Color(0xf5, 0xf5, 0xf5));
        addColor("Unavailable", new Color(0xc0, 0xc0, 0xc0));
        addColor("Highlight", new Color(0xf5, 0xf5, 0xff));

        // The colour entry for live data values.
        addColor("LiveDataValues", new Color(0x0, 0x8, 0xbf));

        // The colors for alarm states.

        addColor("StateCleared", new Color(0x0, 0xff, 0x0));
        // These alarm colours are fixed RGB values and do not depend on the look and feel.
        addColor("StateWarning", new Color(0x0, 0xff, 0xff));
        addColor("StateMinor", new Color(0xff, 0xff, 0x0));
        addColor("StateMajor", new Color(0xff, 0xa5, 0x0));
        addColor("StateCritical", new Color(0xff, 0x0, 0x0));
        addColor("StateIndetermined", new Color(0x80, 0x80, 0x80));
        addColor("StateInformation", new Color(0xff, 0xff, 0xff));

        // Error and warning colours.
        addColor("Error", new Color(204, 0, 0));
        addColor("Warning", new Color(255, 102, 0));
    }

    /**
     * Stores a colour with an alias for retrieval.
     *
     * @param nameAlias
     *            The key to use.
     * @param color
     *            The color to hold.
     *
     */
    private void addColor(String nameAlias, Color color) {
        assert color instanceof Color;

        // A second put with the same alias replaces the earlier colour.
        colors.put(nameAlias, color);
    }

    /**
     * Retrieves a colour given the key.
     *
     * @param aliasKey
     *            The instance to be retrieved.
     *
     * @return The color specified.
     *
     */
    public static Color getColor(String aliasKey) {
        Color color = null;

        // The key is looked up twice rather than once, so a key can be told apart from a colour
        // that is missing.
        if (getInstance().colors.containsKey(aliasKey)) {
            color = (Color) getInstance().colors.get(aliasKey);
        } else {
            // An unknown key fails only when assertions are enabled; otherwise the method returns
            // null and the caller has to deal with it.
            assert false : "Color key " + aliasKey + " is not known";
        }
        return color;
    }

}
