/*
 * Supplies a GridModel with no cells: its int queries return zero, boolean queries false, labels
 * null, setters do nothing, and every index reports locked.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Grid model without any cells.
 */
public final class EmptyPortModel extends LifecycleComponent implements GridModel {

    /**
     * Passes the descriptor straight to the LifecycleComponent base; no state of its own is kept.
     */
    public EmptyPortModel(Descriptor data) {
        super(data);
    }

    public final int onOk() {
        return 0;
    }

    public final void setSize(int index) {}

    public final int getText() { return 0; }

    public final boolean isCellSet(int nodeIndex, int subnetIndex) {
        return false;
    }

    public final void setCell(int nodeIndex, int subnetIndex) { }

    /**
     * Returns a fixed 400, unlike the other int queries, which return zero.
     */
    public final int reset() {
        return 400;
    }

    /** Always locked. */
    public final boolean isLocked(int index) { return true; }

    public final int getIndexOf(int index) { return 0; }
    public final String getLabel(int index) { return null; }
    public final int getValueAt(int index) { return 0; }
    public final boolean getItems2() { return false; }
}
