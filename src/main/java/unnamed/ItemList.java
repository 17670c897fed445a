/*
 * A listener interface giving a count, plus indexed reading and writing of DiagnosticControlState
 * items and of spare items.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ItemList extends CompoundListener {
    public abstract int getItems2();

    public abstract DiagnosticControlState getItem(int i);

    public abstract void setItem(int i, DiagnosticControlState state);

    public abstract DiagnosticControlState getSpare(int i);

    public abstract void setSpare(int i, DiagnosticControlState state);
}
