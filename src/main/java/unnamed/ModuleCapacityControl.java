/*
 * Keeps a modem capacity and a bandwidth/modulation choice consistent with what the module allows.
 * The PortRouting model lists the valid capacities through getItems2 and, per capacity, the valid
 * modulations through getLinks; the RadioConfigPanel holds the current capacity, modulation and
 * modulation limit, and the SelectedItemsModel supplies the limit options. All three are
 * registered as dependants, and once they are ready onDependantsReady replaces a stored value that
 * is no longer valid. listNames copies these settings onto another control of the same type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.NameResolver;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.Result;
import wmt.common.framework.MatchException;

public final class ModuleCapacityControl extends LifecycleComponent
    implements CapacitySettings, NameResolver
{

    public ModuleCapacityControl(Descriptor descriptor1, RadioConfigPanel radioconfigpanel, PortRouting portrouting, SelectedItemsModel selecteditemsmodel)
    {
        super(descriptor1);
        // All three collaborators are required, and the null check runs before any field is set.
        Preconditions.requireNonNull(new Object[] {
            portrouting, radioconfigpanel, selecteditemsmodel
        });
        capacityModel = portrouting;
        settings = radioconfigpanel;
        moduleOptions = selecteditemsmodel;
        addDependant((ConnectionHandler)capacityModel);
        addDependant((ConnectionHandler)settings);
        addDependant((ConnectionHandler)moduleOptions);
        addChild((ActivityReporter)settings);
    }

    public final ModemCapacity getCapacity()
    {
        return settings.getRadioState();
    }

    /**
     * Setting a capacity also resets the modulation to the first one listed for it, so the pair
     * stays valid; a capacity not among getCapacityOptions is rejected with
     * IllegalArgumentException before anything changes.
     */
    public final void setCapacity(ModemCapacity modemcapacity)
    {
        Preconditions.requireNonNull(modemcapacity);
        if(isCapacitySupported(modemcapacity))
        {
            setBusy(true);
            settings.setRadioState(modemcapacity);
            // Requires the new capacity to have at least one modulation listed.
            settings.setTimeRange(capacityModel.getLinks(modemcapacity)[0]);
            setBusy(false);
        } else
        {
            throw new IllegalArgumentException((new StringBuffer()).append("Capacity ").append(modemcapacity).append(" is not possible!").toString());
        }
    }

    private boolean isCapacitySupported(ModemCapacity modemcapacity)
    {
        // Membership is decided by equals through List.contains.
        return Arrays.asList(capacityModel.getItems2()).contains(modemcapacity);
    }

    public final BandwidthModulationSetting getModulation()
    {
        return settings.getTimeRange();
    }

    /**
     * Null throws NullPointerException, and a value not listed for the currently stored capacity
     * throws IllegalArgumentException, so when both change, set the capacity first.
     */
    public final void setModulation(BandwidthModulationSetting bandwidthmodulationsetting)
    {
        if(bandwidthmodulationsetting != null)
        {
            if(!isModulationSupported(bandwidthmodulationsetting))
                throw new IllegalArgumentException("Modulation value not in list");
            settings.setTimeRange(bandwidthmodulationsetting);
        } else
        {
            throw new NullPointerException();
        }
    }

    private boolean isModulationSupported(BandwidthModulationSetting bandwidthmodulationsetting)
    {
        return Arrays.asList(capacityModel.getLinks(settings.getRadioState())).contains(bandwidthmodulationsetting);
    }

    public final ModemCapacity[] getCapacityOptions()
    {
        return capacityModel.getItems2();
    }

    public final BandwidthModulationSetting[] getModulationOptions()
    {
        return capacityModel.getLinks(settings.getRadioState());
    }

    /**
     * Looks the current modulation up in the list for the current capacity.
     */
    public final int getModulationIndex()
    {
        return capacityModel.indexOfLink(getCapacity(), getModulation());
    }

    /**
     * The limit is stored as given, with no check against getModulationLimitOptions.
     */
    public final void setModulationLimit(ModemProfile modemprofile)
    {
        settings.setModemProfile(modemprofile);
    }

    public final ModemProfile getModulationLimit()
    {
        return settings.getModemProfile();
    }

    public final ModemProfile[] getModulationLimitOptions()
    {
        return moduleOptions.getSelectedValues();
    }

    public final boolean isActive()
    {
        return settings.isStatusAvailable();
    }

    /**
     * At most one value is repaired per call: an invalid capacity is replaced by the first option,
     * which also resets the modulation, and the modulation check is skipped; otherwise an invalid
     * modulation is replaced by the first one for the stored capacity. For example a stored
     * capacity X with options [A, B] becomes A and reports "Capacity changed from 'X' to 'A'".
     */
    protected final void onDependantsReady()
    {
        ModemCapacity modemcapacity = getCapacity();
        BandwidthModulationSetting bandwidthmodulationsetting = getModulation();
        if(!isCapacitySupported(modemcapacity))
        {
            ModemCapacity amodemcapacity[] = getCapacityOptions();
            // With no options the incompatibility text is shown and the method returns before
            // super.onDependantsReady runs.
            if(amodemcapacity.length == 0)
            {
                setDetailLines(new String[] {
                    "The ODU is connected to an incompatible module.", ""
                });
                return;
            }
            setCapacity(amodemcapacity[0]);
            report(Result.fromStrings(new String[] {
                (new StringBuffer()).append("Capacity changed from '").append(modemcapacity).append("' to '").append(amodemcapacity[0]).append("'").toString()
            }));
        } else
        if(!isModulationSupported(bandwidthmodulationsetting))
        {
            BandwidthModulationSetting abandwidthmodulationsetting[] = getModulationOptions();
            if(abandwidthmodulationsetting.length == 0)
            {
                setDetailLines(new String[] {
                    "The ODU is connected to an incompatible module.", ""
                });
                return;
            }
            setModulation(abandwidthmodulationsetting[0]);
            report(Result.fromStrings(new String[] {
                (new StringBuffer()).append("Bandwidth/Modulation changed from '").append(bandwidthmodulationsetting.getName()).append("' to '").append(abandwidthmodulationsetting[0].getName()).append("'").toString()
            }));
        }
        super.onDependantsReady();
    }

    protected final void onEvent(Attributes2 attributes)
    {
        // Every event triggers a refresh, whatever its attributes.
        refreshState();
    }

    /**
     * Copies this control's settings into the given one and returns the names of the settings that
     * differed. Capacity goes before modulation because the valid modulations depend on it. Any
     * failure while copying is rethrown as MatchException naming that setting.
     */
    public final String[] listNames(NameResolver nameresolver, ProtectionType protectiontype)
    {
        // Any other resolver type fails the assertion when assertions are enabled and otherwise
        // yields null.
        if(!(nameresolver instanceof ModuleCapacityControl))
        {
            assert false;
            return null;
        }
        ModuleCapacityControl modulecapacitycontrol = (ModuleCapacityControl)nameresolver;
        ArrayList arraylist = new ArrayList();
        assert protectiontype != null;
        // In ring mode only the capacity framing is compared; when it differs the whole capacity
        // is copied, which resets the target's modulation to its first, and the modulation itself
        // is not copied.
        if(protectiontype != null && protectiontype.isRingMode())
        {
            try
            {
                if(!getCapacity().getFraming().equals(modulecapacitycontrol.getCapacity().getFraming()))
                {
                    modulecapacitycontrol.setCapacity(getCapacity());
                    arraylist.add("capacity type");
                }
            }
            catch(Exception exception)
            {
                throw new MatchException("capacity type");
            }
        } else
        {
            try
            {
                if(!getCapacity().equals(modulecapacitycontrol.getCapacity()))
                {
                    // The copy resets the target's modulation to its first, so the check below
                    // also reports "bandwidth/modulation" whenever this control's modulation
                    // differs from that first one.
                    modulecapacitycontrol.setCapacity(getCapacity());
                    arraylist.add("capacity");
                }
            }
            catch(Exception exception1)
            {
                throw new MatchException("capacity");
            }
            try
            {
                if(!getModulation().equals(modulecapacitycontrol.getModulation()))
                {
                    modulecapacitycontrol.setModulation(getModulation());
                    arraylist.add("bandwidth/modulation");
                }
            }
            catch(Exception exception2)
            {
                throw new MatchException("bandwidth/modulation");
            }
        }
        // The panel's own modulation, reported as max modulation, is copied in both modes and
        // outside any try, so its failures are not wrapped in MatchException.
        if(!modulecapacitycontrol.settings.getModulation().equals(settings.getModulation()))
        {
            modulecapacitycontrol.settings.setModulation(settings.getModulation());
            arraylist.add("max modulation");
        }
        // For example differing capacities and max modulations, with this control on the first
        // modulation for its capacity, return ["capacity", "max modulation"].
        return (String[])(String[])arraylist.toArray(new String[arraylist.size()]);
    }

    private final PortRouting capacityModel;
    private final RadioConfigPanel settings;
    private SelectedItemsModel moduleOptions;

}
