package wmt.common.components;

import unnamed.BigNumber;
import unnamed.DataTable;
import unnamed.ProfileKey;

/**
 * Builds {@link HighLowValue} instances.
 */
final class ComponentFactoryImpl implements DataRowFactory {
  /**
   * Creates a {@link HighLowValue} from columns 14, 15, 16 and the negated flags in columns 1 and 2 of the given row.
   */
  public final Toggleable create(DataTable model, int i, ProfileKey[] columnCode) {
    // Columns 14 to 16 must hold BigNumber and columns 1 and 2 Boolean values, or the cast throws;
    // the flags are passed inverted, so true in column 1 becomes false.
    return new HighLowValue((((BigNumber) model.getValueAt(i, columnCode[14])).doubleValue()),
        (((BigNumber) model.getValueAt(i, columnCode[15])).doubleValue()), 
        (((BigNumber) model.getValueAt(i, columnCode[16])).doubleValue()),
        (!((Boolean) model.getValueAt(i, columnCode[1])).booleanValue()), 
        (!((Boolean) model.getValueAt(i, columnCode[2])).booleanValue()));
  }
}
