/*
 * Keeps an ordered log of alarm events fed in by an event collector, with two maps beside the
 * list: one keyed by a LookupKey built from sequence, event id and timestamp, checked before an
 * entry is added, and one keyed by sequence number for entries that arrived raising and active.
 * addAlarmLog builds a SensorEvent, annotates its original context name with the configured
 * display name, drops it if its key is already indexed, then records it and acts on its action
 * code to resolve earlier active entries. When the context name store fires, onEvent re-annotates
 * every logged entry, and each change ends with notifyUpdate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventState;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.SensorEvent;
import wmt.radiodist.sensormodels.OidEventCollector;

public final class AlarmLog extends LifecycleComponent implements
        ChartHost {

    // Member variables 
    private final List alarmEntries = new ArrayList();
    /**
     * Maps each logged entry's LookupKey to the entry; addEvent refuses any entry whose key is
     * already here.
     */
    private Map entryIndex = new HashMap();
    /**
     * Maps a sequence number, as an Integer, to entries registered as raising and active; action
     * codes 1, 2 and 3 look entries up here to resolve them, and removeEntriesFor deletes resolved
     * ones again.
     */
    private Map entriesById = new HashMap();
    /**
     * Configured context display names, read by annotateContextName and watched for change events
     * in onEvent.
     */
    private final PropertyStore contextNames;
    /**
     * Numbers each new SensorEvent; it advances on every addAlarmLog call that gets past the
     * context id check, even when the entry is then dropped as already logged.
     */
    private int nextSequence = 0;
    
    // Constructor
    public AlarmLog(final Descriptor descr, final ItemCollection dummyAlarmSink, final OidEventCollector alarmSource, 
            final PropertyStore contextNames) {
        super( descr );

        // The sink and the name store must both be present before they are registered below.
        Preconditions.checkNotNull(dummyAlarmSink, contextNames); 

        this.contextNames = contextNames;
        
        addDependant((ConnectionHandler)dummyAlarmSink);
        addDependant((ConnectionHandler)contextNames);
        addDependant((ConnectionHandler)alarmSource);
        // Makes this log the collector's event sink, so incoming alarms are delivered here.
        alarmSource.setEventSink(this);

        addChild((ActivityReporter)contextNames);

    }

    // Refreshes the display names when the context names change
    protected final void onEvent( final Attributes2 e ) {
    	// Only change events from the name store matter here; events from other sources are
    	// ignored.
    	if( e.getSource() == contextNames ) {
    	    for(Iterator it = alarmEntries.iterator(); it.hasNext();) {
    	        final SensorEvent entry = (SensorEvent)it.next();
    	        // Each display name is rebuilt from the unannotated definition name, so a renamed
    	        // context replaces the old quoted name instead of being nested inside it.
    	        final String annotatedName = annotateContextName(entry.getDefinitionName());
    	    
    	        entry.setDisplayName(annotatedName);
    	    }
    	    // Listeners are told once, after every entry has been relabelled.
    	    notifyUpdate();
    	}
    }
    
    // Puts the configured name in front of a protection or ring context id
    private String annotateContextName(String orig) {
        if(orig == null) {
            return null;
        }        
        
        // "Prot" is searched first and "Ring" only when no "Prot" occurs; text with neither comes
        // back unchanged.
        int start = orig.indexOf("Prot");
        if(start == -1) {
            start = orig.indexOf("Ring");
        }
        if(start == -1) {
            return orig;
        }
        
        // The id is the six characters from the match, trimmed and lower-cased: "Alarm on Prot01
        // link" gives start 9 and id "prot01". An id that ContextId rejects leaves the text
        // unchanged.
        final String contextName = orig.substring(start, start + 6).trim().toLowerCase();
        if(!ContextId.isValid(contextName)) {
            return orig;
        }
        
        final String displayName = contextNames.getProperty(ContextId.of(contextName));
        
        String newContextName;
        // A name missing from the store shows as "Unknown" and an empty one as "Unnamed", so the
        // quotes never enclose an empty string.
        if(displayName == null) {
            newContextName = "Unknown";
        }
        else if(displayName.length() == 0) {
            newContextName = "Unnamed";
        }
        else {
            newContextName = displayName;
        }
        
        // Continuing the example with display name "East", the result is Alarm on "East" [prot01]
        // link; the tail starts one character past the id, dropping the separator there because "]
        // " brings its own space.
        StringBuffer sb = new StringBuffer();
        sb.append(orig.substring(0, start));
        sb.append("\"");
        sb.append(newContextName);
        sb.append("\" [");
        sb.append(contextName);
        sb.append("] ");
        sb.append(orig.substring(start + contextName.length() + 1));
        return sb.toString();
    }

    /**
     * Returns the backing list itself, not a copy, so later additions show through it.
     */
    public final List getItems2() {
        return alarmEntries;
    }
    
    /**
     * Latest logged entry, or null while the log is empty.
     */
    public final synchronized SensorEvent getText() {
        return (alarmEntries.size() > 0) ?  (SensorEvent)alarmEntries.get(alarmEntries.size()-1) : null;
    }
    
    public final void addAlarmLog(final EventDescriptor definition,
            final String contextName, 
            final String alarmName, 
            final boolean acknowledged,
            final String instanceId, 
            final ZonedDate dateTime, 
            final int logIndex, 
            final int action, final String origContextName) {
        final ContextId contextId;
        // The rethrown message carries the log index, context and definition, so a bad context can
        // be traced to the log entry that carried it.
        try {
            contextId = ContextId.of(contextName);
        } catch(IllegalArgumentException e) {
            throw new IllegalArgumentException("Can't get contextId for event log index: " + logIndex 
                    + ", context: " + contextName
                    + ", alarm definition: " + definition); 
        }
        assert contextId != null;
        // The annotated form becomes the display text, while the raw origContextName is kept
        // alongside it.
        final String origContextNameWithId = annotateContextName(origContextName);
        final SensorEvent newEntry = new SensorEvent( 
                definition,
                contextId,
                alarmName,
                acknowledged,
                instanceId,
                dateTime,
                logIndex,
                action,
                origContextNameWithId,
                origContextName,
                nextSequence++);
        // Checks that the SensorEvent holds its own date object rather than the caller's, so later
        // changes to dateTime cannot alter the logged time.
        assert newEntry.getDateTime() != dateTime : "SensorEvent should clone the radioDateTime!";
    
        // Null means an entry with the same LookupKey is already logged; nothing is recorded and
        // listeners are not notified.
        final SensorEvent added = addEvent(newEntry);
        if(added == null) {
            return;
        }
        
        alarmEntries.add(added);

        final LookupKey key = addToLookupKey(added);
        
        entryIndex.put(key, added);
        
        // Only entries that arrive raising and active are registered, which makes them resolvable
        // by later entries with action codes.
        if(added.getEventState() == EventState.RAISING_AND_ACTIVE) {
            final Integer lookupUid = new Integer(added.getSequence());
            entriesById.put(lookupUid, added);
        }
        
        // Action code 1 resolves the single registered entry found under this entry's index, code
        // 2 every registered entry in the same context, and code 3 every registered entry; other
        // codes are only logged.
        if(added.getActionCode() == 1) {
            final int evtId = added.getIndex();
            // An index of -1 means there is nothing to look up; an index with no registered entry
            // yields null, which resolveIfActive ignores.
            if(evtId != -1) {
                final Integer lookupUid = new Integer(evtId);
                resolveIfActive((SensorEvent)entriesById.get(lookupUid));
            }
        }
        else if(added.getActionCode() == 2) {
            removeEntriesFor(added.getContextId());
        }
        else if(added.getActionCode() == 3) {
            clearRegistrations();
        }
        notifyUpdate();
    }

    private SensorEvent addEvent(final SensorEvent entry) {
        // Skip entries that have already been logged
        final LookupKey key = addToLookupKey(entry);
        if(entryIndex.containsKey(key)) {
            return null;
        }

        return entry;
    }
    
    /**
     * The key combines sequence, event id, date and time to the second, and the zone's raw offset,
     * so milliseconds and daylight saving shifts do not change it.
     */
    private LookupKey addToLookupKey(final SensorEvent entry) {
        Calendar cal = entry.getDateTime().toCalendar();
        return new LookupKey(this,
                entry.getSequence(),
                entry.getEventId(),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND),
                cal.getTimeZone().getRawOffset());
    }
 
    private void clearRegistrations() {
        // Walks a snapshot of the registered entries; unlike removeEntriesFor, it leaves them
        // registered afterwards.
        final ArrayList entriesCopy = new ArrayList(entriesById.values());

        Iterator it = entriesCopy.iterator();
        while(it.hasNext()) {
            resolveIfActive((SensorEvent)it.next());
        }
    }

    private void removeEntriesFor(ContextId contextId) {
        final List entriesCopy = new ArrayList(entriesById.values());
        final List entriesToClear = new ArrayList();

        Iterator it = entriesCopy.iterator();
        while(it.hasNext()) {
            final SensorEvent entry = (SensorEvent)it.next();
            if(entry.getContextId().equals(contextId)) {
                final boolean b = resolveIfActive(entry);
                if(b) {
                    entriesToClear.add(entry);
                }
            }
        }
        
        // Only entries that were actually resolved are unregistered, under the same Integer
        // sequence key used when they were added; others in the context stay registered.
        for(int i = 0; i < entriesToClear.size(); i++) {
            final SensorEvent entryToClear = (SensorEvent)entriesToClear.get(i);
            entriesById.remove(new Integer(entryToClear.getSequence()));
        }
    }

    /**
     * Calls activate on an entry still in the raising-and-active state and returns true; null or
     * any other state returns false and changes nothing.
     */
    private static boolean resolveIfActive(SensorEvent e) {
        if(e != null) {
            if(e.getEventState() == EventState.RAISING_AND_ACTIVE) {
                e.activate();
                return true;
            }
        }
        return false;
    }


         
}
