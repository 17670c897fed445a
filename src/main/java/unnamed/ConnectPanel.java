/*
 * Builds a two-card connection panel. The "ipAddress" card has a text field, a sorted table of
 * recent addresses and Connect and Cancel buttons. The "progress" card has a label, a progress bar
 * and a second Cancel button. The panel registers a DelegatingListener with the StartupModel and
 * starts the event sink in its constructor. refresh pulls progress from the model and picks the
 * card to show. disconnect undoes the listener registration and stops the sink, so it should be
 * called once the panel is no longer used.
 */
package unnamed;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import wmt.common.app.EventSink;
import wmt.common.app.PortEntry;
import wmt.common.app.StartupModel;

public final class ConnectPanel extends JPanel implements PageHandler {

  final Icon icon;
  final StartupModel controller;
  private final JLabel connectLabel;
  final JTextField addressField;
  final JTable addressTable;
  private final JButton connectButton;
  private final JButton cancelButton;
  private final JButton cancelButton2;
  private final JProgressBar progressBar;
  private final JLabel progressLabel;
  private final JPanel ipPanel;
  private final JPanel buttonPanel;
  private final JPanel progressPanel;
  private final ValidityGroup focusGroup;
  private CardLayout cards;
  private DelegatingListener viewListener;
  ComboBoxModel addressModel;
  TerminalAddressTableModel recentStore;
  SortedTableModel2 tableModel;

  private EventSink eventSink;

  public ConnectPanel(StartupModel controller, TerminalAddressTableModel store, EventSink eventSink) {
    this.icon = Icons.detectedIcon.loadIcon(this, false);
    this.connectLabel = new JLabel();
    this.addressField = new JTextField();
    this.addressTable = new JTable();
    this.connectButton = new JButton();
    this.cancelButton = new JButton();
    this.cancelButton2 = new JButton();
    this.progressBar = new JProgressBar();
    this.progressLabel = new JLabel();
    this.ipPanel = new JPanel();
    this.buttonPanel = new JPanel();
    this.progressPanel = new JPanel();
    this.focusGroup = new ValidityGroup();
    Preconditions.check(controller, store, eventSink);
    this.controller = controller;
    this.recentStore = store;

    // The table shows a sorted wrapper over the store, and column 1 is ordered by
    // AddressComparator.
    this.tableModel = new SortedTableModel2(this.recentStore);
    this.tableModel.setComparator(1, new AddressComparator());
    this.eventSink = eventSink;

    this.viewListener = new DelegatingListener(this);
    this.controller.addListener(viewListener);

    this.focusGroup.add(addressField);
    this.focusGroup.add(connectButton);
    this.focusGroup.add(cancelButton);
    this.focusGroup.add(cancelButton2);
    this.focusGroup.setEnabled(true);
    // Arrow keys typed in the address field move the table's selection, so the user can pick a row
    // without leaving the field.
    this.addressField.addKeyListener(new ArrowKeyListener(this));

    this.connectLabel.setText("Connect to:");
    this.connectLabel.setName("ConnectToLabel");
    this.connectLabel.setLabelFor(this.addressField);
    this.addressField.setEditable(true);
    this.addressField.setName("IpAddressCombo");
    // Makes the visible table area 200 pixels wide and five rows high.
    this.addressTable.setPreferredScrollableViewportSize(new java.awt.Dimension(200, 5*this.addressTable.getRowHeight()));
    this.addressTable.addMouseListener(new AddressTableDoubleClickListener(this));
    this.addressTable.addKeyListener(new AddressTableEnterKeyListener(this));
    this.connectButton.setText("Connect");
    this.connectButton.setName("ConnectButton");
    this.connectButton.addActionListener(new ActionDispatchListener(this));
    this.cancelButton.setText("Cancel");
    this.cancelButton.setName("CancelButton");
    this.cancelButton.addActionListener(new AddressPageCancelListener(this));
    this.cancelButton2.setText("Cancel");
    this.cancelButton2.setName("CancelButton2");
    this.cancelButton2.addActionListener(new ProgressPageCancelListener(this));
    this.progressBar.setValue(0);
    this.progressBar.setName("progressBar");
    this.progressLabel.setFont(new java.awt.Font("Dialog", 0, 10));
    this.progressLabel.setText("...");
    this.progressLabel.setName("progressLabel");
    this.buttonPanel.setLayout(new ColumnLayout());
    this.buttonPanel.add(this.connectButton, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new java.awt.Insets(0, 0, 0, 6), 0, 0));
    this.buttonPanel.add(this.cancelButton, new LayoutParams(1, 0, 1, 1, 1.0D, 0.0D, 18, 2, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    this.progressPanel.setLayout(new ColumnLayout());
    this.progressPanel.add(new SpacerPanel(), new LayoutParams(0, 0, 1, 1, 1.0D, 1.0D, 18, 2, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    this.progressPanel.add(this.progressLabel, new LayoutParams(0, 1, 1, 1, 1.0D, 0.0D, 18, 2, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    this.progressPanel.add(this.progressBar, new LayoutParams(0, 2, 1, 1, 1.0D, 0.0D, 18, 2, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    this.progressPanel.add(this.cancelButton2, new LayoutParams(1, 1, 1, 2, 0.0D, 0.0D, 14, 0, new java.awt.Insets(0, 12, 0, 0), 0, 0));
    this.ipPanel.setLayout(new ColumnLayout());
    this.ipPanel.add(this.connectLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new java.awt.Insets(0, 0, 12, 12), 0, 0));
    this.ipPanel.add(this.addressField, new LayoutParams(2, 0, 1, 1, 1.0D, 0.0D, 18, 1, new java.awt.Insets(0, 0, 12, 0), 0, 0));
    this.ipPanel.add(new JScrollPane(this.addressTable), new LayoutParams(0, 1, 3, 1, 1.0D, 1.0D, 18, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    // The card names "ipAddress" and "progress" must match the names that refresh passes to
    // cards.show.
    this.cards = new CardLayout();
    setLayout(this.cards);
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    JPanel bottom = new JPanel(new ColumnLayout());
    bottom.add(this.ipPanel, new LayoutParams(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    bottom.add(this.buttonPanel, new LayoutParams(0, 2, 1, 1, 0.0D, 0.0D, 12, 0, new java.awt.Insets(18, 0, 0, 0), 0, 0));
    add(bottom, "ipAddress");
    add(this.progressPanel, "progress");
    // loadAddresses also assigns addressModel, which triggerAction needs, so this call must happen
    // before any action can fire.
    loadAddresses();
    this.eventSink.addHandler(new StartupHandler(this));
    this.eventSink.start();
    this.addressTable.setDefaultRenderer(Boolean.class, new TerminalCellRenderer(this));
    this.addressTable.setModel(this.tableModel);
    // The table uses the store's selection model, so the store and the table share one selection.
    this.addressTable.setSelectionModel(this.recentStore.getSelectionModel());
    this.addressTable.getColumnModel().getColumn(1).setCellRenderer(new ObjectNameCellRenderer());
    this.addressTable.getSelectionModel().addListSelectionListener(new TableSelectionHandler(this));
    // Column 0 is capped at the icon's width plus 4 pixels so it only holds the icon loaded at the
    // start of the constructor.
    this.addressTable.getColumnModel().getColumn(0).setMaxWidth(this.icon.getIconWidth() + 4);
    // Shows the right card and button state for the model's current progress before the panel is
    // first displayed.
    refresh();
  }

  public final void attach(JRootPane root) {
    assert root != null;
    // Makes Enter anywhere in the root pane press Connect, as JRootPane's default button does.
    root.setDefaultButton(this.connectButton);
  }

  public final void connect() {
    // connect, cancel, onAction and the static helper all end here, marking the controller
    // finished.
    controller.markFinished();
  }

  public final void cancel() {
    connect();
  }

  static void connect(ConnectPanel panel) {
    panel.connect();
  }

  /**
   * Connects to the typed address: it becomes the host model's selection and the chosen host.
   */
  final void triggerAction() {
    // Trimmed text that is empty or whitespace-only is ignored, and neither the host model nor the
    // controller changes.
    String address = this.addressField.getText().trim();
    if (address.length() > 0) {
      this.addressModel.setSelectedItem(address);
      this.controller.updateSelectedHost();
    }
  }

  final void onAction() {
    connect();
  }

  private void loadAddresses() {
    this.addressModel = this.controller.getHostModel();
    for (int i = 0; i < this.addressModel.getSize(); ++i) {
      // Each host model element is cast to String. Empty strings and hosts that StartupModel calls
      // default are skipped, and the rest enter the store with null for the other two PortEntry
      // fields.
      String address = (String)this.addressModel.getElementAt(i);
      if ((address.length() != 0) && (!StartupModel.isDefaultHost(address))) {
        this.recentStore.addLater(new PortEntry(address, null, null));
      }
    }
  }

  final void refresh() {
    this.progressBar.setValue(this.controller.getProgressPercent());
    this.progressLabel.setText(this.controller.getProgressText());
    boolean active = this.controller.hasSelectedHost();
    // The progress card is shown while the controller has a selected host, and the address card is
    // shown otherwise.
    this.cards.show(this, active ? "progress" : "ipAddress");
    // Once the controller is finished, every control in the focus group is disabled.
    this.focusGroup.setEnabled(!this.controller.isFinished());
  }

  public final void disconnect() {
    // This reverses the addListener and start calls made in the constructor.
    this.controller.removeListener(this.viewListener);
    this.eventSink.stop();
  }

}
