/*
 * Forwards a grid model's cell reads and writes to a TributaryTable's getValueAt and setValueAt,
 * and reports every cell as editable; the package constructor calls the private one.
 */
package wmt.common.components;

final class ViewModelAdapter implements GridModel {
    
    private TributaryTable target;
    
    private ViewModelAdapter(TributaryTable targ, byte unused) {
        super();
        this.target = targ;
    }
    
    public final Object getValueAt3(int row, int col) {
        return target.getValueAt(row, col);
    }

    public final void setValueAt2(Object value, int row, int col) {
        target.setValueAt(value, row, col);
    }

    public final boolean isCellEditable(int row, int col) {
        return true;
    }
    
    ViewModelAdapter(TributaryTable t) {
        this(t, (byte) 0);
    }
}
