/*
 * Fetches a sensor table from the component cache and exposes its rows, completion state and
 * errors. start builds the table key from the renderer's context. While the running flag is set,
 * the key uses only the profile keys; otherwise it also carries the rate, the forced flag and
 * true. start then registers restoreListener and runs the callback, and stop registers the same
 * listener for changes. Every method that reads sensor needs start to have run first.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.HasRenderer;

public final class SensorTask {

	private final ComponentCache cc;

	private final HasRenderer renderer;

	private final ProfileKey[] keys;

	private final ReleaseListener restoreListener = new ReleaseListener(this);

	private int countdown = 0;

	private boolean restoring = false;

	private boolean forced = false;

	Callback2 callback;

	private DataTable sensor;

	public SensorTask(ComponentCache cc, HasRenderer renderer, ProfileKey[] keys, Callback2 callback) {
		this.cc = cc;
		this.renderer = renderer;
		this.keys = keys;
		this.callback = callback;
	}

	/**
	 * The rate and the running flag are accessed under the object's lock, while forced is not.
	 */
	public synchronized void setRate(int rate) {
		assert rate >= 0;
		this.countdown = rate;
	}

	private synchronized int getRate() {
		return this.countdown;
	}

	public synchronized void setRunning(boolean isRunning) {
		this.restoring = isRunning;
	}

	public synchronized boolean isRunning() {
		return this.restoring;
	}

	public void start() {
		TableRadioObjectKey key;
		ContextId context = ContextId.of(this.renderer.getRenderer());
		if (this.isRunning()) {
			key = TableRadioObjectKey.forProfileKeys(context, this.keys);
		} else {
			// The rate, forced flag and true take part in the key only when the running flag is
			// off.
			key = TableRadioObjectKey.forKeyFlags(context, this.keys, this.getRate(), this.forced, true);
		}
		this.sensor = this.cc.getOrCreateTableFor(key);
		this.sensor.onAdded(this.restoreListener);
		// The callback runs right after the listener is registered, without waiting for the
		// table's rows.
		this.callback.getItems2();
	}

	public void stop() {
		this.sensor.onChanged(this.restoreListener);
	}

	public void setForced(boolean forced) {
		this.forced = forced;
	}

	/**
	 * Complete once the table has read its rows (its isReady tells of edits not yet written).
	 */
	public boolean isComplete() {
		return this.sensor.isActive4();
	}

	public int getSampleCount() {
		return this.sensor.getRowCount();
	}

	public Object getValue(int row, ProfileKey keyAcceleration) {
		return this.sensor.getValueAt(row, keyAcceleration);
	}

	public ValidationErrors getResult() {
		return this.sensor.getSnapshot();
	}

	public String[] getFailureMessage() {
		StringBuffer msgTf = new StringBuffer();
		// The text appends the error description from the table's snapshot.
		msgTf.append("Sensor Failed to load ").append(this.sensor.getSnapshot().describeErrors());
		return new String[] { msgTf.toString(), "" };
	}

}
