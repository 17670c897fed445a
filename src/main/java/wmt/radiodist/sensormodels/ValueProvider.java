/*
 * Presents the owner's loader as a value holder: getValues wraps it in a status source view,
 * getValue loads by a context id made from the location's alternate key, and setValue ignores its
 * argument.
 */
package wmt.radiodist.sensormodels;

import unnamed.ArrayValue;
import unnamed.ValueHolder;
import unnamed.StatusSourceValueView;

import wmt.common.framework.ContextId;
import wmt.common.framework.PhysicalLocation;

final class ValueProvider implements ValueHolder {
	private PhysicalLocation config;
	private MultiChannelSensorModel2 owner;

	ValueProvider(MultiChannelSensorModel2 paramMultiChannelSensorModel,
			PhysicalLocation paramPhysicalLocation) {
		this.owner = paramMultiChannelSensorModel;
		this.config = paramPhysicalLocation;
	}

	public final ArrayValue[] getValues() {
		return new ArrayValue[] { new StatusSourceValueView(
				this.owner.loader) };
	}

	public final Object getValue() {
		// Loads again on every call; nothing is kept between calls.
		return this.owner.loader.load(ContextId.of(this.config.getAltKey()));
	}

	public final void setValue(Object paramObject) {
	}
}
