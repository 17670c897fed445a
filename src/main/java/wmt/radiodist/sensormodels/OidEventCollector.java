package wmt.radiodist.sensormodels;

import java.util.Arrays;
import java.util.StringTokenizer;

import unnamed.AlarmLog;
import unnamed.BaseObject;
import unnamed.BinaryCodec;
import unnamed.LastIndexComponent;
import unnamed.DisplayStringObject;
import unnamed.DottedNumber;
import unnamed.IntegerValue;
import unnamed.MibObjectRegistry;
import unnamed.ObjectDefinitions;
import unnamed.OctetStringField;
import unnamed.Preconditions;
import unnamed.ConfigStatus;
import unnamed.SlotContext;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.framework.ZonedDate;

/**
 * A component that polls the terminal's event log for new events, and
 * passes each logged event to an {@link AlarmLog}.
 * <p>
 * Polling starts with the first {@link #doStart doStart} and occurs as a
 * sequence of two actions:
 * <ol>
 * <li>Get status will be asked for the latest saved index.
 * <li>Get data will be asked for the indexed row in the event data
 *     table.
 * </ol>
 * Upon parsing the row, the adapted event will be fed to the
 * event sink.
 */
public final class OidEventCollector extends TimedComponent
        implements SensorView, RadioCallback  {

    private final TableEntryPoller poller;
    private boolean pollerStarted = false;
    private AlarmLog eventSink = null;

    /**
     * Creates a new instance of the class.
     *
     * @param    preambleOid    an <code>byte[]</code> instance that holds
     *                 the fixed leading part of the event OIDs.
     */
    public OidEventCollector(Descriptor d, byte[] preambleOid, ExecutionHook h,
                             HasRenderer b,
                             LastIndexComponent signal) {
        super(d);
        Preconditions.checkNotNull(preambleOid);
        this.preambleOid = preambleOid;
        addDependant(signal);
        // The poller polls with a 5000 value taken as its interval, and it uses this object as its
        // callback.
        poller = new TableEntryPoller(this, getFirstRange(), h, b,
                5000,
                signal.getItems2(),
                new ValueComparator());
    }

    public final void setEventSink(AlarmLog l) {
        // The sink may only be set once; if it is never set, handleData fails inside its try block
        // and only logs the error.
        assert eventSink == null;
        eventSink = l;
    }

    protected final void onRateChanged(int newval) {
    }

    protected final void onActiveChanged(boolean b) {
    }

    protected final void doStart() {
        // The started flag keeps repeated starts from starting the poller twice; describe clears
        // the flag again.
        if(!pollerStarted) {
            poller.start();
            pollerStarted = true;
        }
    }
    
    protected final void describe() {
        poller.stop();
        pollerStarted = false;
    }

    /**
     * The order of these objects sets the indexes that handleData reads: user, time, state,
     * severity, text, previous, event ID, location and notes.
     */
    public final void handleResponse(ConfigStatus creator,
                                     DottedNumber showIndex) {
        creator.add(new DisplayStringObject(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogUser, showIndex));
        creator.add(new OctetStringField(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogTime, showIndex));
        creator.add(new IntegerValue(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogState, showIndex));
        creator.add(new IntegerValue(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogSeverity, showIndex));
        creator.add(new DisplayStringObject(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogText, showIndex));
        creator.add(new IntegerValue(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogPrevious, showIndex));
        creator.add(new OctetStringField(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogEventId, showIndex));
        creator.add(new DisplayStringObject(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogOccurrenceLocation, showIndex));
        creator.add(new DisplayStringObject(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogNotes, showIndex));
    }

    protected final void onStart() {
        super.onStart();
    }

    public final void handleStatus(ConfigStatus s) {
        s.add(new IntegerValue(SlotContext.TERMINAL_ENABLED,
                MibObjectRegistry.eventLogLatestSavedIndex,
                0));
    }

    public final void handleData(Object[] values) {
        // parse the output values and match them to an object
        final DisplayStringObject user = (DisplayStringObject) values[0];
        final String who = user.getDisplayString();
        final OctetStringField time = (OctetStringField) values[1];
        final byte[] netTime = time.getData();
        final IntegerValue state = (IntegerValue) values[2];
        // only the low 8 bits of the state are used
        final int stateCode = state.getValue();
        final int rawState = stateCode & 0xff;
        final IntegerValue severity = (IntegerValue) values[3];
        final int sevCode = severity.getValue();
        final DisplayStringObject comp = (DisplayStringObject) values[4];
        final String text = comp.getDisplayString();
        final IntegerValue pv = (IntegerValue) values[5];
        final int prevId = pv.getValue();
        final OctetStringField eidf = (OctetStringField) values[6];
        final byte[] eventId = eidf.getData();
        // The location is taken from the event-ID instance's first arc minus one, so row 1 gives
        // location 0.
        final int locationId = ((BaseObject) values[6]).getInstance().getPartValue(0) - 1;
        final DisplayStringObject locationDevice = (DisplayStringObject) values[7];
        final String locationDeviceName =
                locationDevice.getDisplayString()
                        .toLowerCase();
        final DisplayStringObject notes = (DisplayStringObject) values[8];

        String slotText;
        StringTokenizer st = new StringTokenizer(locationDeviceName);
        if(st.countTokens() == 2) {
            // a two-word location keeps only its second word
            st.nextToken();
            slotText = st.nextToken();
        } else {
            slotText = locationDeviceName;
        }

        String slotId = ContextId.safeName(slotText);
        if(slotId.equals("terminal")) {
            slotId = "terminal";
        }

        ZonedDate when;
        try {
            when = BinaryCodec.decodeTime(netTime);
        } catch(RuntimeException e) {
            // skip events with an undecodable time
            return;
        }
        
        // Only characters 22 to 54 of the text are kept; a shorter text keeps what it has of
        // that range.
        String message = text.substring(Math.min(22, text.length()),
                Math.min(54, text.length())).trim();
        // An odd low byte of the state marks the event as active, so 0x0103 counts as active.
        boolean active = (rawState % 2) == 1;
        try {
            EventOID oid = new EventOID(oidSuffixString(eventId));
            EventDescriptor descriptor = ObjectDefinitions.getInstance().getEvent(oid);
            // An event that is not defined locally is added with a descriptor built from the
            // logged message and severity.
            if(descriptor == null) {
                descriptor = new EventDescriptor(
                        oid,
                        message.trim(),
                        0,
                        true,
                        AlarmSeverity.fromLevel(sevCode),
                        null
                );
            }

            eventSink.addAlarmLog(
                    descriptor,
                    slotId,
                    message,
                    active,
                    who,
                    when,
                    locationId,
                    prevId - 1 < 0 ? -1 : prevId - 1,
                    notes.getDisplayString()
            );
        } catch(Exception e) {
            System.out.println("Event can't be added! "
                    + formatBytes(eventId));
            e.printStackTrace(System.out);
        }
    }

    /**
     * Polls at the latest saved index when that index is below the current base's first arc, and
     * otherwise keeps the base; a base without a first arc counts as 0.
     */
    public final DottedNumber createRequest(DottedNumber base,
                                            Object[] latestSlot) {
        IntegerValue iv = (IntegerValue) latestSlot[0];
        int off = iv.getValue();
        int window;
        try {
            window = base.getPartValue(0);
        } catch(IllegalArgumentException ie) {
            window = 0;
        }
        DottedNumber nexti;
        // never move the poll past the latest saved index
        if(off < window) {
            nexti = new DottedNumber(off);
        } else {
            nexti = base;
        }
        return nexti;
    }

    /**
     * The poll has read the log up to its latest entry: the collector holds the terminal's events
     * and is ready.
     */
    public final void reset2() {
        markUpdated();
        notifyManager();
    }

    private final byte[] preambleOid;

    /**
     * Strips the preamble and renders the remaining bytes as unsigned dotted arcs. With a 3-byte
     * preamble, the bytes {p0,p1,p2,5,200} give "5.200". The OID must have at least one byte past
     * the preamble.
     */
    private String oidSuffixString(byte[] fullOid) {
        if(fullOid.length < preambleOid.length + 1) {
            throw new IllegalArgumentException("OID is not big enough");
        }
        byte[] preamble = new byte[preambleOid.length];
        System.arraycopy(fullOid, 0, preamble, 0, preamble.length);
        if(Arrays.equals(preamble, preambleOid)) {
            StringBuffer b = new StringBuffer();
            for(int i = preamble.length; i < fullOid.length; i++) {
                b.append(fullOid[i] & 0xff);
                if(i != fullOid.length - 1) {
                    b.append('.');
                }
            }
            return new String(b);
        } else {
            throw new IllegalArgumentException("OID does not have correct preamble.\n" +
                    "Was:      " + formatBytes(fullOid) +
                    "\nExpected: " + formatBytes(preambleOid));
        }
    }

    /**
     * Every value is followed by a comma, including the last, so {1,255} gives "1,255,".
     */
    private static String formatBytes(byte[] b) {
        String out = "";
        for(int i = 0; i < b.length; i++) {
            int next = b[i] & 0xff;
            out += next + ",";
        }
        return out;
    }
}
