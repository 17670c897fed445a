/*
 * Writes the channel capacity settings to the terminal and records what it reports back. onCommit
 * sets mode 2, zeroes lastValue and sends a read-context timeslots object carrying it, and onRetry
 * resends that same object. onSubmit and onAdjust step a 1-based count through the controller's
 * channel count, sending one write per channel, and call finish once count passes it. onNotice
 * stores each reported capacity in the controller, clamped when it is too large or the controller
 * throws.
 */
package unnamed;

import wmt.common.framework.EventSource;
import wmt.common.framework.HasRenderer;

/**
 * A transaction that writes the channel capacity settings.
 */
public final class ChannelCapacityWriter extends TerminalTransaction
{
  
  private final ChannelCapacityController   capacityModel;
  private int             lastValue;
  private int                       count;
  private int                       maxCount;

  /**
   * Sets up a new transaction.
   * @param name
   * @param marker
   * @param renderer
   * @param capacityModel
   */
  public ChannelCapacityWriter(String name, wmt.common.framework.ExecutionHook marker, 
      wmt.common.framework.HasRenderer renderer, ChannelCapacityController capacityModel)
  {
    super(name, marker, renderer);
    this.capacityModel = capacityModel;
  }

  /**
   * {@inheritDoc}
   */
  protected final void onCommit(ConfigStatus session)
  {
    setMode(2);
    lastValue = 0;
    sendCurrent(session);
  }

  /**
   * {@inheritDoc}
   */
  protected final void onRetry(ConfigStatus session)
  {
    sendCurrent(session);
  }

  private void sendCurrent(ConfigStatus session)
  {
    IntegerValue setObject = new IntegerValue(getReadContext(),
        MibObjectRegistry.inuEsConfigTCNumTdmTimeslots, lastValue);

    session.send(setObject);
  }

  /**
   * {@inheritDoc}
   */
  protected final void onSubmit(ConfigStatus session)
  {
   // Start it 
    maxCount = capacityModel.getChannelCount();
    // count is 1-based. With three channels, writes go out for counts 1, 2 and 3, and the fourth
    // sendNext call finishes.
    count = 1;
    sendNext(session);
  }

  /**
   * {@inheritDoc}
   */
  protected final void onAdjust(ConfigStatus session)
  {
    count++;
    sendNext(session);
  }
  
  private void sendNext(ConfigStatus session)
  {
    IntegerValue packetData;
    
    // If the controller reports zero channels, the first call finishes without sending anything.
    if (count > maxCount)
    {
      finish();
    }
    else
    {
      assert count > 0;
       
      int trueValue = capacityModel.toIndex(count - 1);
      packetData = new IntegerValue(getWriteContext(),
          MibObjectRegistry.inuEsConfigTCNumTdmTimeslots, count);
      // The instance is count, but the value sent is the controller's mapping of the zero-based
      // index; count 2 sends toIndex(1).
      packetData.setValue(trueValue);
      session.send(packetData);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected final void onNotice(Object[] params)
  {
    IntegerValue cap;
    BaseObject obj;
    int port;
    int capacity;
    int trueCap;
    DottedNumber name;
    
    obj = (BaseObject)params[0];
    name = obj.getInstance();
    port = name.getPartValue(0);

    // Converts the instance's first part to a zero-based channel index, so port 3 is stored at
    // index 2.
    capacity = port - 1;
    cap = (IntegerValue)params[0];
    trueCap = cap.getValue();

    try
    {
      // A value above reset() is first stored clamped, and the message records both values; the
      // setCapacity after this block then runs in either case.
      if (capacityModel.reset() < trueCap)
      {
        int clamped = clampCapacity(trueCap);
        capacityModel.setCapacity(capacity, clamped);
        capacityModel.releaseDependants();
        addMessage("Channel " + port + " capacity size", "" + trueCap, "" + clamped);
      }
      
      capacityModel.setCapacity(capacity, trueCap);
    }
    catch (Exception ex)
    {
      int clamped = clampCapacity(trueCap);
      capacityModel.setCapacity(capacity, clamped);
      capacityModel.releaseDependants();
      addMessage("Channel " + port + " capacity size", "" + trueCap, "" + clamped);
    }
    
    // A retry sends this port as its value.
    lastValue = port;
  }
  
  /**
   * Ensures the given value is in the range of 0 and the maximum channel capacity. 
   * 
   * @param capacity 
   * @return A capacity in the range of valid channel counts.
   */
  private int clampCapacity(int capacity)
  {
    int maxChannels = capacityModel.reset();
    final int MIN = 0;
    final int MAX = maxChannels;
    // With a maximum of 8, a capacity of 12 becomes 8 and -1 becomes 0.
    capacity = Math.max(capacity, MIN);
    capacity = Math.min(capacity, MAX);
    return capacity;
  }  
  
  /**
   * {@inheritDoc}
   */
  protected void onAbort()
  {
    super.onAbort();
  }
}
