/*
 * Modal dialog for editing a named show/hide filter over grouped items. Each group puts a header
 * row in both tables, and each of its items goes to Show or Hide depending on whether the settings
 * accept it. listedItems keeps that order, and moved rows are inserted by it. Named filters are
 * listed and loaded from a preference store keyed by card context. show returns result if a
 * listener has set it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import wmt.common.app.AppPreferences;
import wmt.common.framework.CardType;

public final class FilterDialog extends JDialog {

  private final JLabel filterNameLabel = new JLabel(Messages.getText("PERFORMANCE_FILTER_NAME"));
  final JTable showTable = new JTable();
  final JTable hideTable = new JTable();
  /**
   * Rows hold either group headers, as FilterGroup objects, or item names, as Strings.
   */
  private DefaultTableModel showModel;
  private DefaultTableModel hideModel;
  private final JComboBox filterComboBox;

  private final JButton okButton = new JButton(Messages.getText("COMMON_OK"));
  private final JButton cancelButton = new JButton(Messages.getText("COMMON_CANCEL"));
  private final JButton saveButton = new JButton(Messages.getText("COMMON_SAVE"));
  private final JButton deleteButton = new JButton(Messages.getText("COMMON_DELETE"));
  private final JButton moveLeftButton = new JButton("<");
  private final JButton moveRightButton = new JButton(">");
  final DefaultComboBoxModel filterModel = new DefaultComboBoxModel();
  final CardType context;
  PreferenceStore filterStore;
  private final FilterGroup[] filterGroups;
  /**
   * Every header and item in display order; an entry's index here is its sort position.
   */
  private List listedItems;
  /**
   * Stays null unless a listener sets it, and show then returns the settings passed in.
   */
  SettingsSource result;

  /**
   * Private; callers use show, which makes the dialog visible and blocks until it closes.
   */
  private FilterDialog(Frame owner, CardType context, SettingsSource current, FilterGroup ... groups) {
    super(owner, Messages.getText("PERFORMANCE_FILTER_TITLE"), true);
    this.filterComboBox = new SelectionComboBox(this);
    this.listedItems = new ArrayList();
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.context = context;
    this.filterGroups = groups;
    this.buildUi(current);
  }

  /**
   * Builds the name bar, the two tables with their move buttons and the OK/Cancel bar, then loads
   * names and rows before it wires the listeners.
   */
  private void buildUi(SettingsSource current) {
    this.filterComboBox.setEditable(true);
    JPanel root = new JPanel(new BorderLayout(6, 6));
    this.getContentPane().setLayout(new BorderLayout(6, 6));
    this.getContentPane().add(root, "Center");
    root.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

    {
      JPanel topBar = new JPanel(new BorderLayout(6, 6));
      JPanel nameButtonPanel = new JPanel(new GridLayout(1, 3, 6, 6));
      topBar.add(this.filterNameLabel, "West");
      topBar.add(this.filterComboBox, "Center");
      topBar.add(nameButtonPanel, "East");
      this.filterNameLabel.setLabelFor(this.filterComboBox);
      this.filterNameLabel.setDisplayedMnemonic('f');
      this.saveButton.setMnemonic('s');
      this.deleteButton.setMnemonic('d');
      JTextField textComponent = (JTextField) this.filterComboBox.getEditor().getEditorComponent();
      textComponent.setDocument(new LimitedLengthDocument2(50));
      nameButtonPanel.add(this.saveButton);
      nameButtonPanel.add(this.deleteButton);
      textComponent.addFocusListener(new FilterDialogFocusListener(this));
      this.saveButton.addActionListener(new FilterSaveButtonListener(this));
      this.deleteButton.addActionListener(new RemoveSelectedListener(this));
      root.add(topBar, "North");
    }

    {
      JPanel centerPanel = new JPanel(new ColumnLayout());
      {
        JPanel moveButtonsPanel = new JPanel(new GridLayout(4, 1, 6, 6));
        moveButtonsPanel.add(this.moveRightButton);
        moveButtonsPanel.add(this.moveLeftButton);
        // The buttons take column 1, between Show in column 0 and Hide in column 2.
        centerPanel.add(moveButtonsPanel, new GridBagHelper(1, 0).withFill().build());
      }
      centerPanel.add(new JScrollPane(this.showTable), new GridBagHelper(0, 0).expand().build());
      centerPanel.add(new JScrollPane(this.hideTable), new GridBagHelper(2, 0).expand().build());
      root.add(centerPanel);

      this.showModel = new ReadOnlyTableModel(new Object[]{Messages.getText("FILTER_SHOW")});
      this.hideModel = new ReadOnlyTableModel(new Object[]{Messages.getText("FILTER_HIDE")});
      this.showTable.setModel(this.showModel);
      this.hideTable.setModel(this.hideModel);
      // The left button moves selected rows from Hide to Show, and the right one moves them back.
      this.wireMoveButton(this.moveLeftButton, this.hideTable, this.showTable);
      this.wireMoveButton(this.moveRightButton, this.showTable, this.hideTable);
    }

    {
      JPanel dialogActionBar = new JPanel(new BorderLayout());
      JPanel dialogButtonsPanel = new JPanel(new GridLayout(1, 2, 6, 6));
      dialogButtonsPanel.add(this.okButton);
      dialogButtonsPanel.add(this.cancelButton);
      dialogActionBar.add(dialogButtonsPanel, "East");
      root.add(dialogActionBar, "South");
    }

    this.filterStore = new PreferenceStore(AppPreferences.getPerfFilters());
    // An unnamed setting is used as it is; a named one is replaced by the stored node of that
    // name.
    SettingsSource selected = current.getName() == null ? current : this.filterStore.getNode(this.context, current.getName());

    Iterator focusNode = this.filterStore.listNodes(this.context).iterator();

    while (focusNode.hasNext()) {
      String showString = (String) focusNode.next();
      this.filterModel.addElement("".equals(showString) ? "<<none>>" : showString.trim());
    }

    SettingsSource focusNode1 = selected;

    if (focusNode1 instanceof DefaultSetting) {
      this.filterModel.setSelectedItem("<<none>>");
    } else if (focusNode1.getName() == null) {
      this.filterModel.setSelectedItem("");
    } else {
      this.filterModel.setSelectedItem(focusNode1.getName());
    }

    populateRows(selected);

    // The document listener is added after the model is set, so the editor update from the initial
    // selection does not reach it.
    this.filterComboBox.setModel(this.filterModel);
    JTextComponent focusNode2 = (JTextComponent) this.filterComboBox.getEditor().getEditorComponent();

    focusNode2.getDocument().addDocumentListener(new BatchBeginAction(this));
    this.okButton.addActionListener(new ConfirmListener(this));
    DialogCloseListener focusNode3 = new DialogCloseListener(this);

    this.cancelButton.addActionListener(focusNode3);
    this.updateButtonStates();
    // Escape (key code 27) runs the Cancel listener whenever focus is anywhere inside the dialog.
    this.getRootPane().registerKeyboardAction(focusNode3, KeyStroke.getKeyStroke(27, 0), 1);
    this.showTable.addKeyListener(new RightArrowKeyAdapter(this));
    this.okButton.setDefaultCapable(true);
    this.okButton.setMnemonic('O');
    this.cancelButton.setMnemonic('C');
    this.getRootPane().setDefaultButton(this.okButton);
    this.pack();
    // Overrides the packed size with a fixed 600 by 600.
    this.setSize(new Dimension(600, 600));
    WindowUtils.centerOnOwner(this);
  }

  /**
   * Clears both tables and listedItems, then rebuilds them group by group: one header row in each
   * table, then each alias in Show if current accepts it, otherwise in Hide.
   */
  final void populateRows(SettingsSource current) {
    this.showModel.setNumRows(0);
    this.hideModel.setNumRows(0);
    this.listedItems.clear();

    int notApplyYet = this.filterGroups.length;

    for (int selected = 0; selected < notApplyYet; ++selected) {
      FilterGroup currentItem = this.filterGroups[selected];

      this.addNotApplicableEntry(currentItem);
      String[] items = currentItem.getAliases();
      int count = items.length;

      for (int index = 0; index < count; ++index) {
        String item = items[index];

        if (current.isValidKey(item)) {
          this.showModel.addRow(new Object[]{item});
        } else {
          this.hideModel.addRow(new Object[]{item});
        }

        this.listedItems.add(item);
      }
    }

    SettingsSource current1 = current;
    FilterDialog filter = this;
    boolean groupAdded = false;

    // For a setting that is not enabled, its entries that no group lists are appended under one
    // extra header, added once and only if such an entry exists.
    if (!current1.isEnabled()) {
      Iterator entries = current1.getEntries().iterator();

      while (entries.hasNext()) {
        String entry = (String) entries.next();

        // This check also keeps a repeated entry from being listed twice.
        if (!filter.listedItems.contains(entry)) {
          if (!groupAdded) {
            filter.addNotApplicableEntry(new FilterGroup("Not Currently Applicable"));
            groupAdded = true;
          }

          if (current1.isValidKey(entry)) {
            filter.showModel.addRow(new Object[]{entry});
          } else {
            filter.hideModel.addRow(new Object[]{entry});
          }

          filter.listedItems.add(entry);
        }
      }
    }

  }

  /**
   * Headers are not Strings, so every String check in this class treats them as fixed rows that
   * never move and never count as items.
   */
  private void addNotApplicableEntry(FilterGroup group) {
    this.listedItems.add(group);
    this.showModel.addRow(new Object[]{group});
    this.hideModel.addRow(new Object[]{group});
  }

  private SettingsSource currentFilter() {
    if (this.filterComboBox.getSelectedItem() == "<<none>>" && !hasStringRow(this.hideModel)) {
      return new DefaultSetting();
    }

    ArrayList selected = new ArrayList();
    int i = 0;

    while (i < this.showModel.getRowCount()) {
      Object selectedItem = this.showModel.getValueAt(i, 0);

      if (selectedItem instanceof String) {
        selected.add((String) selectedItem);
      }

      ++i;
    }

    Object selectedItem1 = this.filterModel.getSelectedItem();
    String name = "<<none>>".equals(selectedItem1) ? "" : ((String) selectedItem1).trim();
    PreferencesKeyList current = new PreferencesKeyList(name, selected);

    if (current.equals(this.filterStore.getNode(this.context, name))) {
      return current;
    } else {
      return new PreferencesKeyList((String) null, selected);
    }
  }

  /**
   * Save needs a real, non-empty name, at least one Show item and an unnamed current filter,
   * meaning the shown state differs from the stored one. Delete needs the untrimmed text to be a
   * listed name. Each move button needs a selected item row, and OK needs one Show item.
   */
  final void updateButtonStates() {
    String value = (String) this.filterComboBox.getEditor().getItem();
    String trimmedValue = value.trim();
    boolean noItem = "<<none>>".equals(trimmedValue);
    boolean hasShowItem = hasStringRow(this.showModel);

    this.saveButton.setEnabled(!noItem && hasShowItem && trimmedValue.length() > 0 && this.currentFilter().getName() == null);
    this.deleteButton.setEnabled(!noItem && this.filterModel.getIndexOf(value) != -1);
    this.moveRightButton.setEnabled(hasSelectedString(this.showTable));
    this.moveLeftButton.setEnabled(hasSelectedString(this.hideTable));
    this.okButton.setEnabled(hasStringRow(this.showModel));
  }

  /**
   * True if any selected row holds an item rather than a header.
   */
  private static boolean hasSelectedString(JTable moreTable) {
    int[] rows = moreTable.getSelectedRows();
    int count = rows.length;

    for (int index = 0; index < count; ++index) {
      int rowIndex = rows[index];

      if (moreTable.getValueAt(rowIndex, 0) instanceof String) {
        return true;
      }
    }

    return false;
  }

  /**
   * True if the model has at least one item row.
   */
  private static boolean hasStringRow(DefaultTableModel model) {
    for (int i = 0; i < model.getRowCount(); ++i) {
      if (model.getValueAt(i, 0) instanceof String) {
        return true;
      }
    }

    return false;
  }

  /**
   * Attaches to the button the listener that moves rows from fromTable to toTable. The source
   * table also gets a renderer, a mouse listener given both tables, and a selection listener.
   */
  private void wireMoveButton(JButton button, JTable fromTable, JTable toTable) {
    button.addActionListener(new LeftRightTableListener(this, fromTable, toTable));
    fromTable.setDefaultRenderer(Object.class, new TableStatusRenderer());
    fromTable.addMouseListener(new RowRemoveListener(this, fromTable, toTable));
    fromTable.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
  }

  /**
   * Inserts before the first row whose listedItems position is at or after the new value's. With
   * order [G, a, b, c] and rows [G, c], b (index 2) passes G (0) and goes before c (3), giving [G,
   * b, c]. With no such row, it appends.
   */
  private void insertSorted(DefaultTableModel targetModel, Object toInsert) {
    int insertIndex = this.listedItems.indexOf(toInsert);
    int i = 0;

    while (i < targetModel.getRowCount()) {
      int index = this.listedItems.indexOf(targetModel.getValueAt(i, 0));

      if (index >= insertIndex) {
        targetModel.insertRow(i, new Object[]{toInsert});
        return;
      }

      ++i;
    }

    targetModel.addRow(new Object[]{toInsert});
  }

  /**
   * Selects all of the editor text, so that typing replaces the name.
   */
  final void selectFilterText() {
    JTextComponent there = (JTextComponent) this.filterComboBox.getEditor().getEditorComponent();

    there.setSelectionStart(0);
    there.setSelectionEnd(there.getText().length());
  }

  /**
   * Blocks until the modal dialog closes, then returns result, or current if result is unset.
   */
  public static SettingsSource show(JFrame owner, CardType context, SettingsSource current, FilterGroup ... groups) {
    FilterDialog dialog = new FilterDialog(owner, context, current, groups);

    dialog.setVisible(true);
    return dialog.result == null ? current : dialog.result;
  }

  /**
   * Rebuilds both tables from the stored filter of that name, then selects the name text.
   */
  static void loadNamedFilter(FilterDialog dialog, String name) {
    dialog.populateRows(dialog.filterStore.getNode(dialog.context, name));
    dialog.selectFilterText();
  }

  static SettingsSource buildCurrentFilter(FilterDialog dialog) {
    return dialog.currentFilter();
  }

  static void moveSelectedRows(FilterDialog dialog, JTable fromTable, JTable toTable) {
    // Rows are removed only after all selected values have been copied
    TreeSet removedRows = new TreeSet(new DescendingIntegerComparator(dialog));
    DefaultTableModel fromModel = (DefaultTableModel) fromTable.getModel();
    DefaultTableModel toModel = (DefaultTableModel) toTable.getModel();
    // Only item rows move; selected headers stay where they are.
    int[] rows = fromTable.getSelectedRows();
    int count = rows.length;

    for (int index = 0; index < count; ++index) {
      int row = rows[index];
      Object value = fromModel.getValueAt(row, 0);

      if (value instanceof String) {
        removedRows.add(IntegerFactory.valueOf(row));
        dialog.insertSorted(toModel, value);
      }
    }

    Iterator rowIterator = removedRows.iterator();

    while (rowIterator.hasNext()) {
      // Each removal shifts the later rows up, so the stored indices stay correct only if they
      // come out highest first.
      fromModel.removeRow((Integer) rowIterator.next());
    }

    // The selection is now empty, so the button states are refreshed.
    fromTable.clearSelection();
    dialog.updateButtonStates();
  }

  static void insertRowSorted(FilterDialog dialog, DefaultTableModel targetModel, Object toInsert) {
    dialog.insertSorted(targetModel, toInsert);
  }

  /**
   * Adds a name only if it is absent, which keeps names unique.
   */
  static void addFilterName(FilterDialog dialog, String name) {
    if (dialog.filterModel.getIndexOf(name) == -1) {
      dialog.filterModel.addElement(name);
    }
  }
}
