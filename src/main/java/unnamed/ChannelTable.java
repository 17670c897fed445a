/*
 * Declares a contract for indexed rows, each with an offset, length, timestamp and double value,
 * plus capacity-type selection and inherited listener callbacks.
 */
package unnamed;

public interface ChannelTable extends wmt.common.framework.CompoundListener {

  int getChannelCount();

  int toIndex(int index);

  int reset();

  wmt.common.framework.CapacityType[] getText();

  wmt.common.framework.CapacityType getComboBoxModel();

  void setSelected(wmt.common.framework.CapacityType type);

  double getDoubleAt(int row);

  void setPair(int offset, int length);

  int getOffset(int index);

  int getLength(int row);

  long getTimestamp(int index);

  boolean onOk();

  void removeAt(int row);
}
