/*
 * Describes UI component kinds by a label and five flags that say whether the component is enabled
 * under a given protection type. isEnabledFor tests hot standby, space diversity and frequency
 * diversity in that order, then ring types, and uses the last flag for everything else. Equality
 * and hashing use only the label, so two kinds with the same label are equal whatever their flags.
 */
package wmt.common.components;

import unnamed.Preconditions;

import wmt.common.framework.ProtectionType;

public final class ComponentKind
{

    private final String label;

    private final boolean optionA;

    private final boolean optionB;

    private final boolean optionC;

    private final boolean defaultFlag;

    private final boolean fallbackFlag;

    private ComponentKind(String label, boolean optionA, boolean optionB, boolean optionC, boolean defaultFlag, boolean fallbackFlag)
    {
        super();

        // The label must not be null because equals and hashCode dereference it.
        Preconditions.checkNotNull(label);
        this.label = label;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.defaultFlag = defaultFlag;
        this.fallbackFlag = fallbackFlag;
    }

    public static final ComponentKind capacityCombo =
        new ComponentKind("Capacity Combo", false, false, false, true, false);

    public static final ComponentKind modulationCombo =
        new ComponentKind("Modulation Combo", false, false, false, true, false);

    public static final ComponentKind linkSettings;

    static
    {
        // the remaining kinds are constructed but not kept
        new ComponentKind("Profile Combo", false, false, false, true, false);
        // Link Settings is enabled only for frequency diversity and ring types.
        linkSettings = new ComponentKind("Link Settings", false, false, true, true, false);
        // This kind is the only one enabled under the fallback branch, along with ring types.
        new ComponentKind("Peer Polarization Panel", false, false, false, true, true);
        new ComponentKind("Peer Polarization IP Address Field", false, false, false, false, false);
        new ComponentKind("Peer Polarization Chassic Type Combo", false, false, false, false, false);
        // The slot combo is enabled for every case except the fallback.
        new ComponentKind("Peer Polarization Slot Combo", true, true, true, true, false);
        new ComponentKind("Peer Polarization Polarity Combo", false, false, true, true, false);
    }

    /**
     * The three direct comparisons run before isRingType, so any of those types that is also a
     * ring type takes its own flag.
     */
    public final boolean isEnabledFor(ProtectionType protectionType)
    {
        if (protectionType.equals(ProtectionType.HOT_STANDBY))
        {
            return optionA;
        }
        else if (protectionType.equals(ProtectionType.SPACE_DIVERSITY))
        {
            return optionB;
        }
        else if (protectionType.equals(ProtectionType.FREQUENCY_DIVERSITY))
        {
            return optionC;
        }
        else if (protectionType.isRingType())
        {
            return defaultFlag;
        }
        else
        {
            return fallbackFlag;
        }
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof ComponentKind == false)
        {
            return false;
        }

        ComponentKind other = (ComponentKind)obj;

        if (label.equals(other.label) == false)
        {
            return false;
        }

        return true;
    }

    public final int hashCode()
    {
        return label.hashCode();
    }
}
