package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ConnectionHandler;

/**
 * A single Dhcp Settings table.
 *
 */
public final class DhcpServerPanel extends BaseController implements TerminalHandle {
    private Dispatcher pool;

    /**
     * The initial values here only matter until the first model update moves the range into the
     * interface subnet.
     */
    private BooleanParameter dhcpEnabled = new BooleanParameter(
            "Enable DHCP server", MibObjectRegistry.dhcpConfigEnable, new DottedNumber(0));

    private MessageCodec firstIp = new MessageCodec(
            "DHCP First IP Address", MibObjectRegistry.dhcpConfigFirstAddress, new DottedNumber(0), new Ipv4Address(
                    "192.168.0.1"));

    private MessageCodec lastIp = new MessageCodec(
            "DHCP Last IP Address", MibObjectRegistry.dhcpConfigLastAddress, new DottedNumber(0), new Ipv4Address(
                    "192.168.0.255"));

    private MessageCodec subnetMask = new MessageCodec(
            "DHCP Subnet Mask", MibObjectRegistry.dhcpConfigNetMask, new DottedNumber(0), new Ipv4Address(
                    "255.255.255.0"));

    private InterfaceAddressModel settings;

    /**
     * Interface address last seen.
     */
    private Ipv4Address previousSubnet;

    /**
     * If IP address or mask is set incorrectly, error message is set here.
     */
    private String errorMessage;

    /**
     * @param descriptor
     */
    public DhcpServerPanel(Descriptor descriptor, InterfaceAddressModel deviceIpSettings) {
        super(descriptor);
        this.settings = deviceIpSettings;
        addDependant((ConnectionHandler) settings);
        addChild((ActivityReporter) settings);
        pool = new Dispatcher(
                new ActionDispatcher(this));
        pool.register(dhcpEnabled);
        pool.register(firstIp);
        pool.register(lastIp);
        pool.register(subnetMask);
    }

    protected void onEvent(
            Attributes2 model) {

        // read current interface address and mask
        Ipv4Address subnet = settings.getAddress(
                settings.getInterface(
                        InterfaceType.PRIMARY));
        Ipv4Address mask = settings.getNetmask(
                settings.getInterface(
                        InterfaceType.PRIMARY));
        // On the first update there is no older address, so the current one is taken as the base
        // and the range is not moved.
        if (previousSubnet == null) {
            // this is first model update - initialize previous address
            previousSubnet = subnet;
        }

        // A changed mask shifts the range into the network it defines before the address check
        // runs.
        if (!mask.equals(subnetMask.getAddress())) {
            subnetMask.setAddress(mask);
            updateAddressRange();
        }

        releaseDependants();
        // When the address is unchanged, the range the user entered is kept as it is.
        if (subnet.equals(previousSubnet)) {
            // IP address has not changed - no need to update the range
            return;
        }

        // Update range to remain in the same subnet
        previousSubnet = subnet;
        updateAddressRange();
        releaseDependants();
    }

    private void updateAddressRange() {

        // update first and last IP address
        firstIp.setAddress(firstIp.getAddress().orAndMasked(previousSubnet,
                subnetMask.getAddress()));
        lastIp.setAddress(lastIp.getAddress().orAndMasked(previousSubnet,
                subnetMask.getAddress()));
        // Validation must run here because clearRegistrations only reads the error that this call
        // stores.
        releaseDependants();
        // When the moved range still fails validation, it widens to cover every host of the
        // subnet.
        if (!clearRegistrations()) {
            // Range is not valid - derive it from the current IP address
            firstIp.setAddress(previousSubnet.next(subnetMask.getAddress()));
            lastIp.setAddress(previousSubnet.broadcastOf(subnetMask.getAddress()));
        }
    }

    /**
     * Enables/disables table.
     *
     * @param enabled
     */
    public void setDhcpEnabled(boolean enabled) {
        dhcpEnabled.setEnabled(enabled);
        // Turning DHCP on or off also checks the range again, which may reset it to the whole
        // subnet.
        updateAddressRange();
    }

    /**
     * These setters do not validate; call releaseDependants afterwards so the stored error is
     * current.
     */
    public void setFirstIp(Ipv4Address address) {
        firstIp.setAddress(address);
    }

    public void setLastIp(Ipv4Address address) {
        lastIp.setAddress(address);
    }

    /**
     * Returns true if the DHCP server is enabled.
     */
    public boolean onOk() {
        return dhcpEnabled.isState();
    }

    /**
     * Returns the first IP address of the range.
     */
    public Ipv4Address getItems2() {
        return firstIp.getAddress();
    }

    /**
     * Returns the last IP address of the range.
     */
    public Ipv4Address reset() {
        return lastIp.getAddress();
    }

    /**
     * Dispatcher
     *
     * @return Dispatcher
     */
    public Dispatcher getText() {
        return pool;
    }

    /**
     * Returns the current validation error, or null.
     */
    public String getFirstRange() {
        return errorMessage;
    }

    /**
     * Returns true if no validation error is set.
     */
    public boolean clearRegistrations() {
        // Reports only the result of the latest releaseDependants call; it does not check the
        // range itself.
        if (errorMessage != null) {
            return false;
        }
        return true;
    }

    /**
     * Validates the DHCP range against the current IP settings.
     */
    public void releaseDependants() {
        // Check that DHCP range matches the IP Settings
        Ipv4Address mask = settings.getNetmask(settings
                .getInterface(InterfaceType.PRIMARY));
        Ipv4Address subnet = settings.getAddress(settings
                .getInterface(InterfaceType.PRIMARY));
        Ipv4Address subnetName = subnet.andWith(mask);
        Ipv4Address first = firstIp.getAddress();
        Ipv4Address last = lastIp.getAddress();

        // perform all checks in a sequence

        // validators for internal consistency
        String error = null; // no error if set to null
        if (!first.isRoutableVia(mask)) {
            error = "First IP Address is not a valid host address";

        } else if (!last.isRoutableVia(mask)) {
            error = "Last IP Address is not a valid host address";

        } else if (!first.sameNetwork(subnet,
                mask)) {
            error = "First IP Address must be in the " + subnetName + " subnet";

        } else if (!last.sameNetwork(subnet,
                mask)) {
            error = "Last IP Address must be in the " + subnetName + " subnet";

        } else if (first.compareTo(last) > 0) {
            error = "First IP Address must be less than the last IP address";

        } else if (!hasEnoughFreeAddresses(first, last)) {
            error = "IP Address range does not contain enough free addresses";
        }
        errorMessage = error;
    }

    /** Return true if there are enough free addresses between given IP addresses. */
    private boolean hasEnoughFreeAddresses(Ipv4Address first, Ipv4Address last) {
        final InterfaceAddressModel settings2 = settings;
        SortableItem[] configurables = settings2
                .getAddressedTypes();
        // A set is used so that several interfaces sharing one address count as a single used
        // address.
        Set used = new HashSet();
        // gather addresses already used within the range
        for (int i = 0; i < configurables.length; i++) {
            SortableItem configurable = configurables[i];
            Ipv4Address address = settings2.getAddress(configurable);
            if (address.compareTo(first) >= 0
                    && address.compareTo(last) <= 0) {
                // ip address is in given range
                used.add(address);

            }
        }
        long addresses = countAddresses(first, last);
        // At least one address in the range must be left after the used ones are removed; 10 to 12
        // with two used leaves one, which passes.
        return (addresses - used.size() > 0);
    }

    /**
     * Return number of addresses between first and last (inclusive).
     *
     * @param first
     * @param last
     * @return number of addresses.
     * @pre first and last are not null and are the same length.
     */
    private static long countAddresses(Ipv4Address first, Ipv4Address last) {

        // Only four-byte IPv4 addresses are expected; the asserts check this only when assertions
        // are enabled.
        byte[] array1 = first.toBytes();
        byte[] array2 = last.toBytes();
        assert array1.length == 4;
        assert array2.length == 4;
        long firstValue = 0;
        long lastValue = 0;
        for (int index = 0; index < array1.length; index++) {
            // shift current values by 1 byte and add signed byte values as
            // unsigned ints
            firstValue = (firstValue << 8) | (array1[index] & 0xFF);
            lastValue = (lastValue << 8) | (array2[index] & 0xFF);
        }
        // Both ends are included, so .1 to .254 gives 254. Using long means a full four-byte span
        // cannot overflow.
        return lastValue - firstValue + 1;
    }
}
