/*
 * Lays out an icon, a clickable underlined link and trailing text as a row of three labels, so one
 * substring of a sentence acts as a link. Clicks go to LinkClickListener with this panel and the
 * URL. Nothing gives the labels text until underlineText is called.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LinkLabelPanel extends JPanel {

    private final JLabel iconLabel = new JLabel();
    private final JLabel linkLabel = new JLabel();
    private final JLabel suffixLabel = new JLabel();

    private static Color linkColor = Color.BLUE.darker().darker();

    static {
        linkColor.brighter().brighter().brighter();
    }

    public LinkLabelPanel(final Icon icon, final String url) {
        super(new ColumnLayout());

        iconLabel.setIcon(icon);
        linkLabel.setForeground(Color.BLUE);
        // Cursor 12 is the AWT hand cursor, shown over the link.
        linkLabel.setCursor(Cursor.getPredefinedCursor(12));
        linkLabel.addMouseListener(new LinkClickListener(this, url));
        iconLabel.setFont(UiTheme.getUserTextFont());
        linkLabel.setFont(UiTheme.getUserTextFont());
        suffixLabel.setFont(UiTheme.getUserTextFont());

        add(iconLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(0, 0, 0, 0), 0, 0));
        add(linkLabel, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(0, 0, 0, 0), 0, 0));
        add(suffixLabel, new LayoutParams(2, 0, 1, 1, 1.0, 0.0, 17, 0,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public final void underlineText(final String text, final String link) {
        assert text.indexOf(link) >= 0;

        // Splits at the first occurrence: for text "See help here" and link "help", start is 4 and
        // end is 8, giving prefix "See ", link "help" and suffix " here".
        final int start = text.indexOf(link);
        final int end = start + link.length();
        final String prefix = text.substring(0, start);
        final String linkText = text.substring(start, end);
        final String suffix = text.length() > end ? text.substring(end) : "";

        iconLabel.setText(prefix);
        linkLabel.setText("<html><u>" + linkText + "</u></html>");
        suffixLabel.setText(suffix);

        // The first label carries both the icon and the prefix, so it stays visible if either is
        // present.
        iconLabel.setVisible(prefix.length() > 0 || iconLabel.getIcon() != null);
        // The HTML wrapper makes the link text non-empty, so this label stays visible.
        hideIfEmpty(linkLabel);
        hideIfEmpty(suffixLabel);
    }

    private static void hideIfEmpty(final JLabel label) {
        label.setVisible(label.getText().length() > 0);
    }
}
