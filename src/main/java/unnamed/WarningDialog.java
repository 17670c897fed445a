/*
 * Builds a dialog showing an information or warning icon with a message, an optional scrollable
 * details area, an optional checkbox and an OK button. Subclasses set the text through the setters
 * and decide what OK does by implementing onOk; actionPerformed routes only the button's events
 * there. Details and checkbox start hidden. setDetailsVisible resizes the dialog and shows the
 * details, and getItems2 reports the checkbox state.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public abstract class WarningDialog extends HelpDialog implements ActionListener {

    private int mode = -1;
    private Icon infoIcon = null;
    private Icon warningIcon = null;
    private JPanel contentPanel = new JPanel();
    private ColumnLayout contentLayout = new ColumnLayout();
    private JLabel messageLabel = new JLabel();
    private JPanel scrollHolder = new JPanel();
    private JButton okButton = new JButton();
    private BorderLayout borderLayout = new BorderLayout();
    private JScrollPane scrollPane = new JScrollPane();
    private JTextArea textArea = new JTextArea();
    private OptionCheckBox checkBox = new OptionCheckBox();

    /**
     * Needs to be either type INFO or WARNING.
     */
    public WarningDialog(final Frame owner, final String title, final int mode) {
        super(owner, title, true);
        // Icons are loaded before setMode, which reads them when it sets the label icon.
        infoIcon = Icons.information24Icon.loadIcon(this, false);
        warningIcon = Icons.warning24Icon.loadIcon(this, false);

        // Only modes 1 and 2 are accepted here; any other value throws before the dialog is built.
        switch (mode) {
        case 1:
        case 2:
            break;
        default:
            throw new IllegalArgumentException("Unknown type " + mode);
        }

        setMode(mode);

        // The close button is ignored, leaving OK, Enter through the default button, and the
        // Escape binding as the ways to respond.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // 500 by 150 is the collapsed size that setDetailsVisible(false) restores.
        setSize(500, 150);
        setLocationRelativeTo(owner);

        getRootPane().setDefaultButton(okButton);
        WindowUtils.bindKey(contentPanel, KeyEvent.VK_ESCAPE, new WarningDialogEscapeListener(
                this));

        contentPanel.setLayout(contentLayout);

        okButton.setMnemonic('C');
        okButton.setText("OK");
        okButton.addActionListener(this);

        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        messageLabel.setForeground(Color.black);
        scrollHolder.setLayout(borderLayout);

        textArea.setWrapStyleWord(true);
        textArea.setLineWrap(true);
        textArea.setMargin(new Insets(0, 2, 0, 2));
        textArea.setText("");
        textArea.setEditable(false);

        scrollPane.setVisible(false);

        // The checkbox gets a default caption and mnemonic here but stays hidden until
        // setCheckBoxVisible(true) is called.
        setCheckBoxText("Do not show further warnings during this session",
                'D');
        checkBox.setFont(UiTheme.getUserTextFont());

        contentPanel.add(messageLabel, new LayoutParams(0, 0, 2, 1, 0.0, 0.0,
                18, 0, new Insets(0, 0, 11, 0), 0, 0));
        contentPanel.add(scrollHolder, new LayoutParams(0, 1, 2, 1, 1.0, 1.0,
                18, 1, new Insets(0, 0, 5, 0), 0, 0));
        contentPanel.add(checkBox, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, 18, 0,
                new Insets(12, 0, 0, 0), 0, 0));
        contentPanel.add(okButton, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 14, 0,
                new Insets(12, 0, 0, 0), 0, 0));

        checkBox.setVisible(false);

        scrollHolder.add(scrollPane, "Center");
        scrollPane.getViewport().add(textArea, null);
        getContentPane().add(contentPanel, "Center");
    }

    public final void setMessage(final String message) {
        messageLabel.setText(message);
    }

    public final void setButtonText(final String s, final char mnemonic) {
        okButton.setText(s);
        okButton.setMnemonic(mnemonic);
    }

    public final void setMode(final int mode) {
        this.mode = mode;

        switch (this.mode) {
        case 1:
            messageLabel.setIcon(infoIcon);
            break;
        case 2:
        // Mode 3 also shows the warning icon; any mode other than 1, 2 or 3 fails through
        // Assert.fail after the field has already been stored.
        case 3:
            messageLabel.setIcon(warningIcon);
            break;
        default:
            Assert.fail();
        }
    }

    public final void setDetailLines(final String[] s) {
        final StringBuffer buf = new StringBuffer();
        // A null array yields a single fallback line; otherwise every element, including the last,
        // is followed by a newline, so {"a","b"} becomes "a\nb\n".
        if (s == null) {
            buf.append("Unkown error\n");
        } else {
            for (int i = 0; i < s.length; i++) {
                buf.append(s[i]);
                buf.append('\n');
            }
        }
        textArea.setText(buf.toString());
    }

    public final void setDetailsVisible(final boolean isVisible) {
        if (isVisible) {
            // Expanding to 300 pixels tall makes room for the details, and moving the caret to 0
            // makes the area show its first line.
            setSize(500, 300);
            textArea.setCaretPosition(0);
        } else {
            setSize(500, 150);
        }

        scrollPane.setVisible(isVisible);
        // validate re-lays out the content after the scroll pane's visibility changes.
        validate();
    }

    public final void actionPerformed(final ActionEvent e) {
        final Object source = e.getSource();

        // Events from any other source are ignored.
        if (source == okButton) {
            onOk();
        }
    }

    protected final void setCheckBoxText(final String text, final char mnemonic) {
        checkBox.setCaption(text);
        checkBox.setMnemonicChar(mnemonic);
    }

    protected abstract void onOk();

    protected final void setCheckBoxVisible(final boolean isVisible) {
        checkBox.setVisible(isVisible);
    }

    protected final boolean getItems2() {
        return checkBox.isChecked();
    }
}
