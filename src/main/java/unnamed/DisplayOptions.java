package unnamed;

/**
 * Holds a set of display flags and an interval.
 */
public final class DisplayOptions
{
    // ------------------------------------------------------------
    // Constructors.
    // ------------------------------------------------------------

    public DisplayOptions(final boolean enabledParam, final boolean activeParam, final boolean visibleParam, final Interval configParam)
    {
        config = configParam;
        visible = visibleParam;
        active = activeParam;
        enabled = enabledParam;
    }

    public final boolean isDisabled()
    {
        return !enabled;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final Interval getConfig()
    {
        return config;
    }

    /**
     * @return 0 when enabled, otherwise 60
     */
    public final int getDelaySeconds()
    {
        // The delay depends only on the enabled flag: 0 seconds when enabled and 60 when disabled.
        return enabled ? 0 : 60;
    }

    public final boolean isVisible()
    {
        return visible;
    }

    /**
     * The visible flag.
     */
    private final boolean visible;
    /**
     * The active flag.
     */
    private final boolean active;
    /**
     * The enabled flag.
     */
    private final boolean enabled;
    /**
     * The interval configuration.
     */
    private final Interval config;
}
