package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import wmt.common.framework.BaseController;
import wmt.common.framework.DataItem;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Pollable;

/**
 * Holds the bandwidth, modulation and modem profile fields in one poll group and re-evaluates when
 * the radio configuration changes.
 */
public final class RadioConfigPanel extends BaseController implements ValueListener2 {
    private PollGroup pollGroup;
    private final IntervalField intervalField = new IntervalField("", MibObjectRegistry.channelBandwidth,
            new DottedNumber(0), 1, 1, Integer.MAX_VALUE);
    private final ValueField modulationField = new ValueField(
        Modulation.modulationSetting, "modulation", MibObjectRegistry.modulation, new DottedNumber(0),
        Modulation.defaultModulation);
    private final ValueField modemProfileField = new ValueField(
        ModemProfile.profileSetting, "modem profile", MibObjectRegistry.modemProfile,
        new DottedNumber(0), ModemProfile.defaultProfile);
    private final StatusSource statusSource;
    private final RadioConfig radioConfig;

    /**
     * @param container Container this control will live in.
     * @param statusSource2 Status source to use.
     */
    public RadioConfigPanel(Descriptor container,
            StatusSource statusSource2, RadioConfig radioConfig2) {
        super(container);
        radioConfig = radioConfig2;
        Checks.notNull(statusSource2);
        statusSource = statusSource2;
        pollGroup = new PollGroup(new ForwardingListener5(this));
        pollGroup.register(intervalField);
        pollGroup.register(modulationField);
        pollGroup.register(modemProfileField);
        listenTo((DataItem) statusSource);
        listenTo((DataItem) radioConfig);
        addPollable((Pollable) radioConfig);
    }

    protected final void handleChange(Attributes2 evt) {
        // Only changes from the radio configuration trigger a recalculation; the base class
        // handles every event.
        if (evt.getSource() == radioConfig) {
            recalculate();
        }
        super.handleChange(evt);
    }

    protected final void updateState() {
        super.updateState();
    }

    public final ModulationType getRadioState() {
        return radioConfig.getModulationType();
    }

    public final BandwidthModulationSetting getTimeRange() {
        return BandwidthModulationSetting.of(
            modulationField.getItem().getValue(),
            BinaryCodec.decode(intervalField.getIntValue()));
    }

    public final void setRadioState(ModulationType value) {
        radioConfig.setModulationType(value);
        // Set in both the configuration and the status source so the two agree.
        statusSource.setModulationType(value);
    }

    /**
     * Sets the time range.
     * 
     * @param range
     *            The time range.
     */
    public final void setTimeRange(BandwidthModulationSetting range) {
        // The updating flag is held while both fields change together.
        setUpdating(true);
        intervalField.setIntValue(
                (int) range.getBandwidth().multiply(new BigDecimal(BigInteger.valueOf(1000), 0)).longValue());
        modulationField.setItem(range.getModulation());
        setUpdating(false);
    }
    
    public final void setModemProfile(ModemProfile profile) {
        modemProfileField.setItem(profile);
    }

    public final ModemProfile getModemProfile() {
        return (ModemProfile) modemProfileField.getItem();
    }

    public final boolean isStatusAvailable() {
        return statusSource.isAvailable();
    }

    public final Modulation getModulation() {
        return radioConfig.getModulation();
    }

    public final void setModulation(Modulation value) {
        radioConfig.setModulation(value);
    }
    
    public final PollGroup getPollGroup() {
        return pollGroup;
    }
}
