/*
 * Keeps a list of StyleHolder pairs, each with a primary and a secondary DiagnosticControlState,
 * and calls notifyWith(true) after every change. Setting either side to ON switches the other side
 * of that pair to OFF, so after any set at most one side of the pair is ON. The item count is zero
 * whenever the source's unit protection type is HOT_STANDBY_OR_SPACE_NON_PROTECTED, even if pairs
 * exist.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ProtectionType;

public final class PairModel extends BaseController implements ItemList, SelectableItemMarker {
    private final List pairs;
    private ProtectionPairManager source;

    public PairModel(Descriptor descriptor, ProtectionPairManager source) {
        super(descriptor);
        this.pairs = new ArrayList();
        this.source = source;
        // The cast throws ClassCastException if the manager is not also a ConnectionHandler.
        this.addDependant((ConnectionHandler) source);
        this.disableTransitions(false);
    }

    public final int getItems2() {
        if (this.source.getUnitProtectionType().equals(ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED)) {
            return 0;
        } else {
            return this.pairs.size();
        }
    }

    public final DiagnosticControlState getItem(int i) {
        return this.pairAt(i).primaryStyle;
    }

    public final void setItem(int i, DiagnosticControlState r) {
        Checks.requireNonNull(r);
        StyleHolder mi;
        (mi = this.pairAt(i)).primaryStyle = r;
        if (r == DiagnosticControlState.ON) {
            mi.secondaryStyle = DiagnosticControlState.OFF;
        }

        this.notifyWith(true);
    }

    public final DiagnosticControlState getSpare(int i) {
        return this.pairAt(i).secondaryStyle;
    }

    public final void setSpare(int i, DiagnosticControlState r) {
        Checks.requireNonNull(r);
        StyleHolder mi;
        (mi = this.pairAt(i)).secondaryStyle = r;
        if (r == DiagnosticControlState.ON) {
            mi.primaryStyle = DiagnosticControlState.OFF;
        }

        this.notifyWith(true);
    }

    public final void releaseDependants() {
        // Empties the pair list, then notifies.
        this.pairs.clear();
        this.notifyWith(true);
    }

    public final void insertPair(int i) {
        // Inserts a new pair at index i and shifts later pairs up; an i equal to the current size
        // appends.
        this.pairs.add(i, new StyleHolder(this));
        this.notifyWith(true);
    }

    private StyleHolder pairAt(int i) {
        return (StyleHolder) this.pairs.get(i);
    }
}
