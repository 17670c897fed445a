/*
 * Maps selection indices to sensor events and back by reading the owner's state list on every
 * call, so it keeps no copy.
 */
package wmt.common.components;

import wmt.common.sensormodels.SensorEvent;

/**
 * Resolves selection indices against the owning browser's state list, the state changes of the
 * selected event, so indices shift whenever that list is reordered.
 */
final class ItemModelAdapter extends ItemSelectionModel {
	private EventBrowser owner;

	ItemModelAdapter(EventBrowser owner) {
		super(owner);
		this.owner = owner;
	}

	protected final SensorEvent getItemAt(int idx) {
		// The cast assumes every item in the state list is a SensorEvent.
		return (SensorEvent) owner.stateList.getItems2().get(idx);
	}

	protected final int indexOfItem(SensorEvent event) {
		return owner.stateList.getItems2().indexOf(event);
	}
}
