package unnamed;

import java.util.Arrays;

/**
 * This class represents the slot allocation for a particular Mac address. An instance of this class holds
 * all the slots allocated to a unique Mac address and also an indicator that shows if the Node has been powered on
 * after the slots were allocated.
 */
public final class MacAddressInfo
{
    /**
     * The timestamp of Slot Settings update.
     */
    private final long timestamp;

    /**
     * The Mac address of the node; always 6 octets long.
     */
    private final byte[] macAddress;

    /**
     * An Array representing the current Slot Settings. The index of the array represents the index of the slots.
     */
    private PortType[] slots;

    /**
     * The IP assignment mode used for the slots.
     */
    private IpAssignmentMode settings;

    /**
     * A flag indicating whether or not a Node has been powered on after having the settings applied.
     */
    private boolean pending = false;

    /**
     * Rejects any address that is not exactly 6 octets with an unlabelled IllegalStateException; a
     * null array fails earlier with a NullPointerException. The arrays are stored as given, so
     * later changes by the caller show through.
     */
    public MacAddressInfo(final long timestampParam, final byte[] macAddressParam, final PortType[] slotsParam, final IpAssignmentMode settingsParam)
    {
        if (!(macAddressParam.length == 6))
        {
            throw new IllegalStateException();
        }
        timestamp = timestampParam;
        macAddress = macAddressParam;
        slots = slotsParam;
        settings = settingsParam;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public final String getMacAddress()
    {
        // The array is final and was length-checked in the constructor, so this branch cannot be
        // reached through the shown code.
        if (macAddress.length != 6)
        {
            throw new IllegalStateException("Mac Address length Illegal!");
        }
        return formatMac(macAddress);
    }

    /**
     * Formats the bytes as upper case hex pairs separated by dashes.
     */
    private static String formatMac(final byte[] mac)
    {
        // Sized at two characters per octet; the dashes make the final text longer, and the buffer
        // grows to fit them. Six octets give 17 characters, such as 00-1A-2B-3C-4D-5E.
        final StringBuffer sb = new StringBuffer(mac.length << 1);

        for (int i = 0; i < mac.length; i++)
        {
            // Adding 0x100 always yields three hex digits, so dropping the first keeps a leading
            // zero: 0x0A becomes "10a", then "0A".
            final String s = Integer.toHexString(0x100 + (mac[i] & 0xff)).substring(1).toUpperCase();
            sb.append(s);
            if (i != (mac.length - 1))
            {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    public final PortType[] getSlots()
    {
        return slots;
    }

    public final IpAssignmentMode getSettings()
    {
        return settings;
    }

    public final String toString()
    {
        String textSlots = "";
        // Each label is preceded by a space, so the slot text starts with a blank. An empty slot
        // array gives an empty string.
        for (int i = 0; i < slots.length; i++)
            textSlots = textSlots + " " + slots[i].getLabel();
        return String.valueOf(timestamp) + " - " + getMacAddress() + " - " + textSlots + " - " + settings.getName();
    }

    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        final MacAddressInfo macAddressInfo = (MacAddressInfo) o;

        if (timestamp != macAddressInfo.timestamp)
        {
            return false;
        }
        if (!Arrays.equals(slots, macAddressInfo.slots))
        {
            return false;
        }
        if (!Arrays.equals(macAddress, macAddressInfo.macAddress))
        {
            return false;
        }
        // Settings may be null here, yet toString would throw on a null settings value.
        if (settings != null ? !settings.equals(macAddressInfo.settings) : macAddressInfo.settings != null)
        {
            return false;
        }

        return true;
    }

    public final int hashCode()
    {
        // Folds the high and low halves of the 64-bit timestamp into one int, in the same way as
        // Long.hashCode.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (macAddress != null ? Arrays.hashCode(macAddress) : 0);
        result = 31 * result + (slots != null ? Arrays.hashCode(slots) : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        // A final multiply by 31 with nothing added; this still agrees with equals.
        result = 31 * result;
        return result;
    }
}
