/*
 * Reads and writes a table of up to five trap destinations as a terminal transaction backed by an
 * ItemListModel. A read starts in onCommit, which calls releaseDependants on the model and
 * requests the six per-destination columns. The six column objects of a row arrive together in
 * onNotice, where each is parsed with a fallback value and a message added through addMessage, and
 * rows with a specified address are added to the model. A write starts in onSubmit, which pads the
 * model's entries to exactly five and sends the first; each onAdjust then sends the next, and
 * after the fifth it calls finish.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class TrapDestinationsTable
  extends TerminalTransaction
{
  private ItemListModel model;
  private int lastRow;
  /**
   * Padded array of exactly five destinations built by onSubmit; writeCurrentTrap indexes it with
   * currentTrap - 1.
   */
  private TrapSettings[] trapDestinations;
  /**
   * 1-based number of the destination being written: 1 to 5 during a write, 6 once finished.
   */
  private int currentTrap;
  private TrapSettings[] storedDestinations;
  
  public TrapDestinationsTable(String paramString, wmt.common.framework.ExecutionHook paramFrameworkContext, wmt.common.framework.HasRenderer paramHasRenderer, ItemListModel paramItemListModel)
  {
    super(paramString, paramFrameworkContext, paramHasRenderer);
    Preconditions.checkNotNull(paramItemListModel);
    model = paramItemListModel;
  }
  
  protected final void onCommit(ConfigStatus paramConfigStatus)
  {
    setMode(2);
    lastRow = 0;
    model.releaseDependants();
    // Every column request uses instance 0 and the read context, in the same column order that
    // onNotice indexes its array.
    paramConfigStatus.send(new IntegerValue(getReadContext(), MibObjectRegistry.trapSuspend, 0));
    paramConfigStatus.send(new OctetStringField(getReadContext(), MibObjectRegistry.trapElementManagerAddress, 0));
    paramConfigStatus.send(new IntegerValue(getReadContext(), MibObjectRegistry.trapHeartBeatRate, 0));
    paramConfigStatus.send(new IntegerValue(getReadContext(), MibObjectRegistry.trapTransmitMinuteLimit, 0));
    paramConfigStatus.send(new IntegerValue(getReadContext(), MibObjectRegistry.trapEventChangeNotify, 0));
    paramConfigStatus.send(new IntegerValue(getReadContext(), MibObjectRegistry.trapOperationMode, 0));
  }
  
  protected final void onNotice(Object[] paramArrayOfObject)
  {
    BaseObject localBaseObject = (BaseObject)paramArrayOfObject[0];
    DottedNumber localDottedNumber = localBaseObject.getInstance();
    // The first part of the suspend object's instance serves as the row number for all six columns
    // and for the messages.
    int i = localDottedNumber.getPartValue(0);
    boolean bool = parseSuspend(paramArrayOfObject[0], i);
    IpEndpoint localIpEndpoint = parseIpAddress(paramArrayOfObject[1], i);
    int j = parseHeartBeat(paramArrayOfObject[2], i);
    int k = parseTxMinuteLimit(paramArrayOfObject[3], i);
    boolean bool1 = parseEventChangeNotify(paramArrayOfObject[4], i);
    TrapMode localTrapMode = parseOperationMode(paramArrayOfObject[5], i);
    // Any row number below 6 is accepted, and a row with an unspecified address is left out of the
    // model; 6 or more throws.
    if (i < 6)
    {
      if (!localIpEndpoint.isUnspecified()) {
        model.addItem(new TrapSettings(localIpEndpoint.getAddress(), localIpEndpoint.getPort(), j, k, bool, bool1, localTrapMode), false);
      }
    }
    else {
      throw new IllegalStateException("Row Index is greater then Maximum Trap Destinationd of " + String.valueOf(5));
    }
  }
  
  private TrapMode parseOperationMode(Object paramObject, int paramInt)
  {
    // A code that TrapMode.fromValue rejects by throwing becomes PROVISION_MODE, and the message
    // names the raw code and the substitute.
    TrapMode localTrapMode = null;
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    try
    {
      localTrapMode = TrapMode.fromValue(localIntegerValue.getValue());
    }
    catch (Exception localException)
    {
      localTrapMode = TrapMode.PROVISION_MODE;
      addMessage("Trap Destination " + paramInt + " Operation Mode", "Value not supported (" + localIntegerValue.getValue() + ")", "" + localTrapMode);
    }
    return localTrapMode;
  }
  
  private int parseHeartBeat(Object paramObject, int paramInt)
  {
    int i = 0;
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    try
    {
      i = localIntegerValue.getValue();
      // Only 0 is supported: e.g. a received 30 is replaced by 0 and reported, so a kept heart
      // beat is always 0.
      if (i != 0)
      {
        i = 0;
        addMessage("Trap Destination " + paramInt + " Heart Beat", "Value not supported (" + localIntegerValue.getValue() + ")", "" + i);
      }
    }
    catch (Exception localException)
    {
      i = 0;
      addMessage("Trap Destination " + paramInt + " Heart Beat", "Unknown (" + localIntegerValue.getValue() + ")", "" + i);
    }
    return i;
  }
  
  private int parseTxMinuteLimit(Object paramObject, int paramInt)
  {
    int i = 0;
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    try
    {
      i = localIntegerValue.getValue();
      // Accepts 0 to 120 inclusive; 121 or -1 becomes 0 with a message.
      if ((i > 120) || (i < 0))
      {
        i = 0;
        addMessage("Trap Destination " + paramInt + " Tx Minute Limit", "Value not supported (" + localIntegerValue.getValue() + ")", "" + i);
      }
    }
    catch (Exception localException)
    {
      i = 0;
      addMessage("Trap Destination " + paramInt + " Tx Minute Limit", "Unknown (" + localIntegerValue.getValue() + ")", "" + i);
    }
    return i;
  }
  
  private boolean parseEventChangeNotify(Object paramObject, int paramInt)
  {
    boolean bool = false;
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    try
    {
      bool = BinaryCodec.decodeTruth(localIntegerValue.getValue());
      // A decoded false is not supported, so it becomes true and is reported; a decode error also
      // yields true.
      if (!bool)
      {
        bool = true;
        addMessage("Trap Destination " + paramInt + " Event Change Notify", "Value not supported (false)", "" + bool);
      }
    }
    catch (Exception localException)
    {
      bool = true;
      addMessage("Trap Destination " + paramInt + " Event Change Notify", "Unknown (" + localIntegerValue.getValue() + ")", "" + bool);
    }
    return bool;
  }
  
  private boolean parseSuspend(Object paramObject, int paramInt)
  {
    boolean bool = false;
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    try
    {
      // Both decoded values are kept here; only a decode error falls back to false.
      bool = BinaryCodec.decodeTruth(localIntegerValue.getValue());
    }
    catch (Exception localException)
    {
      bool = false;
      addMessage("Trap Destination " + paramInt + " Suspend", "Unknown (" + localIntegerValue.getValue() + ")", "" + bool);
    }
    return bool;
  }
  
  private IpEndpoint parseIpAddress(Object paramObject, int paramInt)
  {
    IpEndpoint localIpEndpoint = null;
    OctetStringField localOctetStringField = (OctetStringField)paramObject;
    try
    {
      localIpEndpoint = new IpEndpoint(localOctetStringField);
    }
    catch (Exception localException)
    {
      // Any failure to build the endpoint from the octet string falls back to this fixed endpoint,
      // and the message shows both the raw string and the substitute.
      localIpEndpoint = new IpEndpoint("0.0.0.0.0.162");
      addMessage("IP Address and UDP port " + paramInt + " IP Address and UDP port", "Unknown (" + localOctetStringField.toString() + ")", localIpEndpoint.toString());
    }
    return localIpEndpoint;
  }
  
  protected final void onSubmit(ConfigStatus paramConfigStatus)
  {
    currentTrap = 1;
    // Only the first five stored destinations are copied; missing ones are padded below.
    storedDestinations = model.getComboBoxModel();
    TrapSettings[] arrayOfTrapSettings = new TrapSettings[5];
    for (int i = 0; i < 5; i++) {
      if (i < storedDestinations.length) {
        arrayOfTrapSettings[i] = storedDestinations[i];
      } else {
        // The default is port 162, heart beat 0, Tx minute limit 10, both flags true and
        // PROVISION_MODE, in onNotice's argument order; e.g. with two stored entries, slots 2 to 4
        // get it.
        arrayOfTrapSettings[i] = new TrapSettings(new Ipv4Address("0.0.0.0"), 162, 0, 10, true, true, TrapMode.PROVISION_MODE);
      }
    }
    if (arrayOfTrapSettings.length != 5) {
      throw new IllegalStateException("Trap Destination Count must equal " + String.valueOf(5) + ", not " + arrayOfTrapSettings.length);
    }
    trapDestinations = arrayOfTrapSettings;
    writeCurrentTrap(paramConfigStatus);
  }
  
  private void writeCurrentTrap(ConfigStatus paramConfigStatus)
  {
    // currentTrap is 1-based, so destination 1 sits at index 0, and all six objects below address
    // that same instance.
    TrapSettings localTrapSettings = trapDestinations[(currentTrap - 1)];
    IntegerValue localIntegerValue1 = new IntegerValue(getWriteContext(), MibObjectRegistry.trapSuspend, currentTrap);
    // Booleans are sent as 1 for true and 2 for false, as is the event change notify flag below.
    localIntegerValue1.setValue(localTrapSettings.isEnabled() ? 1 : 2);
    paramConfigStatus.send(localIntegerValue1);
    IpEndpoint localIpEndpoint = new IpEndpoint(localTrapSettings.getAddress(), localTrapSettings.getPort());
    OctetStringField localOctetStringField = new OctetStringField(getWriteContext(), MibObjectRegistry.trapElementManagerAddress, currentTrap);
    // Address and port are packed into one octet string by IpEndpoint.toBytes.
    localOctetStringField.setData(localIpEndpoint.toBytes());
    paramConfigStatus.send(localOctetStringField);
    IntegerValue localIntegerValue2 = new IntegerValue(getWriteContext(), MibObjectRegistry.trapHeartBeatRate, currentTrap);
    localIntegerValue2.setValue(localTrapSettings.getRetries());
    paramConfigStatus.send(localIntegerValue2);
    IntegerValue localIntegerValue3 = new IntegerValue(getWriteContext(), MibObjectRegistry.trapTransmitMinuteLimit, currentTrap);
    localIntegerValue3.setValue(localTrapSettings.getTimeout());
    paramConfigStatus.send(localIntegerValue3);
    IntegerValue localIntegerValue4 = new IntegerValue(getWriteContext(), MibObjectRegistry.trapEventChangeNotify, currentTrap);
    localIntegerValue4.setValue(localTrapSettings.isAckRequired() ? 1 : 2);
    paramConfigStatus.send(localIntegerValue4);
    IntegerValue localIntegerValue5 = new IntegerValue(getWriteContext(), MibObjectRegistry.trapOperationMode, currentTrap);
    localIntegerValue5.setValue(localTrapSettings.getSecurity().getCode());
    paramConfigStatus.send(localIntegerValue5);
  }
  
  protected final void onAdjust(ConfigStatus paramConfigStatus)
  {
    // Worked: onSubmit writes 1, four onAdjust rounds write 2 to 5, and the fifth onAdjust reaches
    // 6 and finishes.
    currentTrap += 1;
    if (currentTrap <= 5) {
      writeCurrentTrap(paramConfigStatus);
    } else {
      finish();
    }
  }
}
