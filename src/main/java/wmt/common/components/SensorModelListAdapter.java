/*
 * Selection model adapter that maps between row indexes and sensor events through the owning
 * browser's event list, using get by position and indexOf.
 */
package wmt.common.components;

import wmt.common.sensormodels.SensorEvent;

final class SensorModelListAdapter extends ItemSelectionModel {
	private EventBrowser owner;

	SensorModelListAdapter(EventBrowser owner) {
		super(owner);
		this.owner = owner;
	}

	protected final SensorEvent getItemAt(int idx) {
		return (SensorEvent) owner.eventList.getItems2().get(idx);
	}

	protected final int indexOfItem(SensorEvent sensor) {
		return owner.eventList.getItems2().indexOf(sensor);
	}
}
