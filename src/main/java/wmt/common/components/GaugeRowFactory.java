/*
 * Builds one RslSample per table row from the numbers under keys 11, 12 and 13, the fixed range
 * -100 to -20, and an inactive flag.
 */
package wmt.common.components;

import unnamed.BigNumber;
import unnamed.DataTable;
import unnamed.ProfileKey;

final class GaugeRowFactory implements DataRowFactory {

   public final Toggleable create(DataTable table, int row, ProfileKey[] keys) {
      double firstValue = ((BigNumber)table.getValueAt(row, keys[11])).doubleValue();
      double secondValue = ((BigNumber)table.getValueAt(row, keys[12])).doubleValue();
      double thirdValue = ((BigNumber)table.getValueAt(row, keys[13])).doubleValue();
      double lowerBound = -100.0D;
      double upperBound = -20.0D;
      // Inactive is the negation of the row's key-1 flag, so TRUE there gives an active sample.
      boolean inactive = !((Boolean)table.getValueAt(row, keys[1])).booleanValue();
      ((Boolean)table.getValueAt(row, keys[2])).booleanValue();
      return new RslSample(firstValue, secondValue, thirdValue, lowerBound, upperBound, inactive);
   }
}
