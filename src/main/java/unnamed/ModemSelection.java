/*
 * Paired accessors: getItems2 and setSelectedItem for the capacity, getText and setSettings for
 * the modulation.
 */
package unnamed;

/**
 * The selected modem capacity and modulation of a radio modem, read and written.
 */
public interface ModemSelection {
    ModemCapacity getItems2();

    void setSelectedItem(ModemCapacity setting);

    Modulation getText();

    void setSettings(Modulation modulation);
}
