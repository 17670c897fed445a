/*
 * Builds a one-row, two-column panel showing receive and transmit values side by side, each with a
 * localized title label to its left. The no-argument constructor lays out both views and sizes
 * them to the text of 1000.0 formatted by ETHERNET_MBPS. The two-argument constructor runs that
 * first, then attaches each ArrayValue through a DataSource using the same format.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class RxTxPanel {
  /**
   * Two columns with 6-pixel gaps, one for receive and one for transmit.
   */
  private final ToggleablePanel panel = new ToggleablePanel(new GridLayout(1, 2, 6, 6));
  private final LabelledComponent rxView = new LabelledComponent();
  private final LabelledComponent txView = new LabelledComponent();

  public RxTxPanel(ArrayValue rxValue, ArrayValue txValue) {
    this();
    this.rxView.setValueSource(new DataSource(rxValue, EthernetRate.ETHERNET_MBPS));
    this.txView.setValueSource(new DataSource(txValue, EthernetRate.ETHERNET_MBPS));
  }

  public RxTxPanel() {
    this.panel.add(labeled(Messages.getText("COMMON_RX"), this.rxView.getComponent()));
    this.panel.add(labeled(Messages.getText("COMMON_TX"), this.txView.getComponent()));
    try {
      // Size both views to fit the formatted text of 1000.0
      String widestValue = EthernetRate.ETHERNET_MBPS.formatValue(new BigNumber(1000.0));
      this.rxView.setPreferredText(widestValue);
      this.txView.setPreferredText(widestValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static ToggleablePanel labeled(String title, JComponent field) {
    ToggleablePanel panel = new ToggleablePanel(new BorderLayout(6, 6));
    // The trailing space separates the title from the field.
    panel.add(new JLabel(title + " "), BorderLayout.WEST);
    panel.add(field, BorderLayout.CENTER);
    return panel;
  }

  public final JComponent getPanel() {
    return this.panel;
  }
}
