/*
 * Sensor object that keeps all handlers its base class registers and adds alarm indicators built
 * from fixed event identifiers. Each indicator pairs one alarm with an event handler created for
 * one identifier.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class SensorEventRegistrar extends BaseSensorObject {
	
	private static final EventOID primaryEventOid = new EventOID("7.3.1.2.1.1");
	private static final EventOID tertiaryEventOid = new EventOID("7.3.1.2.3");
	private static final EventOID secondaryEventOid = new EventOID("7.3.1.2.2");
	private static final EventOID afortiorrEventOid = new EventOID("7.3.1.2.4");
	    public SensorEventRegistrar(String s, CvLookup cvlookup, wmt.common.sensormodels.SensorModel a1, wmt.common.framework.ItemCollection itemcollection, wmt.common.framework.PhysicalLocation physicallocation, wmt.common.framework.Element2 element, wmt.common.framework.Descriptor descriptor)
	    {
	        super(s, cvlookup, a1, itemcollection, physicallocation, element, descriptor);
	    }

	    protected final void registerHandlers()
	    {
	        super.registerHandlers();
	        // Base handlers are registered first. After them, each alarm is bound at index 0 to a
	        // handler created with false for its identifier.
	        addIndicator(0, wmt.common.framework.Alarm.REPLACEMENT_REQUIRED, createEventHandler(primaryEventOid, false));
	        addIndicator(0, wmt.common.framework.Alarm.CONFIGURATION_PROBLEM, createEventHandler(secondaryEventOid, false));
	        addIndicator(0, wmt.common.framework.Alarm.DIAGNOSTICS_ACTIVE, createEventHandler(afortiorrEventOid, false));
	    }
	}
