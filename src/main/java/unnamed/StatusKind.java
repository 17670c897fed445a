package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import wmt.common.framework.HasIcon;

/**
 * A status with a name, a description and an icon, taken from a status source.
 */
public final class StatusKind implements HasIcon
{
    /**
     * All instances by their source.
     */
    private static final Map instances = new HashMap();
    private static StatusKind checking = new StatusKind(PluginStatus.CHECKING);
    public static final StatusKind ok = new StatusKind(PluginStatus.OK);
    private static StatusKind missing = new StatusKind(PluginStatus.MISSING);
    private static StatusKind mismatch = new StatusKind(PluginStatus.MISMATCH);

    /**
     * This block runs in declaration order with the fields, so INVALID is registered before the
     * fields that follow it.
     */
    static
    {
        // registered for lookup only
        new StatusKind(PluginStatus.INVALID_SETTINGS);
    }

    private static StatusKind incompatibleHwSw = new StatusKind(PluginStatus.INCOMPATIBLE_HW_SW);
    private static StatusKind unexpected = new StatusKind(PluginStatus.UNEXPECTED);
    private static StatusKind incompatible = new StatusKind(PluginStatus.INCOMPATIBLE);
    private static StatusKind waitingForOdu = new StatusKind(OduStatus.WAITING_FOR_ODU);
    private static StatusKind checkingOdu = new StatusKind(OduStatus.CHECKING_ODU);
    private static StatusKind oduMissing = new StatusKind(OduStatus.ODU_MISSING);
    public static final StatusKind okOdu = new StatusKind(OduStatus.OK);
    private static StatusKind loadingOdu = new StatusKind(OduStatus.LOADING_ODU);
    public static final StatusKind unknown = new StatusKind(UnknownStatus.instance);
    public static final StatusKind OK = ok;
    public static final StatusKind UNKNOWN = unknown;
    /**
     * No status of its own: a location that no plug-in stands for.
     */
    public static final StatusKind NONE = unknown;

    private final String displayName;
    private final String description;
    private Icon icon;
    private final LabeledItem source;
    
    private StatusKind(LabeledItem source)
    {
        this.source = source;
        Checks.require(source);
        this.displayName = source.getName2();
        this.description = source.getText();
        this.icon = source.getIcon();
        // Registration happens last, after all fields are set.
        Checks.require(source, this);
        instances.put(source, this);
    }
    
    public final String getDisplayName()
    {
        return this.displayName;
    }
    
    public final String getText()
    {
        return this.description;
    }
    
    public final Icon getIcon()
    {
        return this.icon;
    }
    
    /**
     * Gets the status kind registered for the given source.
     * 
     * @param source
     *            The status source
     * @return The statusKind value
     * @exception IllegalArgumentException
     *                If no status kind exists for the source
     */
    public static final StatusKind fromSource(LabeledItem source)
    {
        StatusKind found = ((StatusKind)StatusKind.instances.get(source));
        if (found == null) throw new IllegalArgumentException("Unknown status source: "
                                                              + source + "!");
        return found;
    }
    
    /**
     * Tests whether <code>this</code> is an alert.
     */
    public final boolean isAlert()
    {
        // Checking states, including waiting for the ODU, count as alerts.
        if (this == StatusKind.checking || this == StatusKind.checkingOdu || this == StatusKind.waitingForOdu) return true;
        return false;
    }
    
    /**
     * Tests whether <code>this</code> indicates the capability is ready.
     */
    public final boolean isReady()
    {
        if (this == StatusKind.ok || this == StatusKind.okOdu) return true;
        return false;
    }
    
    /**
     * Tests whether <code>this</code> indicates a possibly temporary state.
     */
    public final boolean isTransient()
    {
        if (this == StatusKind.missing
            || this == StatusKind.mismatch
            || this == StatusKind.oduMissing
            || this == StatusKind.unexpected) return true;
        return false;
    }
    
    public final boolean isPending()
    {
        // Both ready states are included here as well as the ODU progress states.
        if (this == StatusKind.ok
            || this == StatusKind.okOdu
            || this == StatusKind.oduMissing
            || this == StatusKind.checkingOdu
            || this == StatusKind.waitingForOdu
            || this == StatusKind.loadingOdu) return true;
        return false;
    }
    
    /**
     * @return true if this is one of the incompatibility states
     */
    public final boolean isSuccess()
    {
        if (this == StatusKind.incompatible || this == StatusKind.incompatibleHwSw) return true;
        return false;
    }
    
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(this.displayName).append(" (").append(this.description).append(")");
        return sb.toString();
    }

    /**
     * True for the status that stands for no status at all.
     */
    public final boolean isEmpty()
    {
        return this == StatusKind.unknown;
    }

    public final boolean isInternal()
    {
        // Every ODU status except ODU missing is internal; non-ODU statuses never are.
        if (this.source instanceof OduStatus && this != oduMissing) return true;
        return false;
    }
}
