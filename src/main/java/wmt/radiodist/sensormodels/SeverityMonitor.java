/*
 * Keeps one alarm severity and releases dependants whenever it changes. With no SeverityProvider,
 * the value is the event severity polled through a RouteSessionSet, which readPolledSeverity
 * copies into pollSeverity before recomputing. With a provider, computeSeverity instead takes the
 * highest qualifying severity among the events defined for the terminal and card type. Start,
 * stop, rate and active changes drive the route sessions. On dispose, ResetOnEventListener puts
 * the polled value back to INDETERMINATE and recomputes.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.BigNumber;
import unnamed.ComponentCache;
import unnamed.DottedNumber;
import unnamed.ItemState;
import unnamed.MibObjectRegistry;
import unnamed.ObjectDefinitions;
import unnamed.ProfileKey;
import unnamed.RouteSessionSet;
import unnamed.TerminalType;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Marker2;
import wmt.common.framework.LayoutListener;
import wmt.common.framework.TimedComponent;
import wmt.common.sensormodels.SeverityProvider;
import wmt.common.sensormodels.SeverityValueInterface;

/**
 * Exposes the severity polled through a {@link RouteSessionSet}, or the
 * highest severity collected from a {@link SeverityProvider}, as a
 * {@link SeverityValueInterface}.
 */
public final class SeverityMonitor extends TimedComponent
        implements SeverityValueInterface {

    final RouteSessionSet routeSessions;
    /**
     * Written by readPolledSeverity and ResetOnEventListener. It is read only when there is no
     * severity source.
     */
    AlarmSeverity pollSeverity = AlarmSeverity.INDETERMINATE;
    /**
     * Last computed result. It stays INDETERMINATE until the first computation.
     */
    private AlarmSeverity severity = AlarmSeverity.INDETERMINATE;
    private SeverityProvider severitySource;
    private final TerminalType terminalType;
    private final CardType cardType;

    /**
     * Creates a new instance of this class, and immediately finishes
     * it.
     */
    public SeverityMonitor(Descriptor d, TerminalType t,
                           CardType k,
                           ComponentCache b, HasRenderer hr,
                           SeverityProvider p,
                           EventOID oid) {
        super(d);
        // The lifecycle's dispose resets pollSeverity to INDETERMINATE and recomputes.
        emit(new ResetOnEventListener(this));
        terminalType = t;
        cardType = k;
        severitySource = p;
        // Polls the single eventSeverity object at the instance built from the event OID plus a
        // trailing 0 arc.
        routeSessions = new RouteSessionSet(b, hr, new ProfileKey[]{
                    MibObjectRegistry.eventSeverity
                },
                parseOid(oid),
                new ReloadListener(this));

        finish(true);
        setSticky();

        // Without a provider there is nothing to attach, and computeSeverity falls back to the
        // polled value.
        if(severitySource != null) {
            addDependant(severitySource);
            addChild(severitySource);
        }
    }

    protected final void onEvent(Attributes2 attrs) {
        computeSeverity();
    }

    public final AlarmSeverity getSeverity() {
        assert reset();
        return severity;
    }

    final void computeSeverity() {
        AlarmSeverity oldval = severity;
        AlarmSeverity newval;

        if(severitySource == null) {
            newval = pollSeverity;
        } else {
            // accumulate severity for all events for certain card
            newval = AlarmSeverity.CLEARED;
            for(Iterator it = ObjectDefinitions.getInstance()
                    .getObjectsFor(terminalType, cardType).iterator();
                    it.hasNext(); ) {
                EventDescriptor ed = (EventDescriptor) it.next();
                ItemState si = new ItemState(ed);
                // Each event gets a fresh ItemState, which the provider fills in before its flags
                // and severity are tested.
                severitySource.addItem(si);
                // An event counts only if it is dirty, selectable and above INFORMATIONAL. The
                // highest such severity wins.
                if(si.isDirty() &&
                        si.isSelectable() &&
                        si.getMeta().isHigherThan(AlarmSeverity.INFORMATIONAL) &&
                        si.getMeta().isHigherThan(newval)) {
                    newval = si.getMeta();
                }
            }
        }
        severity = newval;
        assert severity != null;

        // Dependants are released only on a change, so an unchanged recomputation sends no
        // notification.
        if(oldval != newval) {
            releaseDependants();
        }
    }

    public final void setName(String name) {
        setServiceName(name);
    }

    protected final void onRateChanged(int newval) {
        // The poll timeout follows the component's rate.
        routeSessions.setTimeoutMs(getRate());
    }

    protected final void onActiveChanged(boolean b) {
        routeSessions.setPaused(!b);
    }

    protected final void doStart() {
        routeSessions.start();
    }

    protected final void describe() {
        routeSessions.stop();
    }

    /**
     * Hooks this instance into a markable customizer.
     */
    public final void onResult(Marker2 m) {
        LayoutListener s = (LayoutListener) m;
        if(!clearRegistrations()) {
            s.onFlagChanged(true);
        }

        // While inactive, the customizer is shown INDETERMINATE whatever the computed severity is.
        if(isActive6()) {
            s.onViewChanged(getSeverity());
        } else {
            s.onViewChanged(AlarmSeverity.INDETERMINATE);
        }
    }

    /**
     * Each dotted token is parsed as a signed Byte, so any arc above 127 throws
     * NumberFormatException. A 0 arc is appended, so "1.3.6" becomes the bytes 1, 3, 6, 0.
     */
    private static DottedNumber parseOid(EventOID oid) {
        StringTokenizer st = new StringTokenizer(oid.getDotString(), ".");
        List tmp = new ArrayList();
        while(st.hasMoreTokens()) {
            tmp.add(new Byte(st.nextToken()));
        }
        assert tmp.size() > 0;
        tmp.add(new Byte((byte) 0));
        byte[] out = new byte[tmp.size()];
        for(int i = 0; i < out.length; i++) {
            out[i] = ((Byte) tmp.get(i)).byteValue();
        }
        return new DottedNumber(out);
    }

    /**
     * Takes over the severity polled by the route sessions, if they have
     * a response; an unreadable value counts as cleared.
     */
    static void readPolledSeverity(SeverityMonitor monitor) {
        // Until the sessions hold a response, the earlier pollSeverity is kept.
        if(monitor.routeSessions.isReady()) {
            AlarmSeverity polled;
            try {
                polled = AlarmSeverity.fromLevel(((BigNumber) monitor.routeSessions
                        .getResult(MibObjectRegistry.eventSeverity)).intValue());
            } catch(Exception e) {
                // A missing result or a failed cast or conversion is treated as CLEARED.
                polled = AlarmSeverity.CLEARED;
            }
            monitor.pollSeverity = polled;
            // The manager is notified before the recomputation, which then releases dependants if
            // the value changed.
            monitor.notifyManager();
            monitor.computeSeverity();
        }
    }
}
