/*
 * Builds a settings panel with two titled sections and keeps them in step with a history model.
 * One section clears the event log and link history; the other shows cleared entries for the
 * current session. onEvent must run first: it registers the panel with the given BindingRegistry
 * and stores the model found under clearEventsKey in state. handleEvent then reads that model on
 * each change to set the label, the read-only field, the check box, and which sections and buttons
 * are enabled. Clicks on the buttons and the check box go to listener objects that are constructed
 * with this panel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.app.BrandingConfig;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class ClearHistoryPanel extends AbstractModelPanel
{
    /**
     * Key of the model shown by this panel.
     */
    private static final ModelIdentifier clearEventsKey = new ModelIdentifier(ModelId.historyClearModel, ServerType.TERMINAL);
    /**
     * Single-entry array that createItems returns as is, so every call hands back the same
     * instance.
     */
    private static final ModelIdentifier[] actions = new ModelIdentifier[]
    {
        clearEventsKey
    };
    
    /**
     * Null until onEvent assigns it; handleEvent dereferences it, so handleEvent must not run
     * before onEvent.
     */
    HistoryPanel state = null;
    /**
     * Holds clearPanel and showAllPanel so setHistoryVisible can switch both at once; handleEvent
     * also sets each section on its own.
     */
    private final ValidityGroup visibilityController = new ValidityGroup();
    private final MessagePanel clearNote = new MessagePanel();
    private final JLabel hiddenBeforeLabel = new JLabel();
    private final JTextField hiddenBeforeField = new JTextField();
    private final JButton clearButton = new JButton();
    private final JButton recoverButton = new JButton();
    private final MessagePanel showAllNote = new MessagePanel();
    final LabeledCheckBox showAllCheckBox = new LabeledCheckBox();
    private final ToggleablePanel clearPanel = new ToggleablePanel(new ColumnLayout());
    private final ToggleablePanel showAllPanel = new ToggleablePanel(new ColumnLayout());
    private final ToggleablePanel buttonPanel = new ToggleablePanel(new ColumnLayout());
    
    public ClearHistoryPanel()
    {
        ClearHistoryPanel self = this;
        self.visibilityController.add(self.clearPanel);
        self.visibilityController.add(self.showAllPanel);
        self.hiddenBeforeLabel.setFont(UiTheme.getUserTextFont());
        self.hiddenBeforeLabel.setText("Events and History hidden before:");
        self.hiddenBeforeField.setEditable(false);
        self.hiddenBeforeField.setFont(UiTheme.getUserTextFont());
        self.clearButton.setText("Clear");
        self.clearButton.setMnemonic('L');
        // Clear, Recover and the check box each report to their own listener object, and each
        // listener is given this panel.
        self.clearButton.addActionListener(new ClearHistoryButtonListener(self));
        self.recoverButton.setText("Recover");
        self.recoverButton.setMnemonic('r');
        self.recoverButton.addActionListener(new RefreshActionListener(self));
        self.showAllCheckBox.setFont(UiTheme.getUserTextFont());
        self.showAllCheckBox.setLabel("Show all for this session");
        self.showAllCheckBox.setMnemonic('a');
        self.showAllCheckBox.addActionListener(new FilterActionListener(self));
        self.clearNote.setMessageText("This option will clear the entire event log"
                                        + " and link history up until now. "
                                        + "You can undo the clear by selecting "
                                        + "the recover button.");
        self.clearNote.setFont(UiTheme.getUserTextFont());
        // The note embeds the application's short name from BrandingConfig once, at construction,
        // so later branding changes do not show up here.
        self.showAllNote.setMessageText("This option will temporarily show all the events and history that have been cleared. This will last for the current " + BrandingConfig.getApplicationShortName() + " session.");
        self.showAllNote.setFont(UiTheme.getUserTextFont());
        self.buttonPanel.add(new SpacerPanel(),
            new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        self.buttonPanel.add(self.clearButton,
            new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        self.buttonPanel.add(self.recoverButton,
            new GridConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        self.clearPanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createTitledBorder("Clear Events and History"),
                javax.swing.BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        self.clearPanel.add(self.clearNote,
            new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, 
            GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        self.clearPanel.add(self.hiddenBeforeLabel, new GridConstraints(0, 1, 1,
                1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        self.clearPanel.add(self.hiddenBeforeField, new GridConstraints(0, 2, 1,
                1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        self.clearPanel.add(self.buttonPanel,
            new GridConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, 
            GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 200, 0));
        self.showAllPanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createTitledBorder("Show All Temporarily"),
                javax.swing.BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        self.showAllPanel.add(self.showAllNote,
            new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        self.showAllPanel.add(self.showAllCheckBox, new GridConstraints(0, 1, 1,
                1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        self.setLayout(new ColumnLayout());
        self.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        self.add(self.clearPanel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        self.add(self.showAllPanel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(12, 0, 0, 0), 0, 0));
        self.add(new SpacerPanel(),
            new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, 
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Both sections start disabled and stay that way until updateCursor or handleEvent enables
        // them from the model.
        self.visibilityController.setEnabled(false);
    }
    
    /**
     * Sets the sections' enabled state from updateUi before handing the same flag to the
     * superclass.
     */
    protected final void updateCursor(boolean updateUi)
    {
        this.setHistoryVisible(updateUi);
        super.updateCursor(updateUi);
    }
    
    /**
     * Gets the model keys used by this panel.
     * 
     * @return The keys value
     */
    protected final ModelIdentifier[] createItems()
    {
        return actions;
    }
    
    /**
     * Looks up the history model in the given map.
     * 
     * @param lookup
     *            The models to take the history model from
     */
    public final void onEvent(BindingRegistry lookup)
    {
        // Registers with the registry before the lookup. Whatever is stored under clearEventsKey
        // is then cast to HistoryPanel, so a model of another type there fails with
        // ClassCastException.
        this.addListener(lookup);
        this.state = (HistoryPanel)lookup.findByModel(clearEventsKey);
        Checks.require(this.state);
    }
    
    /**
     * Enables or disables the sections of this panel.
     * 
     * @param isVisible
     *            The new isVisible value
     */
    private void setHistoryVisible(boolean isVisible)
    {
        this.visibilityController.setEnabled(isVisible);
    }
    
    /**
     * Updates the labels, check box and sections from the history model.
     */
    public final void handleEvent(ListenerRegistry manager, Attributes2 changes)
    {
        // isActive6 drives the group-wide enabled state and also decides whether the controls
        // below are refreshed at all. When it is false, the label, field and check box keep their
        // previous contents.
        this.setHistoryVisible(this.state.isActive6());
        if (this.state.isActive6())
        {
	    // reset() is taken as whether cleared entries are being shown, and onOk() as whether
	    // entries are hidden; together they decide every control state below.
	    boolean showingAll = this.state.reset();
	    boolean eventsHidden = this.state.onOk();
	    // The label and the field depend only on whether either flag is set. Example: with both
	    // flags false, the label says everything is shown and the field is emptied. With
	    // eventsHidden true, the label reads "hidden before" and the field holds
	    // formatEntry(true).
	    this.hiddenBeforeLabel
		.setText(!(eventsHidden || showingAll) 
                         ? "All Events and History are being shown"
                         : "Events and History hidden before:");
	    this.hiddenBeforeField
		.setText(!(eventsHidden || showingAll)
                         ? ""
                         : this.state.formatEntry(true));
	    // The check box is set from the model's value rather than left as the user clicked it.
	    this.showAllCheckBox.setSelected(showingAll);
	    // These per-section calls run after the group-wide setHistoryVisible, so they set each
	    // section last. Example: showingAll true and eventsHidden false enables the show-all
	    // section and disables the clear section and Recover. eventsHidden true and showingAll
	    // false enables both sections and Recover.
	    this.visibilityController.setComponentEnabled(this.showAllPanel, eventsHidden || showingAll);
	    this.visibilityController.setComponentEnabled(this.clearPanel, !showingAll);
	    // Recover is enabled only while onOk() is true.
	    this.buttonPanel.setChildEnabled(this.recoverButton, eventsHidden);
        }
    }
}
