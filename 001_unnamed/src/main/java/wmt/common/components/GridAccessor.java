package wmt.common.components;

/**
 * Forwards grid model calls to the owning panel.
 */
final class GridAccessor implements GridModel {

    private ConnectableComponentsPanel owner;

    GridAccessor(ConnectableComponentsPanel grid) {
        owner = grid;
    }

    public Object getValueAt3(int row, int column) {
        return owner.getCell(row, column);
    }

    public void setValueAt2(Object value, int row, int column) {
        owner.setCell(value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return owner.isCellEditable(row, column);
    }

}
