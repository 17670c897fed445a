/*
 * Keeps one group-set request open on the current terminal connection and rebuilds it after
 * failure. start and stop set the running flag and then connect or disconnect. connect has the
 * target fill a fresh message and sends it; a missing connection, a failed send or an alarm change
 * leads to retry, which releases the old request and starts a one-second timer whose firing
 * reconnects only while running. The flag, connection, request and message are read and written
 * under this object's lock, while sends run outside it.
 */
package wmt.radiodist.sensormodels;

import javax.swing.Timer;

import unnamed.AlarmChangeListener;
import unnamed.ConfigStatus;
import unnamed.Packet;
import unnamed.Preconditions;
import unnamed.OperationType;
import unnamed.RangeSpec;
import unnamed.TerminalConnection;
import unnamed.ValueEvent;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class PollingSensor extends SensorModelBase implements
		AlarmChangeListener {
	private Packet request = null;
	private ConfigStatus message = null;
	private TerminalConnection channel = null;
	/**
	 * Reply handler passed to every send; one instance serves all reconnects.
	 */
	private DataCallback listener5 = new DataCallback(this);
	SensorCallback target = null;
	boolean running = false;
	/**
	 * Fires after 1000 ms; retry starts it and the timer hook stops it, so each retry gives one
	 * reconnect attempt.
	 */
	Timer timer = null;

	public PollingSensor(ExecutionHook host, HasRenderer renderer) {
		super(host, renderer, null);
		this.timer = new Timer(1000, new ButtonActionListener(this));
	}

	public final void start() {
		synchronized (this) {
			this.running = true;
		}
		connect();
	}

	public final void stop() {
		synchronized (this) {
			this.running = false;
			this.timer.stop();
		}
		disconnect();
	}

	/**
	 * Must run before start, because connect hands every new message to the target without a null
	 * check.
	 */
	public final void setTarget(SensorCallback paramSensorCallback) {
		Preconditions.checkNotNull(paramSensorCallback);
		this.target = paramSensorCallback;
	}

	/**
	 * Fetches the connection from the manager on each call, so a reconnect uses whichever
	 * connection is current.
	 */
	final void connect() {
		TerminalConnection localTerminalConnection = ConnectionManager
				.getInstance().getConnection();
		synchronized (this) {
			this.channel = localTerminalConnection;
		}
		if (localTerminalConnection != null) {
			// Removing before adding keeps this sensor registered once, even when connect runs
			// again on the same connection.
			localTerminalConnection.removeListener(this);
			localTerminalConnection.addListener(this);
			PollingSensor localAnywhereSensor1 = this;
			ConfigStatus localConfigStatus;
			synchronized (this) {
				// A new message is built and filled by the target on every connect, so each
				// attempt sends what the target supplies at that moment.
				localAnywhereSensor1.message = new ConfigStatus();
				localAnywhereSensor1.target.onData(localAnywhereSensor1.message);
				localConfigStatus = localAnywhereSensor1.message;
			}
			try {
				DataCallback localDataCallback;
				TerminalConnection localTerminalConnection2;
				synchronized (localAnywhereSensor1) {
					localDataCallback = localAnywhereSensor1.listener5;
					localTerminalConnection2 = localAnywhereSensor1.channel;
				}
				Packet localPacket = localTerminalConnection2.send(
						localDataCallback, null, localConfigStatus,
						RangeSpec.single(OperationType.GROUP_SET));
				synchronized (localAnywhereSensor1) {
					localAnywhereSensor1.request = localPacket;
				}
			} catch (Exception localException1) {
				// A failed send takes the same retry path as a missing connection.
				localAnywhereSensor1.retry();
			}
			synchronized (this) {
			}
		} else {
			retry();
		}
	}

	/**
	 * Does nothing until a send has succeeded at least once; any exception from release or
	 * listener removal is swallowed.
	 */
	private void disconnect() {
		boolean i = false;
		synchronized (this) {
			i = this.request != null;
		}
		if (!i) {
			return;
		}
		try {
			TerminalConnection localTerminalConnection;
			Packet localPacket;
			synchronized (this) {
				localTerminalConnection = this.channel;
				localPacket = this.request;
			}
			if (localTerminalConnection != null) {
				TerminalConnection.release(localPacket);
				localTerminalConnection.removeListener(this);
			}
			return;
		} catch (Exception localException1) {
		}
	}

	/**
	 * Called on a missing connection, a failed send and an alarm change; disconnect runs first so
	 * the old request is released before the timer schedules a new connect.
	 */
	final void retry() {
		disconnect();
		synchronized (this) {
			this.timer.start();
		}
	}

	/**
	 * Any alarm change on the connection is treated as a reason to rebuild the request.
	 */
	public final void alarmChanged(ValueEvent paramV) {
		retry();
	}

	// Retry timer fired: stop it and reconnect if still running.
	static void onRetryTimer(PollingSensor paramPollingSensor) {
		boolean bool;
		synchronized (paramPollingSensor) {
			// Stopping the timer here makes each retry give one attempt, and connect runs only if
			// running was still set.
			paramPollingSensor.timer.stop();
			bool = paramPollingSensor.running;
		}
		if (bool) {
			paramPollingSensor.connect();
		}
	}
}
