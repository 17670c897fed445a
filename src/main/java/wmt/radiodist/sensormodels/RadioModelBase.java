/*
 * Subclasses add one ControlEntry per control through addModel, and a TimedSensorModel then polls
 * them. writeConfig fills each request from all entries in the order they were added, and
 * handleCommand passes each reply to all of them. The rate becomes the poller's timeout, and
 * doStart, describe and the active flag start, stop and enable the poller.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ConfigStatus;
import unnamed.Preconditions;
import unnamed.SlotContext;

import wmt.common.framework.ControlId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ControlTimerStateListener;
import wmt.common.framework.TimedComponent;

/**
 * A radio model that polls a set of timed controls of one component (such as the protection
 * locks): each control is read as its remaining time and its state, and the listener that a view
 * registers for the control hears each new reading.
 */
public abstract class RadioModelBase extends TimedComponent implements RefreshableElementHandler, CommandHandler {
    private final HasRenderer renderer;
    /**
     * Filled by addModel; writeConfig, handleCommand and handle walk it in insertion order.
     */
    private final List entries = new ArrayList();
    private final TimedSensorModel poller;

    protected RadioModelBase(ExecutionHook hook, HasRenderer renderer, Descriptor descriptor) {
        super(descriptor);
        Preconditions.checkNotNull(hook, renderer);
        this.renderer = renderer;
        // A refused poll goes to this model's error monitor.
        this.poller = new TimedSensorModel(this, getFirstRange(), hook, renderer);
    }

    protected final void addModel(ControlEntry entry) {
        Preconditions.checkNotNull(entry);
        entries.add(entry);
    }

    /** The context of the component's objects. */
    public final SlotContext getItems2() {
        // Worked out from the renderer's name on each call; writeConfig takes it once per request
        // and uses it for every entry.
        return SlotContext.fromId(renderer.getRenderer().getName(), true);
    }

    /**
     * Registers the listener of one control; it hears the control's current reading at once.
     */
    public final void handle(ControlTimerStateListener listener, ControlId tag) {
        // Every entry with a matching ControlId gets the listener; a ControlId with no entry
        // leaves the listener unused.
        for (Iterator it = entries.iterator(); it.hasNext();) {
            ControlEntry entry = (ControlEntry) it.next();
            if (entry.matches(tag)) {
                entry.setListener(listener);
            }
        }
    }

    public void writeConfig(ConfigStatus request) {
        SlotContext context = getItems2();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            ((ControlEntry) it.next()).addRequests(request, context);
        }
    }

    /**
     * Gives each control its new reading; the model tells its own listeners when any changed.
     */
    public void handleCommand(Object[] values) {
        boolean changed = false;
        for (Iterator it = entries.iterator(); it.hasNext();) {
            // The non-short-circuit |= calls update on every entry. With ||, the entries after the
            // first change would keep their old readings and their listeners would hear nothing.
            changed |= ((ControlEntry) it.next()).update(values);
        }
        // Marked as updated on every reply, while the model's own listeners hear only replies that
        // changed a control.
        markUpdated();
        if (changed) {
            fireChanged();
        }
    }

    protected final void onRateChanged(int rate) {
        // The model's rate is passed to the poller as its timeout.
        poller.setTimeoutMs(getRate());
    }

    protected final void onActiveChanged(boolean active) {
        poller.setEnabled(active);
    }

    protected final void doStart() {
        poller.start();
    }

    protected final void describe() {
        poller.stop();
    }
}
