/*
 * Getter and setter pairs, so a caller can read both values, change one and write it back.
 */
package unnamed;

/**
 * A module's capacity and its bandwidth/modulation, read and set together.
 */
public interface CapacitySettings
{
    ModemCapacity getCapacity();

    void setCapacity(ModemCapacity capacity);

    BandwidthModulationSetting getModulation();

    void setModulation(BandwidthModulationSetting modulation);
}
