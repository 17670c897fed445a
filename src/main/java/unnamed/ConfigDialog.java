/*
 * Dialog showing one value's settings as label text above a Refresh button. The label is reloaded
 * once during construction, whenever the value's onAdded callback fires and whenever Refresh is
 * pressed. A mouse listener on the label leads to the dialog's action, called with an ActionEvent
 * whose source is the dialog. The static methods are the entry points the listener classes call.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog that shows the settings of one value: they are read again when the value tells of a
 * change and when Refresh is pressed, and a click on them runs the dialog's action.
 */
final class ConfigDialog extends HelpDialog {
    private final ArrayValue settings;
    private final ActionListener action;
    private final JLabel settingsLabel = new JLabel();
    private final JButton refreshButton = new JButton("Refresh");

    ConfigDialog(Frame owner, String title, ArrayValue settings, ActionListener action) {
        super(owner, title, false);
        this.settings = settings;
        this.action = action;
        refreshButton.setMnemonic('r');
        refreshButton.setName("RefreshButton");
        refreshButton.addActionListener(new ConfigDialogRefreshListener(this));
        settingsLabel.setName("SettingsLabel");
        settingsLabel.addMouseListener(new SettingsLabelClickListener(this));
        JPanel content = new JPanel(new ColumnLayout());
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(settingsLabel, new LayoutParams(0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        content.add(refreshButton, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 13, 0, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().add(content);
        // The first reload runs after the callback is registered and before pack, so the dialog is
        // sized to the initial text.
        settings.onAdded(new ConfigDialogReloadCallback(this));
        reloadSettings();
        pack();
    }

    /**
     * Shows the value's settings as they stand now.
     */
    final void reloadSettings() {
        // String.valueOf shows a null value as the text null instead of failing.
        settingsLabel.setText(String.valueOf(settings.getValues()));
    }

    /**
     * The Refresh button reads the settings again.
     */
    static void refresh(ConfigDialog dialog) {
        dialog.reloadSettings();
    }

    /**
     * A click on the shown settings runs the dialog's action.
     */
    static void access$700(ConfigDialog dialog) {
        // The event's source is the dialog and its command is Settings; the original mouse event
        // is not passed on.
        dialog.action.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "Settings"));
    }
}
