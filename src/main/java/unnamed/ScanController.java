/*
 * Pages through table rows by sending GET_NEXT requests for the keys in config and gathering the
 * replies. load submits one request for all keys at a given instance. handleStatus adds each
 * successful reply to the sorted pending map and records the instance to resume from. An
 * end-of-table or error reply hands the gathered rows or the status to the Sink and may start the
 * one-shot retry timer. Only one request is tracked, in pendingRequest, and apply cancels it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Timer;

import wmt.common.framework.ConnectionManager;

final class ScanController implements CircuitControl {
	TableRadioObjectKey config;
	final HashSet excluded = new HashSet();
	Sink listener;
	Packet pendingRequest;
	final Timer retryTimer;
	SortedMap pending = new TreeMap();
	private DottedNumber currentKey = new DottedNumber(0);
	private static boolean assertionsDisabled;
	private static Class cachedClass;

	static {
		Class cls = cachedClass;
		if (cls == null) {
			cls = new OpPanel[0].getClass().getComponentType();
			cachedClass = cls;
		}
		// The flag comes from the OpPanel class's desired assertion status, and keyOf's assertion
		// checks it.
		assertionsDisabled = !cls.desiredAssertionStatus();
	}

	public ScanController(TableRadioObjectKey config) {
		this.config = config;
		// The timer fires once after the configured delay; handleStatus starts it again after each
		// reply that ends a pass.
		retryTimer = new Timer(config.getDelay(), new ActionTriggerListener(this));
		retryTimer.setRepeats(false);
	}

	private void setKey(DottedNumber key) {
		// The resume key is tracked only in one-shot mode; otherwise setListener always restarts
		// from instance 0.
		if (config.isOneShot())
			currentKey = key;
	}

	public final void setItems(ProfileKey[] items, boolean load, ConnectionManager dispatcher) {
		List vdsList;
		(vdsList = new ArrayList(Arrays.asList(items))).removeAll(Arrays.asList(config.values()));
		ArrayList merged;
		if (!vdsList.isEmpty()) {
			// A request still in flight is cancelled and its partial rows are dropped before
			// config changes.
			if (isReadOnly())
				apply();

			(merged = new ArrayList(Arrays.asList(config.values()))).addAll(vdsList);
			this.config = TableRadioObjectKey.forKeyFlags(config.getKey(), (ProfileKey[]) merged
					.toArray(new ProfileKey[0]), config.getDelay(), config.isNotify(), config.isSync());
			if (load) {
				// For example, with config A,B, items A,C and B excluded, config becomes A,B,C and
				// the load covers A,C from instance 0.
				merged.removeAll(this.excluded);
				this.load(dispatcher, new DottedNumber(0),
						(ProfileKey[]) merged.toArray(new ProfileKey[0]));
			}
		}

	}

	public final void setFilter(Sink filter) {
		listener = filter;
	}

	public final boolean isReadOnly() {
		if (pendingRequest != null)
			return true;
		else
			return false;
	}

	public final void apply() {
		if (pendingRequest != null)
			pendingRequest.cancel();
		setKey(new DottedNumber());
		// The gathered rows are thrown away without being delivered to the Sink.
		pending.clear();
		pendingRequest = null;
	}

	public final void clear() {
		// The request is forgotten without being cancelled, unlike apply.
		pendingRequest = null;
		if (config.isOneShot())
			setKey(new DottedNumber());

	}

	public final boolean isBusy() {
		return config.hasNoDelay();
	}

	public final void setListener(ConnectionManager dispatcher) {
		// A new pass asks again for object types that earlier ended their table.
		excluded.clear();
		load(dispatcher, currentKey, config.values());
	}

	private void load(ConnectionManager dispatcher, DottedNumber instance, ProfileKey[] keys) {
		ConfigStatus status = new ConfigStatus();

		for (int i = 0; i < keys.length; ++i)
			status.add(ObjectDefinitions.createObjectFor(keys[i], instance, config.createSignal()));

		ScanStatusListener callback = new ScanStatusListener(this);
		if (config.isNotify()) {
			// Notify mode uses the named GET_NEXT operation, and the other modes use the group
			// GET_NEXT.
			pendingRequest = dispatcher.submit(callback, status, RangeSpec.descending(OperationType.NAMED_GET_NEXT));
		} else {
			pendingRequest = dispatcher.submit(callback, status, RangeSpec.descending(OperationType.GROUP_GET_NEXT));
		}

	}

	private static DottedNumber keyOf(ConfigStatus status) {
		Object[] values = status.getValues();
		// Callers must pass a status with at least one value; with assertions off, an empty one
		// throws ArrayIndexOutOfBoundsException.
		if (!assertionsDisabled && values.length <= 0)
			throw new AssertionError();
		BaseObject first;
		return (first = (BaseObject) values[0]).getInstance();
	}

	static Map toMap(ConfigStatus status) {
		Object[] values = status.getValues();

		Map map = new HashMap();
		for (int i = 0; i < values.length; ++i) {
			BaseObject object;
			// Each value is keyed by its definition, so a later object with the same definition
			// overwrites an earlier one.
			map.put((object = (BaseObject) values[i]).getDefinition(),
					ObjectDefinitions.readValue(object, object.getDefinition()));
		}

		// The row instance is also stored under DataTable.DEFAULT_SOURCE, but only when there are values.
		if (values.length > 0)
			map.put(DataTable.DEFAULT_SOURCE, ((BaseObject) values[0]).getInstance());

		return map;
	}

	static void handleStatus(ScanController controller, ConfigStatus status, Packet request) {
		SnmpStatus result;
		if ((result = status.getState()).isError()) {
			// No-such-instance marks the end of the table: the gathered rows are delivered in
			// ascending key order and these object types are excluded from further loads.
			if (result.isNoSuchInstance()) {
				if (result.isSessionTerminated()) {
					controller.pendingRequest = null;
				}
				controller.listener.accept(new ArrayList(controller.pending.values()));
				controller.excluded.addAll(Arrays.asList(status.getObjectTypes()));
				controller.pending.clear();
				// The retry is scheduled only when there is a delay and notify mode is off.
				if (!controller.config.hasNoDelay() && !controller.config.isNotify()) {
					controller.retryTimer.start();
					return;
				}
			} else {
				// On any other error the Sink receives the status, the resume key resets and no
				// request is tracked any more; a request whose session is still alive is cancelled
				// first.
				if (result.isSessionTerminated()) {
					controller.pendingRequest = null;
					controller.pending.clear();
					controller.listener.notifyChange(result);
					controller.setKey(new DottedNumber());
				} else {
					controller.setKey(new DottedNumber());
					controller.listener.notifyChange(result);
					if (controller.pendingRequest != null) {
						controller.pendingRequest.cancel();
					}
					controller.pendingRequest = null;
				}
				if (controller.config.isDelayed()) {
					controller.retryTimer.start();
					return;
				}
			}
		} else {
			// partial response: keep the rows and remember where to resume
			controller.pending.put(keyOf(status), toMap(status));
			controller.setKey(keyOf(status));
		}
	}
}
