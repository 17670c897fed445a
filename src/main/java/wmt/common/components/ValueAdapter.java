/*
 * Read-only grid model that forwards cell reads to a LicenseCapacityPanel's table model and
 * refuses all edits.
 */
package wmt.common.components;

final class ValueAdapter implements GridModel {

    private LicenseCapacityPanel source;


    ValueAdapter(final LicenseCapacityPanel source) {
        this(source, (byte) 0);
    }


    private ValueAdapter(final LicenseCapacityPanel source, final byte b) {
        this.source = source;
    }


    @Override
    public final Object getValueAt3(final int n1, final int n2) {
        return this.source.tableModel.getValueAt(n1, n2);
    }


    @Override
    public final void setValueAt2(final Object o, final int n1, final int n2) {
    }


    @Override
    public final boolean isCellEditable(final int n1, final int n2) {
        return false;
    }
}
