/*
 * Builds the application preferences page: a message, an optional browser override row, six option
 * check boxes, a reset button and an extra component, stacked one per row. Each box's state is
 * read from AppPreferences by reloadFromPreferences, at construction and on every activation. All
 * check boxes and the reset button share one SourceActionListener, and applyPreference maps an
 * event source to the preference it stores. The browser override row is only laid out on Unix-like
 * systems, and its path field and browse button are visible only while the override box is ticked.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import wmt.common.app.AppPreferences;
import wmt.common.app.BrandingConfig;
import wmt.common.app.ListenerGroup;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class PreferencesPanel extends AbstractModelPanel {

    /**
     * Returns an empty array, so the panel requests no models and takes its state from
     * AppPreferences instead.
     */
    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[0];
    }

    public final void onEvent(BindingRegistry registry) {
    }

    public final void handleEvent(ListenerRegistry reporter, Attributes2 event) {
    }

    private final JTextField browserPathField;
    private final JButton browseButton;
    /**
     * These boxes and the reset button are the sources applyPreference matches by reference; each
     * box maps to one PreferenceKey, except the override box, which maps to the browser path.
     */
    final OptionCheckBox browserOverrideCheck;
    final OptionCheckBox hideCorrectionsCheck;
    final OptionCheckBox ignoreCloseCheck;
    final OptionCheckBox defaultTimersCheck;
    final OptionCheckBox modemProfilesCheck;
    final OptionCheckBox advancedDiagCheck;
    final OptionCheckBox helpWarningCheck;
    final JButton resetButton;
    private final ValidityGroup checkGroup;
    /**
     * Extra component from CsvPreferences; it joins the validity group and is laid out as the last
     * row above the filler.
     */
    private JComponent spacer;

    public PreferencesPanel() {
        browserPathField = new JTextField();
        browseButton = new JButton("...");
        browserOverrideCheck = new OptionCheckBox();
        hideCorrectionsCheck = new OptionCheckBox();
        ignoreCloseCheck = new OptionCheckBox();
        defaultTimersCheck = new OptionCheckBox();
        modemProfilesCheck = new OptionCheckBox();
        advancedDiagCheck = new OptionCheckBox();
        helpWarningCheck = new OptionCheckBox();
        resetButton = new JButton();
        checkGroup = new ValidityGroup();
        spacer = CsvPreferences.createPreferencesPanel();

        // Every control, the spacer included, joins one group; the group starts inactive and
        // enabled, and updateCursor later switches its active state.
        checkGroup.add(browserPathField);
        checkGroup.add(browseButton);
        checkGroup.add(browserOverrideCheck);
        checkGroup.add(hideCorrectionsCheck);
        checkGroup.add(ignoreCloseCheck);
        checkGroup.add(modemProfilesCheck);
        checkGroup.add(advancedDiagCheck);
        checkGroup.add(defaultTimersCheck);
        checkGroup.add(resetButton);
        checkGroup.add(spacer);
        checkGroup.add(helpWarningCheck);
        checkGroup.setActive(false);
        checkGroup.setEnabled(true);


        // One listener instance serves all check boxes and the reset button, so applyPreference
        // must tell them apart by source.
        final SourceActionListener listener = new SourceActionListener(this);

        // The browse button gets a separate listener and is not among the sources applyPreference
        // checks.
        browseButton.addActionListener(new ResetActionListener(this));

        // The path is read-only here; it changes only through the file chooser or by unticking the
        // override box.
        browserPathField.setEditable(false);

        browseButton.setMargin(new Insets(0,0,0,0));

        browserOverrideCheck.setCaption("Browser Override");
        browserOverrideCheck.addSelectionListener(listener);

        hideCorrectionsCheck.setCaption("Hide configuration correction and warning messages (for this session only)");
        hideCorrectionsCheck.addSelectionListener(listener);

        ignoreCloseCheck.setCaption("Ignore close confirmations");
        ignoreCloseCheck.addSelectionListener(listener);

        modemProfilesCheck.setCaption("Show modem profiles and obsolete capacities");
        modemProfilesCheck.addSelectionListener(listener);

        helpWarningCheck.setCaption("Hide help version warning messages");
        helpWarningCheck.addSelectionListener(listener);

        advancedDiagCheck.setCaption("Show advanced protection diagnostics");
        advancedDiagCheck.addSelectionListener(listener);

        defaultTimersCheck.setCaption("Diagnostic safety timers default to the last setting used");
        defaultTimersCheck.addSelectionListener(listener);

        resetButton.setText("Reset Preferences");
        resetButton.setIcon(Icons.warning14Icon.loadIcon(this, false));
        resetButton.addActionListener(listener);

        MessagePanel messagepanel = new MessagePanel();
        messagepanel.setMessageIcon(Icons.information24Icon.loadIcon(this, false));
        messagepanel.setMessageText("Preference settings enable you to customize the way that you use " + BrandingConfig.getApplicationShortName() + ". " + "Changes are immediately saved to your computer for use in future " + BrandingConfig.getApplicationShortName() + " sessions.");
        messagepanel.setFont(UiTheme.getUserTextFont());

        setLayout(new ColumnLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // i is the row counter, and each full-width row takes the next value. On Unix-like systems
        // the browser row takes row 1, which pushes the timers box to row 2; elsewhere the timers
        // box sits on row 1.
        int i = 0;
        add(messagepanel, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        // The override box, path field and browse button share one row in columns 0, 1 and 2; only
        // the path field has horizontal weight, so it is the one that stretches.
        if (BrowserLauncher.isUnixLike())
        {
            add(browserOverrideCheck, new GridConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 6), 0, 0));
            add(browserPathField, new GridConstraints(1, i, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 6), 0, 0));
            add(browseButton, new GridConstraints(2, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        }
        add(defaultTimersCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(hideCorrectionsCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(ignoreCloseCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(modemProfilesCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(advancedDiagCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(helpWarningCheck, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(spacer, new GridConstraints(0, i++, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 12, 0), 0, 0));
        // The filler sits below and to the right of every row and takes all spare weight, keeping
        // the other rows packed to the top-left.
        add(new SpacerPanel(), new GridConstraints(10, i + 4, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Runs after layout so the controls start with stored values; the updateBrowserPath call
        // inside it also hides the path row when the override box is unticked.
        reloadFromPreferences();

        new ComponentBinder().bind(new ListenerGroup(), this, new PreferencesRefreshCallback(this));
    }

    /**
     * The group's active state follows the cursor flag, starting from the inactive state set in
     * the constructor.
     */
    protected final void updateCursor(boolean flag) {
        super.updateCursor(flag);
        checkGroup.setActive(flag);
    }

    public final void onReset() {
        checkGroup.revalidate();
    }

    /**
     * Only a non-null selected file replaces the stored override; otherwise the old value stays.
     */
    final void browseForFile() {
        JFileChooser jfilechooser = new JFileChooser();
        jfilechooser.showOpenDialog(this);
        File file = jfilechooser.getSelectedFile();
        if (file != null)
            AppPreferences.setBrowserOverride(file.getAbsolutePath());
        // Re-syncs the box with what is stored, so a box the user ticked shows unticked again if
        // no override exists afterwards.
        browserOverrideCheck.setChecked(AppPreferences.hasBrowserOverride());
    }

    /**
     * The override box must be set before updateBrowserPath, which reads it to decide whether the
     * path field and browse button are visible.
     */
    final void reloadFromPreferences() {
        browserOverrideCheck.setChecked(AppPreferences.hasBrowserOverride());
        updateBrowserPath();
        hideCorrectionsCheck.setChecked(AppPreferences.isOn(PreferenceKey.hideWarningDialog));
        ignoreCloseCheck.setChecked(AppPreferences.isOn(PreferenceKey.hideCloseConfirmationDialog));
        modemProfilesCheck.setChecked(AppPreferences.isOn(PreferenceKey.showModemProfiles));
        advancedDiagCheck.setChecked(AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode));
        defaultTimersCheck.setChecked(AppPreferences.isOn(PreferenceKey.controlTimerAutoSelect));
        helpWarningCheck.setChecked(AppPreferences.isOn(PreferenceKey.hideHelpVersionWarnings));
    }

    final void updateBrowserPath() {
        boolean flag = browserOverrideCheck.isChecked();
        // The field receives the stored path even while hidden, so it is already current when the
        // box is ticked.
        browserPathField.setText(AppPreferences.getBrowserOverride());
        browserPathField.setVisible(flag);
        browseButton.setVisible(flag);
    }

    /**
     * Re-reading on each activation picks up preference changes made since the last display, such
     * as a reset.
     */
    protected final void onActivate() {
        reloadFromPreferences();
    }

    // Stores the preference that belongs to the component which fired the event.
    static void applyPreference(PreferencesPanel panel, Object source) {
        // Sources are compared by reference; a source that matches none of these controls, such as
        // the browse button, changes nothing.
        if (source == panel.hideCorrectionsCheck) {
            AppPreferences.setOn(PreferenceKey.hideWarningDialog, panel.hideCorrectionsCheck.isChecked());
            return;
        }
        if (source == panel.ignoreCloseCheck) {
            AppPreferences.setOn(PreferenceKey.hideCloseConfirmationDialog, panel.ignoreCloseCheck.isChecked());
            return;
        }
        if (source == panel.defaultTimersCheck) {
            AppPreferences.setOn(PreferenceKey.controlTimerAutoSelect, panel.defaultTimersCheck.isChecked());
            return;
        }
        if (source == panel.modemProfilesCheck) {
            AppPreferences.setOn(PreferenceKey.showModemProfiles, panel.modemProfilesCheck.isChecked());
            return;
        }
        if (source == panel.advancedDiagCheck) {
            AppPreferences.setOn(PreferenceKey.advancedDiagnosticsMode, panel.advancedDiagCheck.isChecked());
            return;
        }
        if (source == panel.helpWarningCheck) {
            AppPreferences.setOn(PreferenceKey.hideHelpVersionWarnings, panel.helpWarningCheck.isChecked());
            return;
        }
        // Only the stored values change here; the boxes show the reset values once
        // reloadFromPreferences runs again.
        if (source == panel.resetButton) {
            AppPreferences.resetPreferences();
            return;
        }
        // Unticking stores an empty path and ticking opens the file chooser; either way the path
        // row is then shown or hidden to match the box.
        if (source == panel.browserOverrideCheck) {
            if (!panel.browserOverrideCheck.isChecked()) {
                AppPreferences.setBrowserOverride("");
            } else {
                panel.browseForFile();
            }
            panel.updateBrowserPath();
        }
    }
}
