/*
 * Supplies cell values, edits and editability for a port settings grid. It maps each column index
 * to a name through the panel's column map and each row to one port. Reads come from the port list
 * entry, the port model and the sensor model. Writes go to the entry's primary value or to the
 * port model. Column names are compared by reference with string literals, so the map must hold
 * these same constant strings.
 */
package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.DuplexMode;
import unnamed.EthernetPortDuplexSpeed;
import unnamed.EthernetSpeed;
import unnamed.MdiMode;
import unnamed.DualValue;
import unnamed.EthernetPort;
import unnamed.PortStatusModel;

final class PortSettingsSource implements GridModel
{
  /**
   * Taken from PortSettingsPanel's class, so that class's assertion setting decides whether
   * unknown columns throw here.
   */
  private static boolean assertionsDisabled = !(wmt.common.components.PortSettingsPanel.class).desiredAssertionStatus();
  private PortSettingsPanel owner;

  private PortSettingsSource(PortSettingsPanel portGridPanel, byte unused)
  {
    owner = portGridPanel;
  }

  public final Object getValueAt3(int row, int column)
  {
    Object value = null;
    Object columnName = owner.columnNames.get(new Integer(column));
    DualValue entry = owner.portList.getPrimary(row);
    boolean editable = ((Boolean)entry.getInput().getValues()).booleanValue();
    boolean enabled = ((Boolean)entry.getPrimary().getValues()).booleanValue();
    // The link status columns give a value only when the row is editable or enabled; otherwise
    // they return null.
    boolean active = editable || enabled;
    if (columnName == "Port")
      value = (new StringBuffer()).append("P").append(row + 1).toString();
    else
    if (columnName == "Enabled")
      value = BooleanValues.box(enabled);
    else
    if (columnName == "Name")
      value = getPortInfo(row).getName();
    else
    if (columnName == "Speed - Duplex")
      value = EthernetPortDuplexSpeed.ofDuplexSpeed(getPortInfo(row).getConnector().getCode(), getPortInfo(row).getSpeed().getCode());
    else
    if (columnName == "MdiX")
      value = getPortInfo(row).getFlowControl();
    else
    if (columnName == "Type")
      value = owner.sensorModel.getPortType(row);
    else
    if (columnName == "Port Up")
    {
      if (active)
        value = BooleanValues.box(getPortStatus(row).isLinkUp());
    } else
    if (columnName == "Resolved")
    {
      if (active)
        value = BooleanValues.box(getPortStatus(row).isAutoNegotiated());
    } else
    if (!assertionsDisabled)
      throw new AssertionError();
    return value;
  }

  private EthernetPort getPortInfo(int row)
  {
    return owner.portModel.getItems()[row];
  }

  private PortStatusModel getPortStatus(int row)
  {
    return owner.sensorModel.getPorts()[row];
  }

  public final void setValueAt2(Object value, int row, int col)
  {
    Object columnName = owner.columnNames.get(new Integer(col));
    // A null value is rejected before the column is looked at, whatever that column is.
    if (value == null)
      throw new NullPointerException();
    DualValue entry = owner.portList.getPrimary(row);
    if (columnName == "Enabled")
    {
      if (!assertionsDisabled && !(value instanceof Boolean))
        throw new AssertionError();
      Boolean enabledValue = (Boolean)value;
      entry.getPrimary().setValues(enabledValue);
    } else
    if (columnName == "Name")
    {
      if (!assertionsDisabled && !(value instanceof String))
        throw new AssertionError();
      String name = (String)value;
      owner.portModel.setItemName(row, name);
    } else
    if (columnName == "Speed - Duplex")
    {
      if (!assertionsDisabled && !(value instanceof EthernetPortDuplexSpeed))
        throw new AssertionError();
      EthernetPortDuplexSpeed speedDuplex = (EthernetPortDuplexSpeed)value;
      // One combined speed and duplex choice is split into two model updates, duplex first and
      // then speed.
      owner.portModel.setItemDuplex(row, DuplexMode.forValue(speedDuplex.getDuplex()));
      owner.portModel.setItemSpeed(row, EthernetSpeed.forValue(speedDuplex.getSpeed()));
    } else
    if (columnName == "MdiX")
    {
      if (!assertionsDisabled && !(value instanceof MdiMode))
        throw new AssertionError();
      MdiMode mdiMode = (MdiMode)value;
      owner.portModel.setItemMode(row, mdiMode);
    } else
    if (!assertionsDisabled)
      throw new AssertionError();
  }

  /**
   * An editable row allows every column; otherwise only Name can be edited, and only while the row
   * is enabled.
   */
  public final boolean isCellEditable(int row, int column)
  {
    DualValue entry = owner.portList.getPrimary(row);
    boolean editable = ((Boolean)entry.getInput().getValues()).booleanValue();
    if (editable)
      return true;
    Object columnName = owner.columnNames.get(new Integer(column));
    if (columnName == "Name")
    {
      boolean enabled = ((Boolean)entry.getPrimary().getValues()).booleanValue();
      if (enabled)
        return true;
    }
    return false;
  }

  PortSettingsSource(PortSettingsPanel portsettingspanel)
  {
    this(portsettingspanel, (byte) 0);
  }

}
