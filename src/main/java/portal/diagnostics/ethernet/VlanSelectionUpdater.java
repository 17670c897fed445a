package portal.diagnostics.ethernet;

import unnamed.BigNumber;
import unnamed.Callback2;
import unnamed.ArrayValue;

/**
 * Passes the source value to the results panel.
 */
final class VlanSelectionUpdater
    implements Callback2 {
    private ArrayValue sourceValue;
    private ResultsPanel resultsPanel;

    /**
     * Constructs the VLAN updater.
     * @param rp ResultsPanel instance
     * @param value ArrayValue instance
     */
    VlanSelectionUpdater(ResultsPanel rp, ArrayValue value) {
        resultsPanel = rp;
        sourceValue = value;
    }

    /**
     * Checks if the source value is active and
     * then passes it to the results panel.
     */
    public final void getItems2() { 
        // An inactive value leaves the current VLAN selection as it is.
        if (sourceValue.isActive4()) {
            // The cast assumes an active value holds a PathIndex.
            int value = ((BigNumber) sourceValue.getValues()).intValue();
            resultsPanel.snapshotStatusChanged(value);
        }
    }
}
