package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * Modal dialog that picks the diagnostic timer duration in seconds: 60 for the test option, the
 * hours/minutes/seconds total for the timed option, or -1 for always on.
 */
public final class DiagnosticTimerDialog
{
   // Timer dialog main panel
   private final JPanel mainPanel;

   // Timer dialog buttons
   final JButton okButton;
   private final JButton cancelButton;
   private final JButton advancedButton;

   // Timer dialog options
   final JRadioButton alwaysOnRadio;
   final JRadioButton testRadio;
   private final JRadioButton timeSelectRadio;
   private final ButtonGroup  radioGroup;

   // Timer dialog instance
   final HelpDialog dialog;

   // Dialog cancellation flag
   boolean cancelled;

   // Time fields
   final ValidatedSpinner hoursSpinner;
   final ValidatedSpinner minutesSpinner;
   final ValidatedSpinner secondsSpinner;

   // Dialog option panels
   private final JPanel timePanel;
   private final JPanel testPanel;
   private final JPanel alwaysOnPanel;

   // Dialog option labels
   JLabel hoursLabel;
   JLabel minutesLabel;
   JLabel secondsLabel;

   // Dialog auto selection check box
   private JCheckBox  saveDefaultCheck;

   // Extended dialog state flag
   boolean advancedVisible;

   // Diagnostic timer selection dialog constructor
   public DiagnosticTimerDialog()
   {
      // Initialize main panel
      mainPanel = new JPanel();

      // Initialize buttons
      okButton     = new JButton("Ok");
      cancelButton = new JButton("Cancel");
      advancedButton  = new JButton("Advanced");

      // Initialize options
      alwaysOnRadio = new JRadioButton("Always On (must be manually turned off)");
      testRadio      = new JRadioButton("Test for 60 seconds");
      timeSelectRadio     = new JRadioButton("On for");
      radioGroup = new ButtonGroup();

      // Initialize time fields
      hoursSpinner = new ValidatedSpinner(new SpinnerNumberModel(0, 0, 999, 1));
      // The timed option defaults to 5 minutes; each field allows 0 to 999.
      minutesSpinner = new ValidatedSpinner(new SpinnerNumberModel(5, 0, 999, 1));
      secondsSpinner = new ValidatedSpinner(new SpinnerNumberModel(0, 0, 999, 1));

      // Initialize option panels
      timePanel = new JPanel();
      testPanel = new JPanel();
      alwaysOnPanel = new JPanel();

      // Time select panel labels
      hoursLabel = new JLabel("hour(s)");
      minutesLabel = new JLabel("minute(s)");
      secondsLabel = new JLabel("second(s)");

      // Create the saved default checkbox
      saveDefaultCheck = new JCheckBox("Do not ask me this again (use this setting as the default)");

      // Initialize the timer dialog
      JFrame owner;
      owner = MainFrame.getInstance();
      dialog = new HelpDialog(owner, "Diagnostic Safety Timer", true);
      dialog.setName("DiagnosticControlTimeChooser");
      dialog.addWindowListener(new TimerDialogCloseAdapter(this));
      dialog.setResizable(false);

      // Set component names
      testRadio.setName("testRadio");
      timeSelectRadio.setName("timeSelectRadio");
      alwaysOnRadio.setName("alwaysOnRadio");
      hoursSpinner.setName("hoursSpinner");
      minutesSpinner.setName("minutesSpinner");
      secondsSpinner.setName("secondsSpinner");
      okButton.setName("okButton");
      cancelButton.setName("cancelButton");
      advancedButton.setName("advancedButton");

      // Set the saved default checkbox tooltip, name and mnemonic
      saveDefaultCheck.setToolTipText("The default can be changed or removed later");
      saveDefaultCheck.setName("saveDefaultCheck");
      saveDefaultCheck.setMnemonic(KeyEvent.VK_D);

      // Construct radio group and add options
      radioGroup.add(testRadio);
      radioGroup.add(timeSelectRadio);
      radioGroup.add(alwaysOnRadio);

      // Key mnemonics for option selection
      testRadio.setMnemonic(KeyEvent.VK_T);
      timeSelectRadio.setMnemonic(KeyEvent.VK_O);
      alwaysOnRadio.setMnemonic(KeyEvent.VK_W);
      advancedButton.setMnemonic(KeyEvent.VK_A);

      // Dialog timer selection handler
      TimeFieldsEnableListener listener = new TimeFieldsEnableListener(this);
      testRadio.addActionListener(listener);
      timeSelectRadio.addActionListener(listener);
      alwaysOnRadio.addActionListener(listener);

      // Construct always on option panel
      testRadio.setSelected(true);
      alwaysOnPanel.setLayout(new ColumnLayout());
      alwaysOnPanel.add(alwaysOnRadio, new LayoutParams(0, 0, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      alwaysOnPanel.add(new SpacerPanel(), new LayoutParams(9, 0, 1, 1, 1.00D, 0.00D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

      // Construct test option panel
      testPanel.setLayout(new ColumnLayout());
      testPanel.add(testRadio, new LayoutParams(0, 0, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      testPanel.add(new SpacerPanel(), new LayoutParams(9, 0, 1, 1, 1.00D, 0.00D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

      // Radio option and time field change listener
      ColorStateListener action = new ColorStateListener(this);
      alwaysOnRadio.addChangeListener(action);
      testRadio.addChangeListener(action);
      timeSelectRadio.addChangeListener(action);

      // Time select panel time fields
      hoursSpinner.getEditorTextField().setColumns(2);
      hoursSpinner.addChangeListener(action);
      minutesSpinner.getEditorTextField().setColumns(2);
      minutesSpinner.addChangeListener(action);
      secondsSpinner.getEditorTextField().setColumns(2);
      secondsSpinner.addChangeListener(action);

      // Construct time select option panel
      timePanel.setLayout(new ColumnLayout());
      timePanel.add(timeSelectRadio, new LayoutParams(0, 0, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(hoursSpinner, new LayoutParams(1, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(hoursLabel, new LayoutParams(2, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(minutesSpinner, new LayoutParams(3, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(minutesLabel, new LayoutParams(4, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(secondsSpinner, new LayoutParams(5, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(secondsLabel, new LayoutParams(6, 0, 1, 1, 0.00D, 0.00D, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
      timePanel.add(new SpacerPanel(), new LayoutParams(9, 0, 1, 1, 1.00D, 0.00D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));

      // Add button handlers
      cancelButton.addActionListener(new CloseActionListener(this));
      okButton.addActionListener(new PopupHideListener(this));
      advancedButton.addActionListener(new ToggleAction(this));

      // Initialize button icon
      advancedButton.setHorizontalTextPosition(SwingConstants.LEFT);
      advancedButton.setIcon(Icons.downArrow16Icon.loadIcon(this, false));

      // Construct main panel
      mainPanel.setLayout(new ColumnLayout());
      mainPanel.add(testPanel, new LayoutParams(0, 0, 4, 1, 1.00D, 0.00D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
      mainPanel.add(timePanel, new LayoutParams(0, 2, 4, 1, 1.00D, 0.00D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(alwaysOnPanel, new LayoutParams(0, 3, 4, 1, 1.00D, 0.00D, 18, 2, new Insets(6, 0, 0, 0), 0, 0));
      mainPanel.add(new SpacerPanel(), new LayoutParams(0, 4, 4, 1, 1.00D, 1.00D, 18, 1, new Insets(0, 0, 18, 0), 400, 0));
      mainPanel.add(saveDefaultCheck, new LayoutParams(0, 7, 4, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
      mainPanel.add(new SpacerPanel(), new LayoutParams(1, 10, 1, 1, 1.00D, 0.00D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(okButton, new LayoutParams(2, 10, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
      mainPanel.add(cancelButton, new LayoutParams(3, 10, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.add(advancedButton, new LayoutParams(0, 10, 1, 1, 0.00D, 0.00D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
      mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

      // Initialize the timer dialog
      dialog.getContentPane().setLayout(new BorderLayout());
      dialog.getContentPane().add(mainPanel, "Center");

      // Initialize the extended dialog state
      int value;
      // A saved value of -1 reopens the advanced view with always on selected, since that option
      // is only visible when advanced is shown.
      if (!AppPreferences.hasIntValue())
         this.setAdvancedVisible(false);
      else if ((value = AppPreferences.getIntValue()) == -1) {
         this.setAdvancedVisible(true);
         alwaysOnRadio.setSelected(true);
      } else if (value == 60) {
         this.setAdvancedVisible(false);
         testRadio.setSelected(true);
      } else if (value > 0) {
         this.setAdvancedVisible(false);
         timeSelectRadio.setSelected(true);
         secondsSpinner.setValue(new Integer(value % 60));
         minutesSpinner.setValue(new Integer(value / 60 % 60));
         hoursSpinner.setValue(new Integer(value / 3600));
      }

      // Set the saved default checkbox selected from the saved preferences
      saveDefaultCheck.setSelected(AppPreferences.isOn(PreferenceKey.controlTimerAutoSelect));
      this.updateTimeFieldsEnabled();

      // Finalize dialog setup
      dialog.getRootPane().setDefaultButton(okButton);
      // Packed again after centering so the size reflects the final advanced visibility.
      WindowUtils.packAndCenter((Window) dialog);
      dialog.pack();
   }

   // Gets the duration interval for the diagnostic logon
   public final int getDuration() throws SetupException
   {
      int options;

      // Check the saved default diagnostic reporting duration
      if (!AppPreferences.isOn(PreferenceKey.controlTimerAutoSelect) || !AppPreferences.hasIntValue() || (options = AppPreferences.getIntValue()) == 0) {
         // Return the requested diagnostic reporting duration
         return this.promptDuration();
      }
      return options;
   }

   // Prompts the user for the duration interval for the diagnostic logon
   public final int promptDuration() throws SetupException
   {
      int duration;

      // Initialize selection flag
      cancelled = false;

      // Display the timer selection dialog
      dialog.show();

      // Check cancellation state
      if (cancelled)
         throw new SetupException(this);

      // Compute the selected diagnostic reporting duration
      duration = 0;
      if (testRadio.isSelected())
         duration = 60;
      else if (timeSelectRadio.isSelected())
         duration = ((Integer)hoursSpinner.getValue()).intValue() * 3600 + ((Integer)minutesSpinner.getValue()).intValue() * 60 + ((Integer)secondsSpinner.getValue()).intValue();
      else if (alwaysOnRadio.isSelected())
         duration = -1;

      // Save the timer selection
      AppPreferences.setIntValue(duration);
      AppPreferences.setFlag(PreferenceKey.controlTimerAutoSelect, saveDefaultCheck.isSelected());

      // Return the selected diagnostic reporting duration
      return duration;
   }

   // Toggles the advanced dialog options
   final void setAdvancedVisible(boolean advancedVisible)
   {
      // Configure advanced button display
      advancedButton.setIcon(advancedVisible ? Icons.upArrow16Icon.loadIcon(this, false) : Icons.downArrow16Icon.loadIcon(this, false));

      // Set always on option visibility
      alwaysOnPanel.setVisible(advancedVisible);
      // Hiding always on while it is selected would leave a hidden choice, so selection moves to
      // the timed option and its fields are enabled.
      if (!advancedVisible && alwaysOnRadio.isSelected()) {
         timeSelectRadio.setSelected(true);
         this.updateTimeFieldsEnabled();
      }

      // Set dialog state
      this.advancedVisible = advancedVisible;
      // Repacked because showing or hiding the always-on panel changes the dialog height.
      dialog.pack();
   }

   // Updates the enabled property for the time fields to reflect the selected state
   // of the time select radio button
   final void updateTimeFieldsEnabled()
   {
      // Toggle individual time features
      boolean enable = timeSelectRadio.isSelected();
      hoursLabel.setEnabled(enable);
      hoursSpinner.setEnabled(enable);
      minutesLabel.setEnabled(enable);
      minutesSpinner.setEnabled(enable);
      secondsLabel.setEnabled(enable);
      secondsSpinner.setEnabled(enable);
   }

   // Closes the timer selection dialog
   public final void closeDialog()
   {
      // Destroy the timer selection dialog
      dialog.removeAll();
      dialog.dispose();
   }
}
