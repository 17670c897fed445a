/*
 * Coordinates three lock controls for a radio channel: transmit online lock, receive online lock
 * and receive source lock. Each control is a StatefulController over the sensor model that offers
 * the selectable ProtectionLockMode values and defaults to off. All three controls share one
 * change handler and one closing callback. handle reports only the controls that are applying,
 * onFinish resets the controls, and onAbort re-applies them and refreshes the sensor model; the
 * text getters forward to the protection settings model.
 */
package unnamed;

import java.awt.Component;

import wmt.common.framework.BaseController;
import wmt.common.framework.ControlId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.StatefulController;
import wmt.radiodist.sensormodels.RefreshableElementHandler;

public final class RadioChannelController extends BaseController implements Selectable, RmHandler {
    private final ProtectionSettingsModel dataSource;
    private final RefreshableElementHandler sensorModel;
    private final StatefulController primaryBinding;
    private final StatefulController secondaryBinding;
    private final StatefulController tertiaryBinding;

    public RadioChannelController(final Descriptor descriptor,
                                  final ProtectionSettingsModel protectionsettingsmodel,
                                  final RefreshableElementHandler sensorcontext2) {
        super(descriptor);
        ArgumentChecks.checkNotNull(protectionsettingsmodel);
        dataSource = protectionsettingsmodel;
        sensorModel = sensorcontext2;
        // Both models are cast to ConnectionHandler, so each object passed in must implement it,
        // or construction fails with a ClassCastException.
        addDependant((wmt.common.framework.ConnectionHandler) dataSource);
        addDependant((wmt.common.framework.ConnectionHandler) sensorModel);
        disableTransitions(false);
        // One listener instance is shared by all three controls, so it receives changes from any
        // of them.
        final RadioChannelChangeHandler autoupdatelistener1 = new RadioChannelChangeHandler(this);
        primaryBinding = new StatefulController(sensorModel, new ControlId(ControlId.TX_ONLINE_LOCK), ProtectionLockMode.getSelectableValues(), ProtectionLockMode.off);
        secondaryBinding = new StatefulController(sensorModel, new ControlId(ControlId.RX_ONLINE_LOCK), ProtectionLockMode.getSelectableValues(), ProtectionLockMode.off);
        tertiaryBinding = new StatefulController(sensorModel, new ControlId(ControlId.RX_SOURCE_LOCK), ProtectionLockMode.getSelectableValues(), ProtectionLockMode.off);
        primaryBinding.addListener(autoupdatelistener1);
        secondaryBinding.addListener(autoupdatelistener1);
        tertiaryBinding.addListener(autoupdatelistener1);
        final ClosingCallback back = new ClosingCallback(this);
        primaryBinding.addListener(back);
        secondaryBinding.addListener(back);
        tertiaryBinding.addListener(back);
    }

    public final void handle(final ItemHandler itemhandler) {
        // Each control is checked on its own. The handler therefore gets zero to three calls,
        // always in the order TX online, RX online, RX source.
        if (primaryBinding.isApplying()) {
            itemhandler.handle(ControlId.TX_ONLINE_LOCK, primaryBinding.getCurrentState().getValue(), (ProtectionLockMode) primaryBinding.getCurrentState().getState());
        }

        if (secondaryBinding.isApplying()) {
            itemhandler.handle(ControlId.RX_ONLINE_LOCK, secondaryBinding.getCurrentState().getValue(), (ProtectionLockMode) secondaryBinding.getCurrentState().getState());
        }

        if (tertiaryBinding.isApplying()) {
            itemhandler.handle(ControlId.RX_SOURCE_LOCK, tertiaryBinding.getCurrentState().getValue(), (ProtectionLockMode) tertiaryBinding.getCurrentState().getState());
        }
    }

    /**
     * These getters forward to the settings model under different names: getText returns
     * dataSource.reset, getComboBoxModel returns dataSource.getText, and reset returns
     * dataSource.describe.
     */
    public final ProtectionType getItems2() {
        return dataSource.getItems2();
    }

    public final boolean getText() {
        return dataSource.reset();
    }

    public final String getComboBoxModel() {
        return dataSource.getText();
    }

    public final String reset() {
        return dataSource.describe();
    }

    /**
     * The component getters expose each control's component for layout: getFirstRange gives the TX
     * online lock, describe the RX online lock, and onOk the RX source lock.
     */
    public final Component getFirstRange() {
        return primaryBinding.getComponent();
    }

    public final Component describe() {
        return secondaryBinding.getComponent();
    }

    public final Component onOk() {
        return tertiaryBinding.getComponent();
    }

    protected final void onFinish() {
        // The controls are reset before the superclass finish logic runs.
        primaryBinding.reset();
        secondaryBinding.reset();
        tertiaryBinding.reset();
        super.onFinish();
    }

    protected final void onAbort() {
        // On abort each control re-applies its state and the sensor model refreshes, both before
        // the superclass abort runs.
        primaryBinding.apply();
        secondaryBinding.apply();
        tertiaryBinding.apply();
        sensorModel.refresh();
        super.onAbort();
    }

    public final ProtectionLockMode getItems() {
        // A current value of 0 is reported as off, whatever state object the control holds. Any
        // other value returns that state cast to ProtectionLockMode, and the two getters below
        // follow the same rule.
        if (secondaryBinding.getCurrentState().getValue() == 0) {
            return ProtectionLockMode.off;
        }
        return (ProtectionLockMode) secondaryBinding.getCurrentState().getState();
    }

    public final ProtectionLockMode getTertiaryValue() {
        if (tertiaryBinding.getCurrentState().getValue() == 0) {
            return ProtectionLockMode.off;
        }
        return (ProtectionLockMode) tertiaryBinding.getCurrentState().getState();
    }

    public final ProtectionLockMode getPrimaryValue() {
        if (primaryBinding.getCurrentState().getValue() == 0) {
            return ProtectionLockMode.off;
        }
        return (ProtectionLockMode) primaryBinding.getCurrentState().getState();
    }
}
