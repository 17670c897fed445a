/*
 * Shows an optional icon beside a wrapped, read-only, transparent text area used as a message
 * display. Font and focus settings are routed to the text area rather than to the panel.
 */
package unnamed;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public final class MessagePanel extends ToggleablePanel {

    private final JLabel iconLabel = new JLabel();
    private final JTextArea messageArea = new JTextArea();

    public MessagePanel() {
        this(false);
    }

    private MessagePanel(final boolean frameDragMode) {
        setLayout(new ColumnLayout());

        add(iconLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0,
                new Insets(0, 0, 0, 0), 0, 0));
        add(messageArea, new LayoutParams(1, 0, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(0, 0, 0, 0), 0, 0));

        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setEditable(false);
        messageArea.setOpaque(false);
        messageArea.setFont(UiTheme.getControlTextFont());
        messageArea.setFocusable(false);
    }

    public final void setMessageText(final String text) {
        messageArea.setText(text);
    }

    public final void setMessageIcon(final Icon icon) {
        iconLabel.setIcon(icon);

        if (icon == null) {
            // With no icon the border is empty, so the text starts flush; with an icon, a 6-pixel
            // right gap separates it from the text.
            iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        } else {
            iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
        }
    }

    public final void setFont(final Font font) {
        // setFont can be invoked during superclass construction, before messageArea is assigned,
        // and that call goes to the panel itself.
        if (messageArea == null) {
            super.setFont(font);
        } else {
            messageArea.setFont(font);
        }
    }

    public final void setFocusable(final boolean focusable) {
        // Only the text area changes focusability; the panel's own focus setting is left as it
        // was.
        messageArea.setFocusable(focusable);
    }
}
