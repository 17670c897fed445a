/*
 * Looks up five models from the validator's settings for one server type, casts each to the type
 * its getter returns, and registers every one with the validator, first as a dependant and then as
 * a child. After construction the holder only hands back these references and never reassigns
 * them.
 */
package wmt.common.framework;

import unnamed.AtpcController;
import unnamed.ComboSource;
import unnamed.ModelId;
import unnamed.NumericParameters;
import unnamed.ServerType;
import unnamed.SettingsModel;

final class ModelHolder {
    public ModelHolder(PathValidator validator, ServerType serverType) {
        // All five lookups pass true as the third argument and run before any registration, so a
        // lookup that yields an object of the wrong type fails here with ClassCastException and
        // leaves the validator with no dependants or children added.
        shelfModel = (NumericParameters)(validator.settings.lookup(ModelId.frequencyRangesModel, serverType, true));
        eventModel = (NameResolver)(validator.settings.lookup(ModelId.modemModel, serverType, true));
        alarmModel = (SettingsModel)(validator.settings.lookup(ModelId.txPowerModel, serverType, true));
        slotModel = (AtpcController)(validator.settings.lookup(ModelId.atpcModel, serverType, true));
        portModel = (ComboSource)(validator.settings.lookup(ModelId.peerModel, serverType, true));
        // Every model is made a dependant before any of them is added as a child.
        validator.addDependant(shelfModel, true);
        validator.addDependant(eventModel, true);
        validator.addDependant(alarmModel, true);
        validator.addDependant(slotModel, true);
        validator.addDependant(portModel, true);
        validator.addChild(shelfModel);
        validator.addChild(eventModel);
        validator.addChild(alarmModel);
        validator.addChild(slotModel);
        validator.addChild(portModel);
    }

    public final NameResolver getEventModel() {
        return eventModel;
    }

    public final NumericParameters getShelfModel() {
        return shelfModel;
    }

    public final SettingsModel getAlarmModel() {
        return alarmModel;
    }

    public final AtpcController getSlotModel() {
        return slotModel;
    }

    public final ComboSource getPortModel() {
        return portModel;
    }

    private NameResolver eventModel;
    private NumericParameters shelfModel;
    private SettingsModel alarmModel;
    private AtpcController slotModel;
    private ComboSource portModel;
}
