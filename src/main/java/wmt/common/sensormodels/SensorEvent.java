/*
 * A log entry whose identity fields are fixed at construction; only the state and the notes text
 * change later. Many getters are aliases that return the same definition, context, alarm name,
 * timestamp or sequence under different names. The state is set from the active flag and can then
 * move once through activate. toString gives the line that the history report lists.
 */
package wmt.common.sensormodels;

import unnamed.DateFormatter2;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.EventState;
import wmt.common.framework.ZonedDate;

/**
 * One entry of the terminal's event log: which defined event happened, where and when, and its
 * state. An active event is raising and active until a later entry resolves it; an inactive one
 * is clearing.
 */
public final class SensorEvent {
    private final EventDescriptor definition;
    private final ContextId contextId;
    private final String alarmName;
    private final ZonedDate dateTime;
    private final int logIndex;
    private final int action;
    private final String definitionName;
    private final int sequence;
    /**
     * Exposed only through setDisplayName, hasNotes and getNotes.
     */
    private String displayName;
    /**
     * Starts as RAISING_AND_ACTIVE or CLEARING; activate sets it to RAISING, and nothing here sets
     * it back.
     */
    private EventState state;

    public SensorEvent(final EventDescriptor definition, final ContextId contextId,
            final String alarmName, final boolean active, final String instanceId,
            final ZonedDate dateTime, final int logIndex, final int action,
            final String displayName, final String definitionName, final int sequence) {
        this.definition = definition;
        this.contextId = contextId;
        this.alarmName = alarmName;
        // Keeps the object returned by clone instead of the caller's object. A null dateTime
        // throws NullPointerException here.
        this.dateTime = (ZonedDate) dateTime.clone();
        this.logIndex = logIndex;
        this.action = action;
        this.displayName = displayName;
        this.definitionName = definitionName;
        this.sequence = sequence;
        this.state = active ? EventState.RAISING_AND_ACTIVE : EventState.CLEARING;
    }

    /**
     * A later entry resolved this one: it was raised, and is no longer active.
     */
    public final void activate() {
        // Works from either starting state: a CLEARING entry also becomes RAISING. Afterwards
        // isActive returns false.
        state = EventState.RAISING;
    }

    public final EventState getEventState() {
        return state;
    }

    public final EventState getState() {
        return state;
    }

    public final EventState getStatus() {
        return state;
    }

    public final boolean isActive() {
        // Only RAISING_AND_ACTIVE counts; RAISING and CLEARING both give false.
        return state == EventState.RAISING_AND_ACTIVE;
    }

    public final EventDescriptor getCategory() {
        return definition;
    }

    public final EventOID getEventId() {
        return definition.getEventId();
    }

    public final EventOID getEventOid() {
        return definition.getEventId();
    }

    public final String getSensorName() {
        return definition.getName();
    }

    public final String getDescription() {
        return definition.getName();
    }

    public final AlarmSeverity getSeverity() {
        // The severity is read from the definition on every call and is not stored per entry.
        return definition.getHandler();
    }

    public final ContextId getContextId() {
        return contextId;
    }

    public final ContextId getLocation() {
        return contextId;
    }

    public final ContextId getSensor() {
        return contextId;
    }

    public final String getChannelName() {
        return contextId.getName();
    }

    public final String getName() {
        return alarmName;
    }

    public final String getTitle() {
        return alarmName;
    }

    public final String getEventName() {
        return alarmName;
    }

    public final ZonedDate getDateTime() {
        // All four timestamp getters return the same held clone, not a fresh copy.
        return dateTime;
    }

    public final ZonedDate getTime() {
        return dateTime;
    }

    public final ZonedDate getTimestamp() {
        return dateTime;
    }

    public final ZonedDate getTimeStamp() {
        return dateTime;
    }

    public final int getIndex() {
        return logIndex;
    }

    public final int getActionCode() {
        return action;
    }

    public final int getSequence() {
        return sequence;
    }

    public final int getId() {
        return sequence;
    }

    public final String getDefinitionName() {
        return definitionName;
    }

    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public final boolean hasNotes() {
        // A null text and an empty text both count as no notes.
        return displayName != null && displayName.length() > 0;
    }

    public final String getNotes() {
        return displayName;
    }

    /**
     * The entry as the history report's event list shows it: its date and time as the event
     * browser shows them, its location and its name.
     */
    public final String toString() {
        // Joins the formatted date, the context's name and the alarm name with two spaces between
        // each. The pattern gives the day name, day, month abbreviation, year, time to the
        // millisecond and the zone in parentheses.
        return DateFormatter2.formatDateWithMillis(dateTime.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)",
                dateTime.getZone(), false) + "  " + contextId.getName() + "  " + alarmName;
    }
}
