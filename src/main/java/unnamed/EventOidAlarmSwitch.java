/*
 * Records, per event OID, whether its alarm is used, and answers isAlarmEnabled from that map.
 * setAlarm accepts each OID once and reset clears them all; both notify dependants. With an owner,
 * the switch is active and startable only after onPrepare finds all of the owner's dependants
 * available. Without an owner, it is enabled from construction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;

public final class EventOidAlarmSwitch extends BaseController implements ViewMarker, AlarmUsageListener {
	private final Map alarmByEventOid = new HashMap();

	private ConnectionSource owner;

	/**
	 * Stays false with an owner until onPrepare sets it; with no owner it is true from
	 * construction.
	 */
	private boolean sourceEnabled;

	public EventOidAlarmSwitch(ConnectionSource owner, Descriptor d) {
		super(d);

		this.owner = owner;

		if (owner != null)
			addDependant((ConnectionHandler) owner);
		else
			this.sourceEnabled = true;

		initialize();
	}

	public final boolean isAlarmEnabled(EventOID eventOID) {
		if (eventOID == null)
			throw new NullPointerException();

		// An OID with no entry makes get return null, and the resulting exception is turned into
		// false.
		try {
			return ((Boolean) this.alarmByEventOid.get(eventOID)).booleanValue();
		} catch (NullPointerException e) {
		}
		return false;
	}

	public final void reset() {
		this.alarmByEventOid.clear();
		notifyWith(true);
	}

	/**
	 * Each OID may be set only once. Call reset() before reloading, or a repeated OID throws
	 * IllegalArgumentException.
	 */
	public final void setAlarm(boolean enabled, EventOID eventOID) {
		if (this.alarmByEventOid.containsKey(eventOID)) {
			throw new IllegalArgumentException(
					(new StringBuffer())
							.append("This Event OID: ")
							.append(eventOID.getDotString())
							.append(" is already in _alarmUsedByEventOID")
							.toString());
		}

		this.alarmByEventOid.put(eventOID, BooleanValues.box(enabled));
		notifyWith(true);
	}

	protected final void onPrepare() {
		super.onPrepare();

		this.sourceEnabled = ((this.owner == null) || (this.owner.hasAllDependantsAvailable()));
	}

	public final boolean isActive6() {
		if ((super.isActive6()) && (this.sourceEnabled))
			return true;

		return false;
	}

	protected final boolean canStart() {
		if ((super.canStart()) && (this.sourceEnabled))
			return true;

		return false;
	}

	/**
	 * The alarm-used reading of the terminal lands here, one alarm at a time.
	 */
	public final void setAlarmUsed(boolean used, EventOID alarm) {
		setAlarm(used, alarm);
	}
}
