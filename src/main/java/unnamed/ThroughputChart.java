/*
 * Shows two labels in one column, one per ArrayValue, and rewrites both texts whenever
 * ComponentBinder reports a change from either value. Each text is the localized throughput
 * caption, the direction and the value formatted as an integer with a bit/s unit.
 */
package unnamed;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The received and sent throughput of a port in bits per second, shown as it is measured.
 */
public final class ThroughputChart {

    private final JPanel panel = new JPanel(new GridLayout(2, 1));
    private final JLabel inLabel = new JLabel();
    private final JLabel outLabel = new JLabel();

    public ThroughputChart(final ArrayValue in, final ArrayValue out) {
        panel.add(inLabel);
        panel.add(outLabel);
        // Both labels are refreshed together on any change, since the callback is not told which
        // value changed.
        new ComponentBinder().bind(new ElementListener[] { in, out }, panel, new Callback2() {
            public void getItems2() {
                inLabel.setText(Messages.getText("ETH_THROUGHPUT") + " (in): " + format(in));
                outLabel.setText(Messages.getText("ETH_THROUGHPUT") + " (out): " + format(out));
            }
        });
    }

    static String format(ArrayValue value) {
        // An inactive value shows "-" instead of a number.
        if (!value.isActive4()) {
            return "-";
        }
        return NumberFormats.getInstance().getIntegerFormat().format(value.getValues()) + " bit/s";
    }

    public final JComponent getComponent() {
        return panel;
    }
}
