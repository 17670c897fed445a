package unnamed;

/**
 * Describes possible results when comparing card discovery with the configured setup of a slot.
 */
public final class PluginStatus extends CodedEnum implements LabeledItem
{
    /**
     * The system is checking the relationship between the configured and deployed plug-ins
     */
    public static final PluginStatus CHECKING = new PluginStatus("Checking ...", "Checking the plug-in type", Icons.probCheckingIcon, 0);

    /**
     * The deployed plug-in is of the expected type and is ready for use
     */
    public static final PluginStatus OK = new PluginStatus("OK", "Plug-in is ready", Icons.tick32Icon, 1);

    /**
     * A plug-in card is expected to be present but was not detected
     */
    public static final PluginStatus MISSING = new PluginStatus("Missing", "No plug-in detected in the slot", Icons.probMismatchIcon, 2);

    /**
     * The plug-in type detected in the slot differs from the expected one
     */
    public static final PluginStatus MISMATCH = new PluginStatus("Mismatch", "The plug-in type detected in the slot is different from what was expected", Icons.probMismatchIcon, 3);

    /**
     * The configuration settings for the plug-in are incorrect
     */
    public static final PluginStatus INVALID_SETTINGS = new PluginStatus("Invalid Settings", "The configuration settings for the plug-in are incorrect", Icons.probMismatchIcon, 4);

    /**
     * The plug-in hardware is incompatible with the node software
     */
    public static final PluginStatus INCOMPATIBLE_HW_SW = new PluginStatus("Incompatible Hw/Sw", "The hardware of the plug-in is incompatible with the node software. Upgrade the node software to resolve this problem.", Icons.probMismatchIcon, 5);

    /**
     * A card has been detected but is not expected.
     */
    public static final PluginStatus UNEXPECTED = new PluginStatus("Unexpected", "A plug-in has been detected when one was not expected", Icons.probMismatchIcon, 6);

    /**
     * A plug-in type that is not supported for the slot has been detected.
     */
    public static final PluginStatus INCOMPATIBLE = new PluginStatus("Incompatible", "A plug-in type that is not supported for the slot has been detected", Icons.probMismatchIcon, 7);

    /**
     * Creates a new PluginStatus instance.
     *
     * @param labelParam       short label of the status
     * @param descriptionParam describes what has happened
     * @param iconParam        icon representing the status
     * @param myCode           the code for the enum instance
     */
    private PluginStatus(final String labelParam, final String descriptionParam, final IconProvider iconParam, final int myCode)
    {
        // The icon is loaded once, when the class initializes, for each constant. The code passed
        // to CodedEnum is what fromOrdinal resolves.
        super(labelParam, myCode, iconParam.loadIcon());
        // A null description fails at class initialization and leaves the whole class unusable.
        Preconditions.checkNotNull(descriptionParam);
        description = descriptionParam;
    }

    /**
     * Describes what happened.
     *
     * @return the text
     */
    public final String getText()
    {
        return description;
    }

    public static PluginStatus fromOrdinal(final int orderParam)
    {
        // Works out and caches the PluginStatus Class on first use, without a class literal. The
        // lazy assignment is not synchronized, but any two racing threads get the same Class. The
        // lookup goes by code, not by declaration position.
        return (PluginStatus) fromCode(componentClass != null ? componentClass : (componentClass = new PluginStatus[0].getClass().getComponentType()), orderParam);
    }

    /**
     * Longer description of the status.
     */
    private final String description;

    private static Class componentClass;
}
