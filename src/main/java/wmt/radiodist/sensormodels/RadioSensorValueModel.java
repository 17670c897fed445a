/*
 * Keeps one double reading and a valid flag for a component's sensor, refreshed by a chain of
 * single polls. sendPoll sends one GROUP_GET for the sensor's object, and the reply or failure
 * ends that poll. restartPolling then arms a one-shot Swing timer that calls sendPoll again after
 * the model's rate. The polling flag, the packet in progress, value and valid are shared between
 * the timer, the reply path and callers, and are read and written under the model's own lock.
 * doStart begins the chain; describe and a deactivation break it by clearing polling and releasing
 * the packet.
 */
package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.Timer;

import unnamed.ComponentCache;
import unnamed.ConfigStatus;
import unnamed.IntegerValue;
import unnamed.ObjectDefinitions;
import unnamed.OperationType;
import unnamed.Packet;
import unnamed.ProfileKey;
import unnamed.RangeSpec;
import unnamed.SlotContext;
import unnamed.TerminalConnection;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.sensormodels.DoubleValueInterface;

/**
 * One reading of a radio or controller sensor (fade margin, forward power, temperature, supply),
 * named by its descriptor and polled from the terminal's object of that sensor at the model's
 * rate. The value is valid from the first reply until a poll fails.
 */
public final class RadioSensorValueModel extends TimedComponent implements DoubleValueInterface {

    /** The object definitions that hold the readings the sensors are named by. */
    private static final String[][] sensorObjects = {
        { "AtpcFadeMargin", "RF_A_T_P_C_FADE_MARGIN" },
        { "ForwardPower", "RF_FORWARD_POWER" }
    };

    /** The poll in progress, if any. */
    Packet radio = null;
    /** The component whose sensor this is. */
    final HasRenderer sensorInfo;
    /** The last reading the terminal gave. */
    int scale = 0;
    /**
     * Null when findObject found no definition; sendPoll then never sends, so the value stays
     * invalid.
     */
    private final ProfileKey sensorObject;
    private final StatusResponseHandler responseHandler = new StatusResponseHandler(this);
    /**
     * One-shot, so each poll arms it once and at most one next poll is pending. Its first delay of
     * 1000 ms is replaced by the rate on each restart.
     */
    private final Timer pollTimer;
    private final NumberFormat format = NumberFormat.getNumberInstance();
    private boolean polling = false;
    private boolean valid = false;
    private double value = 0.0;

    /**
     * The cache is not kept: the reading is polled through the connection.
     */
    public RadioSensorValueModel(Descriptor descriptor, ComponentCache cache, HasRenderer sensorInfo) {
        super(descriptor);
        this.sensorInfo = sensorInfo;
        this.sensorObject = findObject(descriptor.getName());
        this.pollTimer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                sendPoll();
            }
        });
        this.pollTimer.setRepeats(false);
    }

    public final synchronized boolean isValid() {
        return valid;
    }

    public final NumberFormat getFormat() {
        return format;
    }

    public final synchronized double getValue() {
        return value;
    }

    protected final void doStart() {
        synchronized (this) {
            polling = true;
        }
        sendPoll();
    }

    protected final void describe() {
        pausePolling();
    }

    protected final void onRateChanged(int rate) {
        // Takes getRate() rather than the argument; the new delay applies from the next poll that
        // is armed.
        pollTimer.setInitialDelay(getRate());
    }

    /**
     * A disabled model stops polling; enabled again while it runs, it polls again at once.
     */
    protected final void onActiveChanged(boolean active) {
        if (!active) {
            pausePolling();
        } else if (!needsUpdate() && clearRegistrations()) {
            doStart();
        }
    }

    /**
     * Stops polling: the poll in progress is dropped and no next poll follows until the model is
     * started again.
     */
    final void pausePolling() {
        synchronized (this) {
            polling = false;
            pollTimer.stop();
        }
        releasePoll();
    }

    final wmt.radiodist.sensormodels.ResultHandler getResultHandler() {
        return getFirstRange();
    }

    /**
     * Takes the last reading as the value; listeners hear of it only when it changed.
     */
    final void applyValueFormat() {
        boolean changed;
        synchronized (this) {
            // Compared before overwriting, so a first reading always counts as a change, even if
            // it equals the old value.
            changed = !valid || value != scale;
            value = scale;
            valid = true;
        }
        // Marked updated on every reply, and listeners are told outside the lock.
        markUpdated();
        if (changed) {
            fireChanged();
        }
    }

    /**
     * True while the model still polls, so the next reading is wanted.
     */
    final synchronized boolean needsUpdate() {
        return polling;
    }

    /**
     * A poll that had no reply makes the value invalid; the next poll follows at the usual rate.
     */
    final void onPollFailed() {
        boolean changed;
        synchronized (this) {
            changed = valid;
            valid = false;
        }
        if (changed) {
            fireChanged();
        }
        // A failure after pausePolling has cleared polling does not rearm the timer.
        if (needsUpdate()) {
            restartPolling(this);
        }
    }

    /**
     * Ends the poll just answered and sends the next one after the model's rate.
     */
    static void restartPolling(RadioSensorValueModel model) {
        model.releasePoll();
        synchronized (model) {
            if (model.polling) {
                // A negative rate becomes no delay: a getRate() of -1 arms the timer with 0 ms.
                model.pollTimer.setInitialDelay(Math.max(0, model.getRate()));
                model.pollTimer.restart();
            }
        }
    }

    final void sendPoll() {
        TerminalConnection connection = ConnectionManager.getInstance().getConnection();
        // Without a definition the model stays silent. Without a connection the poll counts as
        // failed, which invalidates the value and retries at the rate. A paused model just
        // returns.
        if (sensorObject == null || connection == null || !needsUpdate()) {
            if (sensorObject != null && connection == null) {
                onPollFailed();
            }
            return;
        }
        ConfigStatus request = new ConfigStatus();
        // One object, index 0, in the context named after the component's renderer; replies go to
        // responseHandler.
        request.add(new IntegerValue(SlotContext.fromId(sensorInfo.getRenderer().getName(), true), sensorObject, 0));
        try {
            Packet packet = connection.send(responseHandler, null, request, RangeSpec.single(OperationType.GROUP_GET));
            synchronized (this) {
                // Kept so that pausePolling and restartPolling can release this session later.
                radio = packet;
            }
        } catch (Exception e) {
            onPollFailed();
        }
    }

    private void releasePoll() {
        Packet packet;
        synchronized (this) {
            // Taking and clearing the packet under the lock means only one caller releases a given
            // packet; the release itself runs outside the lock.
            packet = radio;
            radio = null;
        }
        if (packet != null) {
            try {
                TerminalConnection.release(packet);
            } catch (Exception e) {
                // The session is gone with its connection.
            }
        }
    }

    /**
     * The object a sensor name reads: the one the table above gives it, else a definition of the
     * sensor's own name; none when the terminal's definitions have neither.
     */
    private static ProfileKey findObject(String name) {
        // Example: the name ForwardPower reads RF_FORWARD_POWER, while a name not in the table is
        // looked up as it stands.
        for (int i = 0; i < sensorObjects.length; i++) {
            if (sensorObjects[i][0].equals(name)) {
                return ObjectDefinitions.getInstance().getObject(sensorObjects[i][1]);
            }
        }
        return ObjectDefinitions.getInstance().getObject(name);
    }
}
