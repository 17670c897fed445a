package unnamed;

/**
 * Forwards configuration changes to the ring wrap panel.
 */
final class RefreshListener4 implements ValueListener4
{
    private RingWrapPanel panel;
    
    RefreshListener4(RingWrapPanel instance)
    {
        panel = instance;
    }
    
    public final void onChange(ConfigChangeEvent event)
    {
        RingWrapPanel.onTimeChanged(panel);    
    }    
}
