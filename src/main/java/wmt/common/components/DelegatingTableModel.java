/*
 * Grid model that forwards cell reads and writes, by row and column, to an InterfaceConfigPanel.
 */
package wmt.common.components;

final class DelegatingTableModel implements GridModel {
    private InterfaceConfigPanel model;

    DelegatingTableModel(InterfaceConfigPanel model) {
        this.model = model;
    }
    
    public Object getValueAt3(int rowIndex, int columnIndex) {
        return model.getCellValue(rowIndex, columnIndex);
    }

    public void setValueAt2(Object value, int rowIndex, int columnIndex) {
        model.setCellValue(value, rowIndex, columnIndex);
    }
    
    /**
     * Column 0 is never editable, and every other column always is.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 0;
    }
}
