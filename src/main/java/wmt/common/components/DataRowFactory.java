package wmt.common.components;

import unnamed.DataTable;
import unnamed.ProfileKey;

/**
 * <code>DataRowFactory</code> builds a {@link Toggleable} from one row of a data table.
 */
public interface DataRowFactory {
  /**
   * Creates one instance.
   * 
   * @param model Source of the data.
   * @param i Index of the entry in the data model.
   * @param columnCode Translates global column number to logical column.
   * 
   * @return The created instance.
   */
  Toggleable create(DataTable model, int i, ProfileKey[] columnCode);
}
