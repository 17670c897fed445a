/*
 * Sensor base that registers two loopback indicators for each index from 0 up to a count. The
 * count is 32 unless setCount changes it. Each indicator's check reads an OID that the subclass
 * supplies for that index.
 */
package unnamed;

import wmt.common.components.EventCatalog;
import wmt.common.framework.TributaryStatus;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

public abstract class IndexedOidSensor extends AlarmSensorAdapter {
	private int count = 32;

	public IndexedOidSensor(String name, EventCatalog catalog,
			SensorModel model, Descriptor descriptor) {
		super(name, catalog, model, descriptor);
	}

	/**
	 * Takes effect only if called before registerHandlers runs; the count must be positive.
	 */
	protected final void setCount(int count) {
		assert (count > 0);
		this.count = count;
	}

	protected final void registerHandlers() {
		super.registerHandlers();
		for (int i = 0; i < count; i++) {
			EventOID primary = getPrimaryOid(i);
			EventOID secondary = getSecondaryOid(i);
			// The secondary OID feeds the line-facing loopback and the primary OID the
			// radio-facing one.
			addIndicator(i, TributaryStatus.LINE_FACING_LOOPBACK, createCheck(secondary, false));
			addIndicator(i, TributaryStatus.RADIO_FACING_LOOPBACK, createCheck(primary, false));
		}
	}

	protected abstract EventOID getPrimaryOid(int index);

	protected abstract EventOID getSecondaryOid(int index);
}
