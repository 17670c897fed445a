/*
 * Sample filter that passes sensor events whose event OID equals the one set; until an ID is set,
 * every event passes.
 */
package wmt.common.components;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorEvent;

public final class EventOidComponent extends AbstractSampleFilter {
    private EventOID eventId = null;
    
    public EventOidComponent(String name) {
        super(name);
    }
    
    public void setEventId(EventOID id) {
        if (id == null) {
            throw new IllegalArgumentException();
        }
        
        // Only a real change fires, so setting the same ID twice notifies listeners once.
        if ((eventId == null) || !eventId.equals(id)) {
            eventId = id;
            
            fireChanged();
        }
    }

    public boolean accepts(SensorEvent item) {
        boolean passesFilter = true;
        
        if (eventId != null) {
            passesFilter = item.getEventOid().equals(eventId);
        }
        
        return passesFilter;
    }
}
