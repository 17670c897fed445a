/*
 * addItem writes into the ItemState it is given instead of returning a value; AlarmStateModel, for
 * example, sets the item's flags from its last poll.
 */
package wmt.common.sensormodels;

import unnamed.ItemState;

import wmt.common.framework.CompoundListener;

/**
 * A model of the terminal's active events that marks each event item it is handed with what it
 * knows of it, so a severity monitor can collect the highest severity of a card's events.
 */
public interface SeverityProvider extends CompoundListener {
    void addItem(ItemState item);
}
