/*
 * Holds application-wide Swing look settings. A lazily created singleton installs an AppMetalTheme
 * as the Metal theme, sets ToolTipManager delays and fills a map from colour names to colours.
 * Static fields hold shared fonts, borders and a hand cursor, and helper methods build labels,
 * padding, titled borders and an information panel in a common style. The static initialiser calls
 * getColor, so loading the class already creates the singleton and changes the global Metal theme
 * and tooltip settings.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import wmt.common.app.BrandingConfig;

public final class UiTheme {
    private final Map colors;
    public static final Cursor handCursor;
    private final AppMetalTheme theme;
    private static final Font dialogPlain11;
    private static final Font dialogPlain9;
    private static final Font dialogBold11;
    private static final Font dialogPlain9Secondary;
    private static final Font dialogPlain10;
    private static final Font dialogPlain11Secondary;
    private static final Font dialogBold11Secondary;
    /**
     * Set by getInstance on first use and kept for the life of the class.
     */
    private static UiTheme instance;
    public static final Border highlightBorder;
    public static final Border emptyBorder;

    static {
        handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        dialogPlain11 = new Font("Dialog", Font.PLAIN, 11);
        new Font("Dialog", Font.BOLD, 11);
        dialogPlain9 = new Font("Dialog", Font.PLAIN, 9);
        dialogBold11 = new Font("Dialog", Font.BOLD, 11);
        dialogPlain9Secondary = new Font("Dialog", Font.PLAIN, 9);
        dialogPlain10 = new Font("Dialog", Font.PLAIN, 10);
        new Font("Dialog", Font.BOLD, 10);
        dialogPlain11Secondary = new Font("Dialog", Font.PLAIN, 11);
        dialogBold11Secondary = new Font("Dialog", Font.BOLD, 11);
        // This assignment must stay before the getColor call below. If getColor ran first, this
        // line would discard the instance it created, and a second one would be built later,
        // reapplying the global settings.
        instance = null;

        // The yellow matte border and the empty border both have 2-pixel insets on each side, so
        // swapping one for the other does not shift a component's content.
        highlightBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0xEE, 0xEE, 0x00));
        emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        BorderFactory.createEtchedBorder(
                getColor("SecondaryFour"), getColor("SecondaryTwo"));
    }

    public static UiTheme getInstance() {
        if (instance == null) {
            instance = new UiTheme();
        }

        return instance;
    }

    /**
     * Private, so only getInstance builds it. Constructing it also changes global Swing state, not
     * just this object.
     */
    private UiTheme() {
        colors = new HashMap();
        theme = new AppMetalTheme();
        // Frames and dialogs created afterwards use the platform's window decorations, not those
        // of the look-and-feel.
        JFrame.setDefaultLookAndFeelDecorated(false);
        JDialog.setDefaultLookAndFeelDecorated(false);
        // setCurrentTheme affects Metal components only once the Metal look-and-feel is installed
        // again; existing components are not refreshed by this call.
        MetalLookAndFeel.setCurrentTheme(theme);
        // Tooltips stay until the pointer leaves and appear after 400 ms; the reshow delay is also
        // 400 ms.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        ToolTipManager.sharedInstance().setInitialDelay(400);
        ToolTipManager.sharedInstance().setReshowDelay(400);
        // define our preferred colors
        putColor("Black", theme.getBlack());
        putColor("White", theme.getWhite());
        putColor("PrimaryOne", theme.getPrimary1());
        putColor("PrimaryTwo", theme.getPrimary2());
        putColor("PrimaryThree", theme.getPrimary3());
        putColor("Highlight", theme.getHighlightColor());
        putColor("SecondaryOne", theme.getSecondary1());
        putColor("SecondaryTwo", theme.getSecondary2());
        putColor("SecondaryThree", theme.getSecondary3());
        putColor("SecondaryFour", theme.getControlHighlight());
        // add some colors not part of metal theme spec
        putColor("GrayHighlight", new ColorUIResource(245, 245, 245));
        putColor("Unavailable", new ColorUIResource(192, 192, 192));
        putColor("LiveDataValues", new ColorUIResource(0, 8, 191));
        // and some colours indicative of state
        putColor("StateCleared", new ColorUIResource(0, 255, 0));
        putColor("StateWarning", new ColorUIResource(0, 255, 255));
        putColor("StateMinor", new ColorUIResource(255, 255, 0));
        putColor("StateMajor", new ColorUIResource(255, 165, 0));
        putColor("StateCritical", new ColorUIResource(255, 0, 0));
        putColor("StateIndetermined", new ColorUIResource(128, 128, 128));
        putColor("StateInformation", new ColorUIResource(255, 255, 255));
        putColor("Error", new ColorUIResource(0xcc, 0, 0));
        putColor("Warning", new ColorUIResource(0xff, 0x66, 0));
        // Send is a plain Color, not a ColorUIResource, so a look-and-feel update does not replace
        // it where it is set on a component.
        putColor("Send", new Color(255, 255, 153));
        putColor("InvalidField", new ColorUIResource(255, 130, 130));
    }

    private void putColor(final String s,
                          final Color color) {
        // With assertions disabled this check does nothing, so a null colour would be stored and
        // later returned by getColor.
        assert color instanceof Color;
        colors.put(s, color);
    }

    public static Color getColor(final String s) {
        Color color = null;

        // An unknown key returns null. With assertions enabled it instead fails with a message
        // naming the key, for example Color key Foo is not known.
        if (getInstance().colors.containsKey(s)) {
            color = (Color) getInstance().colors.get(s);
        } else {
            assert false : new StringBuffer().append("Color key ").append(s).append(" is not known").toString();
        }

        return color;
    }

    public static Font getUserTextFont() {
        // note: for bold, call deriveFont(Font.BOLD), or use getBoldUserTextFont()
        return getInstance().theme.getUserTextFont();
    }

    /**
     * deriveFont returns a new Font on each call and leaves the theme's font unchanged.
     */
    public static Font getBoldUserTextFont() {
        return getInstance().theme.getUserTextFont().deriveFont(Font.BOLD);
    }

    public static Font getControlTextFont() {
        return getInstance().theme.getControlTextFont();
    }

    public static Font getDialogPlain11() {
        return dialogPlain11;
    }

    public static Font getDialogPlain9() {
        return dialogPlain9;
    }

    public static Font getDialogPlain9Secondary() {
        return dialogPlain9Secondary;
    }

    public static Font getDialogPlain10() {
        return dialogPlain10;
    }

    public static Font getDialogPlain11Secondary() {
        return dialogPlain11Secondary;
    }

    public static Font getDialogBold11Secondary() {
        return dialogBold11Secondary;
    }

    /**
     * Replaces any existing border with 12 pixels of empty space on every side.
     */
    public static void applyPadding(final JComponent jcomponent) {
        jcomponent.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    /**
     * The text is placed on a label that already carries the preferences icon and tooltip from
     * createTooltipLabel.
     */
    public static JLabel createLabel(final Object obj, final String s) {
        final JLabel jlabel = createTooltipLabel(obj);
        jlabel.setText(s);
        return jlabel;
    }

    public static JLabel createTooltipLabel(final Object obj) {
        final JLabel jlabel = new JLabel(Icons.preferences16Icon.loadIcon(obj, false));
        // The application name is read from BrandingConfig each time a label is created.
        jlabel.setToolTipText(new StringBuffer().append("This setting is a ").append(BrandingConfig.getApplicationShortName()).append(" preference, and is not sent or stored on the node").toString());
        return jlabel;
    }

    public static void setTitledBorder(final JComponent jcomponent, final String s) {
        // The titled border is outside, with 6 pixels of space above the content and 12 pixels on
        // the other sides inside it.
        jcomponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(s), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
    }

    public static JComponent createInfoPanel(final Object obj) {
        final MessagePanel messagepanel = new MessagePanel();
        messagepanel.setMessageText("Some module information currently unavailable.");
        messagepanel.setFont(getUserTextFont());
        messagepanel.setMessageIcon(Icons.information24Icon.loadIcon(obj, false));
        return messagepanel;
    }

    public static void disableWindowDecoration(final JDialog jdialog,
                                               final int i) {
        // 0 is JRootPane.NONE, so the dialog's root pane draws no window decoration.
        jdialog.getRootPane().setWindowDecorationStyle(0);
    }

    public static Font getDialogBold11() {
        return dialogBold11;
    }

}
