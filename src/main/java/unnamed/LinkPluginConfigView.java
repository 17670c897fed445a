/*
 * Drives the Tx/Rx frequency editor: a band selector that flips between a combo and a read-only
 * text field, a Tx range text, Tx and Rx frequency fields and an editable spacing combo. The
 * constructor names and styles the controls and lists five labelled rows that a caller lays out
 * through getRows. setModel must be called before refresh or unbind, since both dereference model.
 * refresh updates tooltips and spacing choices, updates the band controls when the model reports
 * onOk, then drops and re-adds every listener and binding against the model's three FrequencyRange
 * rules and its source.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public final class LinkPluginConfigView {

  /**
   * Holds every binding made in refresh, for the band combo, both frequency fields and the spacing
   * combo, so a single unbindAll in unbind releases them all.
   */
  private final ModelBindingManager bandBinder = new ModelBindingManager();
  private final ResetKeyField txHighLowField = new ResetKeyField();
  private final EditableComboBox bandCombo = new EditableComboBox();
  private final BasePanel comboPanel = new BasePanel();
  /**
   * Switches comboPanel between the "ShowComboCard" and "ShowTextCard" cards; refresh picks one
   * from model.isSpecified.
   */
  private final CardLayout comboCardLayout = new CardLayout();
  private final JTextArea freqRangeText = new JTextArea();
  private final LimitedTextField txFreqSpinner = new LimitedTextField();
  private final EditableComboBox spacingCombo = new EditableComboBox();
  private final LimitedTextField rxFreqSpinner = new LimitedTextField();

  private NumericParameters model;
  private final StateChangeListener bandListener = new TargetNotifier(this);
  private final StateChangeListener spacingListener = new ResizeForwarder(this);
  private final StateChangeListener rxListener = new RxFrequencyRefresher(this);
  /**
   * Five FieldLayout rows in display order: range, band, Tx, Rx, spacing.
   */
  private final List rows = new ArrayList();

  /**
   * Always three decimals and at least one integer digit: 7.5 shows as 7.500 and 0.25 as 0.250.
   * The same instance formats typed spacing and list entries, so both show identical text.
   */
  private DecimalFormat frequencyFormat = new DecimalFormat("#0.000");

  /**
   * The base is spliced into every component name; a base of "A" gives names such as
   * "LinkPluginConfigViewBandACombo".
   */
  public LinkPluginConfigView(String mnemonicBase) {
    // assign names.
    txHighLowField.setName("LinkPluginConfigViewBand" + mnemonicBase + "Text");
    bandCombo.setName("LinkPluginConfigViewBand" + mnemonicBase + "Combo");
    freqRangeText.setName("LinkPluginConfigViewTxFreqRange" + mnemonicBase
        + "Text");
    txFreqSpinner.setName("LinkPluginConfigViewTxFreq" + mnemonicBase
        + "Spinner");
    spacingCombo.setName("LinkPluginConfigViewTxRxFreqSpacing" + mnemonicBase
        + "Combo");
    rxFreqSpinner.setName("LinkPluginConfigViewRxFreq" + mnemonicBase
        + "Spinner");

    // create and populate the list of row models to be shown by the view.
    rows.add(new FieldLayout("Tx Freq. Range (MHz):", 0,
        freqRangeText, 2, new Insets(0, 6, 6, 0)));
    // A bottom inset of 12 on the band and Rx rows, against 6 on the others, leaves a wider gap
    // after them.
    rows.add(new FieldLayout("Tx Frequency Band:", 0, comboPanel,
        2, new Insets(0, 6, 12, 0)));
    // Only the three editable rows get mnemonics (X, R, S); the range and band rows pass 0.
    rows.add(new FieldLayout("Tx Frequency (MHz):", KeyEvent.VK_X,
        txFreqSpinner, 2, new Insets(0, 6, 6, 0)));
    rows.add(new FieldLayout("Rx Frequency (MHz):", KeyEvent.VK_R,
        rxFreqSpinner, 2, new Insets(0, 6, 12, 0)));
    rows.add(new FieldLayout("Tx/Rx Spacing (MHz):", KeyEvent.VK_S,
        spacingCombo, 2, new Insets(0, 6, 6, 0)));

    // The text card only displays the band label from the model, so it is neither editable nor
    // focusable.
    txHighLowField.setToolTipText("Tx High/Low indicator read from the ODU.");
    txHighLowField.setEditable(false);
    txHighLowField.setFocusable(false);
    bandCombo.setFont(UiTheme.getUserTextFont());
    bandCombo.setEditable(false);
    comboPanel.setLayout(comboCardLayout);
    comboPanel.add(bandCombo, "ShowComboCard");
    comboPanel.add(txHighLowField, "ShowTextCard");
    freqRangeText.setBorder(BorderFactory.createTitledBorder(""));
    freqRangeText.setOpaque(false);
    freqRangeText.setFocusable(false);
    freqRangeText.setEditable(false);
    configureSpinner(txFreqSpinner);
    configureSpinner(rxFreqSpinner);
    spacingCombo.setEditable(true);
    spacingCombo.setFormat(frequencyFormat);
    spacingCombo.setRenderer(new FormattedListCellRenderer(frequencyFormat));
    // The spacing combo's text editor gets the same length, width and numeric limits as the two
    // frequency fields.
    configureSpinner(spacingCombo.getTextEditor());
  }

  private static void configureSpinner(LimitedTextField spinner) {
    // Input is capped at 11 characters, shown 9 columns wide, numeric only, and selected whole on
    // focus so typing replaces it.
    spinner.setMaxLength(11);
    spinner.setColumns(9);
    spinner.setNumeric(true);
    spinner.setSelectOnFocus(true);
    spinner.setFont(UiTheme.getUserTextFont());
  }

  public final void refresh() {
    refreshTxFreqRange();
    refreshSpacing();
    refreshRxFreq();
    // Band controls change only when a model is set and onOk holds; the card shows the combo when
    // isSpecified is true and the read-only label otherwise.
    if (model != null && model.onOk()) {
      txHighLowField.setText(model.getItems2().getLabel());
      bandCombo.setItems(model.getText());
      bandCombo.setSelectedItem(model.getItems2());
      comboCardLayout.show(comboPanel,
          (model.isSpecified()) ? "ShowComboCard" : "ShowTextCard");
    }

    // Prepare bindings, if necessary

    unbind();
    // Binding after unbind means each control is attached to the current model's rule only once
    // per refresh.
    bandBinder.bind(txFreqSpinner, model.getSecondRule());
    // Listeners are added on each refresh; existing ones are removed first, so none are duplicated.
    model.getSecondRule().addItem(bandListener);

    // Set static state of band frequency range indicator and spinner
    freqRangeText.setText(model.describe());
    // Sets the same range text and Tx tooltip as refreshTxFreqRange, which refresh has already
    // called.
    txFreqSpinner.setToolTipText(buildTooltip("Tx", model.getSecondRule()));

    bandBinder.bind(spacingCombo, model.getThirdRule());
    model.getThirdRule().addItem(spacingListener);

    bandBinder.bind(rxFreqSpinner, model.getFirstRule());
    model.getFirstRule().addItem(rxListener);

    // The band combo is bound last, after its items and selection were set from the model above.
    bandBinder.bind(bandCombo, model.getSource());
  }

  /**
   * Reverses each addItem from refresh on the same three rules, then clears all bindings. It reads
   * the current model, so setting a different model between refresh and unbind leaves listeners on
   * the old model.
   */
  public final void unbind() {
    // -- Remove listener bindings --

    model.getSecondRule().removeItem(bandListener);
    model.getThirdRule().removeItem(spacingListener);
    model.getFirstRule().removeItem(rxListener);
    bandBinder.unbindAll();

    // -- End Remove listener bindings --
  }

  final void refreshTxFreqRange() {
    // Set dynamic state of band frequency range indicator and spinner
    freqRangeText.setText(model.describe());
    txFreqSpinner.setToolTipText(buildTooltip("Tx", model.getSecondRule()));
  }

  final void refreshSpacing() {
    spacingCombo.setToolTipText(buildTooltip("Tx/Rx Spacing", model
        .getThirdRule()));
    spacingCombo.setItems(model.getFirstRange());
    // The typed spacing can be edited exactly when isSpacingRangeValid returns false.
    spacingCombo.getTextEditor().setEditable(!model.isSpacingRangeValid());
  }

  final void refreshRxFreq() {
    rxFreqSpinner.setToolTipText(buildTooltip("Rx", model.getFirstRule()));
  }
  
  public final void setModel(NumericParameters model2) {
    model = model2;
  }

  /**
   * Example: "Rx" with min 10 and max 20 gives "<html><body>Rx Range: 10 to 20</body></html>";
   * when isInRange is false, a bold two-line warning is inserted before the closing tags.
   */
  private static String buildTooltip(String what, FrequencyRange range) {
    StringBuffer builder = new StringBuffer();
    builder.append("<html><body>");
    builder.append(what);
    builder.append(" Range: ");
    builder.append(range.getMin());
    builder.append(" to ");
    builder.append(range.getMax());
    if (!range.isInRange()) {
      builder.append("<br><b>The current setting is invalid.<br>"
          + "These frequencies will not be sent to the radio</b>");
    }
    builder.append("</body></html>");
    return builder.toString();
  }

  /**
   * @return Returns the rows.
   */
  public final List getRows() {
    // Returns the field itself, so changes made by a caller alter the view's rows.
    return rows;
  }

}
