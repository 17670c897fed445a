/*
 * Controller for a radio's bandwidth, modulation and modem profile, edited through three fields
 * registered in one Dispatcher whose changes go to a RadioConfigChangeForwarder. radioConfig holds
 * the selected modem capacity and modulation, and events from it trigger refreshState before base
 * handling. setRadioState writes a capacity to both radioConfig and statusSource. Bandwidth is
 * held as an int scaled by 1000 and converted to and from BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Attributes2;

public final class RadioConfigPanel extends BaseController implements ValueListener2 {
    private Dispatcher pollGroup;
    /**
     * Accepts 1 up to Integer.MAX_VALUE.
     */
    private final RangedIntParameter intervalField = new RangedIntParameter("", MibObjectRegistry.unityRmConfigBandwidth,
            new DottedNumber(0), 1, 1, Integer.MAX_VALUE);
    private final ValueField modulationField = new ValueField(
        Modulation.modulationSetting, "modulation", MibObjectRegistry.unityRmConfigModemModulation, new DottedNumber(0),
        Modulation.NONE);
    private final ValueField modemProfileField = new ValueField(
        ModemProfile.PROFILE_TYPE, "modem profile", MibObjectRegistry.unityRmConfigModemProfile,
        new DottedNumber(0), ModemProfile.UNKNOWN);
    private final ModelValue statusSource;
    private final SelectedSettings radioConfig;

    /**
     * @param container Container this control will live in.
     * @param statusSource2 Status source to use.
     */
    public RadioConfigPanel(Descriptor container,
            ModelValue statusSource2, SelectedSettings radioConfig2) {
        super(container);
        radioConfig = radioConfig2;
        Checks.notNull(statusSource2);
        statusSource = statusSource2;
        pollGroup = new Dispatcher(new RadioConfigChangeForwarder(this));
        pollGroup.register(intervalField);
        pollGroup.register(modulationField);
        pollGroup.register(modemProfileField);
        // statusSource must also be an ActivityReporter, and radioConfig both an ActivityReporter
        // and a ConnectionHandler, or these casts throw ClassCastException.
        listenTo((ActivityReporter) statusSource);
        listenTo((ActivityReporter) radioConfig);
        addDependant((ConnectionHandler) radioConfig);
    }

    protected final void onEvent(Attributes2 evt) {
        // Only radioConfig events refresh state here; every event, including those, still goes to
        // the base handler.
        if (evt.getSource() == radioConfig) {
            refreshState();
        }
        super.onEvent(evt);
    }

    protected final void refreshState() {
        super.refreshState();
    }

    public final ModemCapacity getRadioState() {
        return radioConfig.getItems2();
    }

    public final BandwidthModulationSetting getTimeRange() {
        return BandwidthModulationSetting.of(
            modulationField.getCurrent().getCode(),
            BinaryCodec.unsignedToDecimal(intervalField.getCurrentInt()));
    }

    public final void setRadioState(ModemCapacity value) {
        radioConfig.setSelectedItem(value);
        statusSource.setValue(value);
    }

    /**
     * Sets the time range.
     * 
     * @param range
     *            The time range.
     */
    public final void setTimeRange(BandwidthModulationSetting range) {
        // The two field writes are bracketed by setUpdating(true) and setUpdating(false).
        setUpdating(true);
        intervalField.setValue(
                (int) range.getBandwidth().multiply(new BigDecimal(BigInteger.valueOf(1000), 0)).longValue());
        modulationField.setCurrent(range.getModulation());
        setUpdating(false);
    }
    
    public final void setModemProfile(ModemProfile profile) {
        modemProfileField.setCurrent(profile);
    }

    public final ModemProfile getModemProfile() {
        return (ModemProfile) modemProfileField.getCurrent();
    }

    public final boolean isStatusAvailable() {
        // The result comes from statusSource.reset().
        return statusSource.reset();
    }

    public final Modulation getModulation() {
        return radioConfig.getText();
    }

    public final void setModulation(Modulation value) {
        radioConfig.setSettings(value);
    }
    
    public final Dispatcher getPollGroup() {
        return pollGroup;
    }
}
