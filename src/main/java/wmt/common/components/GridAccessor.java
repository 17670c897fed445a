/*
 * Adapts a ConnectableComponentsPanel to GridModel. Each cell read, cell write and editability
 * query is forwarded to the panel's static accessors, together with the stored owner and the
 * unchanged row and column.
 */
package wmt.common.components;

final class GridAccessor implements GridModel {

    private ConnectableComponentsPanel owner;

    GridAccessor(ConnectableComponentsPanel grid) {
        owner = grid;
    }

    public Object getValueAt3(int row, int column) {
        return ConnectableComponentsPanel.getCellValue(owner, row, column);
    }

    public void setValueAt2(Object value, int row, int column) {
        ConnectableComponentsPanel.setCellValue(owner, value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return ConnectableComponentsPanel.isCellEditable(owner, row, column);
    }

}
