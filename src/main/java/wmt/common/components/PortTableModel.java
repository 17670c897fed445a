/*
 * Grid model that maps each column to a TributaryTablePanel2 field by the column's name, found in
 * the panel's columnNames map under the column index. Reads come from the line model, except
 * Status, which comes from the tributaries. Writes go to the matching line model setter, with the
 * value cast to that column's type.
 */
package wmt.common.components;

import unnamed.BooleanValues;

import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;

final class PortTableModel implements GridModel {
    private TributaryTablePanel2 data;

    PortTableModel(TributaryTablePanel2 data) {
        this.data = data;
    }

    public Object getValueAt3(int row, int column) {
        final Object columnName = data.columnNames.get(new Integer(column));
        final Object returned;
        
        // Names are compared by reference with ==, so the map must hold these same string
        // literals; an equal but separately built string matches no branch.
        if (columnName == "ID") {
            returned = new Integer(data.lineModel.getChannelWeight(row));
        } else if (columnName == "Commissioned") {
            returned = BooleanValues.box(data.lineModel.isTributaryCommissioned(row));
        } else if (columnName == "Name") {
            returned = data.lineModel.getChannelName(row);
        } else if (columnName == "Encoding") {
            returned = data.lineModel.getTributaryEncoding(row);
        } else if (columnName == "Impedance") {
            returned = data.lineModel.getTributaryImpedance(row);
        } else if (columnName == "Line Length") {
            // Line length is boxed as a Long, and setValueAt2 expects a Long back for this column.
            returned = new Long(data.lineModel.getLineLength(row));
        } else if (columnName == "Status") {
            returned = data.tributaries.getPartsAt(row);
        } else {
            assert false;
            
            returned = null;
        }
        
        return returned;
    }

    public void setValueAt2(Object newValue, int row, int column) {
        final Object columnName = data.columnNames.get(new Integer(column));
        
        // ID and Status have no setter branch here, so writes to those columns reach the
        // assertion.
        if (columnName == "Commissioned") {
            data.lineModel.setTributaryCommissioned(row, ((Boolean)newValue).booleanValue());
        } else if (columnName == "Name") {
            data.lineModel.setTributaryName(row, (String)newValue);
        } else if (columnName == "Encoding") {
            data.lineModel.setTributaryEncoding(row, (LineCodingType)newValue);
        } else if (columnName == "Impedance") {
            data.lineModel.setTributaryImpedance(row, (ImpedanceType)newValue);
        } else if (columnName == "Line Length") {
            data.lineModel.setTributaryLineLength(row, ((Long)newValue).longValue());
        } else {
            assert false;
        }
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }
}
