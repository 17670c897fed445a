/*
 * Sensor object that keeps every handler its base class registers and adds one more indicator.
 * That indicator raises a replacement-required alarm and is driven by an event observer for a
 * fixed event identifier, which is shared by all instances through a static constant.
 */
package unnamed;

import wmt.common.framework.Alarm;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.SensorModel;

public final class EventSettingsPanel extends BaseSensorObject
{
    private static final EventOID EVENT_OID = new EventOID("7.3.1.9.1.1");

    public EventSettingsPanel(
            String name,
            ProblemSource problemScope,
            SensorModel model,
            ItemCollection items,
            PhysicalLocation physicalLocation,
            Element2 element,
            Descriptor descriptor)
    {
        super(name, problemScope, model, items, physicalLocation, element, descriptor);
    }

    protected final void registerHandlers()
    {
        super.registerHandlers();
        // The base handlers are registered first, and the new indicator is added after them with
        // index 0.
        addIndicator(0, Alarm.REPLACEMENT_REQUIRED, newEventObserver(EVENT_OID, false));
    }
}
