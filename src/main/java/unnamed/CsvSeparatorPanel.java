/*
 * Lets the user pick the CSV export separator from four radio buttons (comma, semicolon, tab or a
 * user-defined character typed into a one-character field) and reports the choice as a string. The
 * constructor builds and lays out the components, calls loadSeparator to select the button
 * matching the stored preference, and then binds the panel through ComponentBinder. Button clicks
 * go to a CsvSeparatorOptionListener and edits to the custom field go to a TextChangeListener,
 * each built with this panel. getSeparator maps the selected button back to a string, and
 * fireChanged hands that string to every registered ValueListener.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import wmt.common.app.AppPreferences;
import wmt.common.app.BrandingConfig;
import wmt.common.app.ListenerGroup;
import wmt.common.app.PreferenceKey;

/**
 * Contains the UI code to edit the CSV separation character.
 * 
 */
final class CsvSeparatorPanel extends ToggleablePanel {    
    
    private final MessagePanel helpText = new MessagePanel();    
    private final JLabel separatorLabel = UiTheme.createLabel(this, "Separator:");
    private final JRadioButton commaButton = new JRadioButton("Comma (,)");
    private final JRadioButton semicolonButton = new JRadioButton("Semi-colon (;)");
    final JRadioButton customButton = new JRadioButton("User defined");   
    private final JRadioButton tabButton = new JRadioButton("Tab");
    
    /**
     *  Custom separator character text field.
     */
    final LimitedTextField customTextField = new LimitedTextField();
    
    /**
     * Registered change listeners.
     */
    Set changeListeners = new HashSet();
    
    private JLabel preferenceNote;
    
    /**
     * Basic constructor
     */
    public CsvSeparatorPanel() {
        // Delegates with true, so the preference note is visible unless a caller asks otherwise.
        this(true);
    }
    
    /**
     * Creates a new instance.
     * @param showNote True to show the preference note text.
     */
    public CsvSeparatorPanel(final boolean showNote) {
        
        preferenceNote = new JLabel(
                        "You may change this setting in the Edit>Preferences page.");
        // Hiding the note only changes its visibility; it is still added to the layout in row 1
        // below.
        preferenceNote.setVisible(showNote);
        
        setLayout(new ColumnLayout());
    
        separatorLabel.setFont(UiTheme.getUserTextFont());
        helpText.setFont(UiTheme.getUserTextFont());  
        preferenceNote.setFont(UiTheme.getUserTextFont());
        commaButton.setFont(UiTheme.getUserTextFont());
        semicolonButton.setFont(UiTheme.getUserTextFont());
        tabButton.setFont(UiTheme.getUserTextFont());
        customButton.setFont(UiTheme.getUserTextFont());
        
        commaButton.setName("comma");
        semicolonButton.setName("semicolon");
        tabButton.setName("tab");
        customButton.setName("custom");
        customTextField.setName("customText");
        
        customTextField.markFlagged(true);
        customTextField.setColumns(3);
        // A maximum length of 1 keeps a custom separator to a single character; setColumns(3) only
        // sets the field's width.
        customTextField.setMaxLength(1);
        
        // Because the label is tied to the custom field, its mnemonic S moves focus to that field
        // rather than to a radio button.
        separatorLabel.setLabelFor(customTextField);
        separatorLabel.setDisplayedMnemonic('S');
        
        helpText.setMessageText(
            "Please enter the character to be used as a separator when " +
            BrandingConfig.getApplicationShortName() + 
            " exports to Comma Separated Value (CSV) files.");
        
        helpText.setPreferredSize(new Dimension(350,40));
        
        // Group the radio buttons.
        ButtonGroup group = new ButtonGroup();
        group.add(commaButton);
        group.add(semicolonButton);
        group.add(tabButton);
        group.add(customButton);
        
        // Add a listener to change UI state when the user clicks the
        // options.
        final ActionListener optionListener = 
            new CsvSeparatorOptionListener(this);
        // One listener instance serves all four buttons.
        commaButton.addActionListener(optionListener);
        semicolonButton.addActionListener(optionListener);
        customButton.addActionListener(optionListener);
        tabButton.addActionListener(optionListener);
        
        // Add a listener for changes in the custom separator field.
        customTextField.addTextListener(new TextChangeListener(this));
        
        // Layout the panel.
        add(helpText, new GridBagHelper(0, 0)
                            .span(3, 1)
                            .insets(new Insets(0, 0, 6, 0))
                            .build());
                                
        add(preferenceNote, GridBagHelper.constraints(0, 1, 3, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 12, 0)));
        
        add(separatorLabel, new GridBagHelper(0, 2)
                        .insets(new Insets(0, 0, 6, 0))
                        .build());
                        
        add(commaButton, new GridBagHelper(0, 3)
                        .insets(new Insets(0, 18, 0, 0))
                        .build());
                        
        add(semicolonButton, new GridBagHelper(0, 4)
                        .insets(new Insets(0, 18, 0, 0))
                        .build());
                
        add(tabButton, new GridBagHelper(0, 5)
                        .insets(new Insets(0, 18, 0, 0))
                        .build());
                        
        // The right inset of 6 separates the custom button from the text field that sits beside it
        // in column 1 of the same row 6.
        add(customButton, new GridBagHelper(0, 6)
                        .insets(new Insets(0, 18, 0, 6))
                        .build());
                                    
        add(customTextField, new GridBagHelper(1, 6)
                        .insets(new Insets(0, 0, 0, 0))
                        .fillHorizontal()
                        .build());

        // The spacer sits in a cell beyond all the used rows and columns and is told to grow, so
        // it takes up extra space outside the controls.
        add(new SpacerPanel(), new GridBagHelper(10, 10)
                            .grow()                        
                            .build());
        // Runs after every button and the text field exist, so the stored preference can select a
        // button and enable or disable the field.
        loadSeparator();                
        
        // Bind fields to the UI.
        new ComponentBinder().bind(new ListenerGroup(), this,
                new SeparatorCallbackAdapter(this));
    }
    
    /**
     * Add the given listener to the list of change listeners.
     * @param vl The listener to notify of changees.
     */
    public final void addChangeListener(final ValueListener vl) {
        changeListeners.add(vl);
    }
       
    /**
     * Loads the separation character from preferences and causes the
     * UI to reflect it.
     */
    final void loadSeparator() {
        // Read the character from prefs and set the UI properly.
        final String key = AppPreferences.getSetting(PreferenceKey.csvSeparator);
        // Clearing first means a custom value from an earlier load does not stay in the field when
        // a built-in separator is selected.
        customTextField.setText("");
        // A missing or empty setting is treated the same as ","; for example, with nothing stored
        // the comma button is selected and the custom field is disabled.
        if (key == null || key.length() == 0 || key.equals(",")) {
            commaButton.setSelected(true);
            setChildEnabled(customTextField, false);
        } else if (key.equals(";")) {
            semicolonButton.setSelected(true);
            setChildEnabled(customTextField, false);
        } else if (key.equals("\t")) {
            tabButton.setSelected(true);
            setChildEnabled(customTextField, false);
        } else {
            // Any other stored string, for example "|", selects the custom option and is copied
            // into the field, which is enabled only in this branch.
            customButton.setSelected(true);
            customTextField.setText(key);
            setChildEnabled(customTextField, true);
        }              
    }
    
    /**
     * Get the separator character from the UI.
     * @return the separator character.
     */
    public final String getSeparator() {
        // Stays null if no button is selected; if the custom button is selected and its field is
        // empty, the empty string is returned.
        String separator = null;
        if (commaButton.isSelected()) {
            separator = ",";
        } else if (semicolonButton.isSelected()) {
            separator = ";";
        } else if (tabButton.isSelected()) {
            separator = "\t";
        } else if (customButton.isSelected()) {
            separator = customTextField.getText();
        }
        return separator;
    }

    /**
     * Notifies the registered change listeners of a change.
     */
    void fireChanged() {
        // getSeparator is called again for each listener. Because the listeners are kept in a
        // HashSet, their notification order is not defined, and adding the same listener twice
        // registers it only once.
        for (final Object listener : changeListeners) {
            ((ValueListener) listener).onValueChanged(getSeparator());
        }
    }

}
