/*
 * Validates modem capacity and bandwidth-modulation choices and tracks the license pair that the
 * sensor model reports for the target. The constructor registers all four collaborators as
 * dependants and children, so their change events reach onEvent. Events from the selection panel
 * or the sensor model re-read the license pair, while bus configuration or routing changes only
 * send an update notification. Each check returns an AlarmSet that is empty when the setting is
 * acceptable and holds one keyed notice otherwise.
 */
package wmt.common.components;

import unnamed.BandwidthModulationSetting;
import unnamed.LicensePair;
import unnamed.ModeComponent;
import unnamed.ModemCapacity;
import unnamed.Preconditions;
import unnamed.PortRouting;
import unnamed.SelectionPanel;
import unnamed.ComponentEntry;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FailureType;
import wmt.common.framework.KeyedLabel;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Named;
import wmt.common.sensormodels.AbstractSensorModel2;

public final class ModemSettingsPanel extends LifecycleComponent implements ComponentView, CompoundListener
{
    private final Named target;

    private final SelectionPanel modemSettings;

    private final AbstractSensorModel2 sensorModel;

    private final ModeComponent busConfig;

    /**
     * The pair starts as the default, so a target with no license pair causes no notification on
     * the first read.
     */
    private LicensePair currentSetting = LicensePair.DEFAULT;

    private PortRouting validator;

    public ModemSettingsPanel(Descriptor descriptor, Named target, SelectionPanel modemSettings, AbstractSensorModel2 sensorModel, ModeComponent busConfig, PortRouting config)
    {
        super(descriptor);

        Preconditions.checkNotNull(new Object[] {
            target,
            modemSettings,
            sensorModel,
            busConfig });
        this.target = target;
        this.modemSettings = modemSettings;
        this.sensorModel = sensorModel;
        this.busConfig = busConfig;
        this.validator = config;

        addDependant(this.modemSettings);
        addDependant(this.sensorModel);
        addDependant(this.busConfig);
        addDependant(this.validator);

        addChild(this.modemSettings);
        addChild(this.sensorModel);
        addChild(this.busConfig);
        addChild(this.validator);
    }

    public final AlarmSet checkSettings(ModemCapacity modemCapacity)
    {
        Preconditions.checkNotNull(modemCapacity);

        CapacityType f = modemCapacity.getFraming();

        // A capacity that the routing reports links for is flagged obsolete before framing is
        // looked at, so it never also gets the bus notice.
        if (validator.hasLinks(modemCapacity))
        {
            return new AlarmSet(obsoleteNotice);
        }
        else if ((f != null) && (f.supports(busConfig.getItems2())))
        {
            return new AlarmSet();
        }
        else
        {
            return new AlarmSet(incompatibleNotice);
        }
    }

    public final AlarmSet checkSettingsFor(BandwidthModulationSetting bmSetting, ModemCapacity modemCapacity)
    {
        Preconditions.checkNotNull(bmSetting);

        // Only the routing link test decides here; bus compatibility is not checked for
        // bandwidth-modulation settings.
        if (validator.isLinked(modemCapacity, bmSetting))
        {
            return new AlarmSet(obsoleteNotice);
        }
        else
        {
            return new AlarmSet();
        }
    }

    /**
     * Reads the license pair once at initialisation so currentSetting matches the sensor model
     * before any event arrives.
     */
    protected final void onInit()
    {
        super.onInit();
        clearRegistrations();
    }

    protected final void onEvent(Attributes2 evt)
    {
        if ((evt.getSource() == modemSettings) || (evt.getSource() == sensorModel))
        {
            clearRegistrations();
        }
        else if ((evt.getSource() == busConfig) || (evt.getSource() == validator))
        {
            notifyUpdate();
        }
        else
        {
            // Events from any other source are ignored when assertions are off.
            assert false;
        }

    }

    private void clearRegistrations()
    {
        ComponentEntry sc = null;

        // Any failure while looking up the target is swallowed and treated as no component, so the
        // default pair is used.
        try
        {
            sc = sensorModel.getComponentFor(target);
        }
        catch (Exception exc)
        {
        }

        LicensePair scl = null;
        if (sc != null)
        {
            scl = sc.getLicensePair();
        }

        if (scl == null)
        {
            scl = LicensePair.DEFAULT;
        }

        // Notifies only on a real change, so repeated sensor events that report the same pair send
        // no updates.
        if (currentSetting.equals(scl) == false)
        {
            currentSetting = scl;
            notifyUpdate();
        }
    }

    private static final KeyedLabel obsoleteNotice =
        new KeyedLabel(FailureType.OBSOLETE_MODEM_PROFILE, "This is an obsolete modem setting.");

    private static final KeyedLabel incompatibleNotice =
        new KeyedLabel(FailureType.BUS_INCOMPATIBILITY, "This setting is incompatible with the terminal bus configuration.");

}
