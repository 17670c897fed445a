package unnamed;

/**
 * Offers each port row of the port settings table the speed and duplex choices of its port.
 */
final class ValueProvider implements OptionSource {
    private PortSettingsPanel owner;

    ValueProvider(PortSettingsPanel owner) {
        this.owner = owner;
    }

    public final Object[] getOptions(int column, int row) {
        return this.owner.portSettings.getPortGroups(row);
    }
}
