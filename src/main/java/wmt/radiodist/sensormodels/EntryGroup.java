/*
 * Wraps one history bin of a bucket sensor model. The owner's type supplies the value, timestamp
 * and invalid-flag parameters for the given index, and all three are registered with one
 * dispatcher tied to the listener. getStamp, getData and isEnabled read their current values, and
 * createPanel returns that dispatcher.
 */
package wmt.radiodist.sensormodels;

import unnamed.DateTimeValue;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.BooleanParameter;
import unnamed.OctetStringValue;
import unnamed.PanelProvider;
import unnamed.StateChangeListener;

import wmt.common.components.StatsRecord;
import wmt.common.framework.ZonedDate;

final class EntryGroup implements PanelProvider {
	private final Dispatcher registry;
	private DateTimeValue timeRecord;
	private OctetStringValue valueRecord;
	private BooleanParameter flagRecord;
	final BucketSensorModel owner;

	public EntryGroup(BucketSensorModel paramBucketSensorModel,
			StateChangeListener paramStateChangeListener, DottedNumber paramDottedNumber) {
		this.owner = paramBucketSensorModel;

		this.registry = new Dispatcher(paramStateChangeListener);

		this.valueRecord = paramBucketSensorModel.type
				.historyBin(paramDottedNumber);

		this.timeRecord = paramBucketSensorModel.type.timestamp(
				paramDottedNumber, paramBucketSensorModel.timeSource);

		// The timestamp and flag are set silent before registration; the value record is not.
		this.timeRecord.setSilent(true);

		this.flagRecord = paramBucketSensorModel.type.invalidBin(paramDottedNumber);

		this.flagRecord.setSilent(true);

		this.registry.register(this.timeRecord);
		this.registry.register(this.valueRecord);
		this.registry.register(this.flagRecord);
	}

	public final ZonedDate getStamp() {
		return this.timeRecord.getCurrentDate();
	}

	public final Dispatcher createPanel() {
		return this.registry;
	}

	public final StatsRecord getData() {
		return new StatsRecord(this.valueRecord.getBytes());
	}

	/**
	 * Returns the raw state of the parameter that the owner's type created as the invalid bin.
	 */
	public final boolean isEnabled() {
		return this.flagRecord.isState();
	}
}
