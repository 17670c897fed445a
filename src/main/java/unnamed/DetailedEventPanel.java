/*
 * Event panel for a sensor that adds three alarm indicators on top of those its BaseSensorObject
 * base registers. Each indicator ties one Alarm kind to a matcher for one fixed EventOID. The
 * constructor passes every argument to the base unchanged.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.EventOID;

public final class DetailedEventPanel
  extends BaseSensorObject
{
  public DetailedEventPanel(String name, CvLookup eventCodeTable, wmt.common.sensormodels.SensorModel sensor, wmt.common.framework.ItemCollection deviceLocation, wmt.common.framework.PhysicalLocation loc, wmt.common.framework.Element2 metric, wmt.common.framework.Descriptor unit)
  {
    super(name, eventCodeTable, sensor, deviceLocation, loc, metric, unit);
  }
  




  protected final void registerHandlers()
  {
    // The base handlers are registered first, so the three indicators below are added to them and
    // do not replace them.
    super.registerHandlers();
    
    // Every indicator uses slot 0 and the same false matcher flag; only the alarm kind and its
    // event OID differ.
    addIndicator(0, Alarm.REPLACEMENT_REQUIRED, eventMatcher(FIRST_EVENT, false));
    
    addIndicator(0, Alarm.CONFIGURATION_PROBLEM, eventMatcher(SECOND_EVENT, false));
    
    addIndicator(0, Alarm.DIAGNOSTICS_ACTIVE, eventMatcher(THIRD_EVENT, false));
  }
  
  private static final EventOID FIRST_EVENT = new EventOID("7.3.1.6.1.1");
  private static final EventOID SECOND_EVENT = new EventOID("7.3.1.6.2");
  private static final EventOID THIRD_EVENT = new EventOID("7.3.1.6.3");
}
