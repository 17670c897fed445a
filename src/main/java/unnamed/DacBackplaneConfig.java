package unnamed;

import wmt.common.framework.CapacityType;

/** This class is the Backplane and TC ports config panel for DAC layers. */
public final class DacBackplaneConfig implements PanelProvider {

    /** The panel associated with the ports. */
    private final Dispatcher group;

    /** The backplane type parameter. */
    private RangedIntParameter backplaneType;

    /** The backplane ports parameter. */
    private RangedIntParameter backplanePorts;
    
    /** The TC ports parameter. */
    private RangedIntParameter tcPorts;
    
    /**
     * Creates an intance of the DAC backplane config panel.
     *
     * @param parameterChanged listener for changes to the parameters.
     * @param partNumber the part number passed to the parameters.
     */
    public DacBackplaneConfig(final StateChangeListener parameterChanged,
            final DottedNumber partNumber) {

        // The dispatcher forwards parameter changes to the given listener and is the panel
        // createPanel returns.
        this.group = new Dispatcher(parameterChanged);

        // All three parameters take their allowed ranges from capability entries looked up with
        // the same part number.
        this.backplaneType = new RangedIntParameter("Dac Backplane Type",
                    MibObjectRegistry.inuEsConfigCapabilityBackplaneType, partNumber);
        this.backplanePorts = new RangedIntParameter("Dac Backplane Ports",
                    MibObjectRegistry.inuEsConfigCapabilityBackplanePorts, partNumber);
        this.tcPorts = new RangedIntParameter("Dac TC Ports",
                    MibObjectRegistry.inuEsConfigCapabilityTcPorts, partNumber);

        // register the parameters
        this.group.register(backplaneType); 
        // The panel shows the parameters in the order they are registered: type, backplane ports,
        // TC ports.
        this.group.register(backplanePorts);
        this.group.register(tcPorts);
    }

    /**
     * Creates the Dac Backplane / TC Ports panel.
     *
     * @return the ports panel
     */
    public final Dispatcher createPanel() {
        return group;
    }

    /**
     * Getter for the backplane type.
     *
     * @return the backplane type
     */
    public final CapacityType getBackplaneType() {
        return CapacityType.fromSetting(backplaneType.getCurrentInt());
    }
    /**
     * Getter for the port configuration.
     *
     * @return the TC and backplane ports
     */
    public final ChannelLimits getPortConfig() {
        // The TC port count comes first in the constructor, before the backplane port count.
        return new ChannelLimits(tcPorts.getCurrentInt(), backplanePorts.getCurrentInt());
    }
    
    /**
     * checks if backplaneType is hidden.  
     * This occurs if the backplane type value is 0, indicating
     * that the backplane type is set to none.
     *
     * @return <code>true</code> if backplane type is hidden,
     *      <code>false</code> otherwise.
     */
    public final boolean isBackplaneNone() {
        // Only a value of exactly 0 counts as none.
        if (backplaneType.getCurrentInt() == 0) {
            return true;
        } else {
            return false;
        }
    }
    
}
