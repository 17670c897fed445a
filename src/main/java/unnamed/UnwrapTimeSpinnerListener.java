/*
 * Relays every configuration change event to RingWrapPanel's static time handler, for the panel
 * given at construction; the event itself is never read.
 */
package unnamed;

/**
 * Forwards configuration changes to the ring wrap panel.
 */
final class UnwrapTimeSpinnerListener implements ValueListener4
{
    private RingWrapPanel panel;
    
    UnwrapTimeSpinnerListener(RingWrapPanel instance)
    {
        panel = instance;
    }
    
    public final void onChange(ConfigChangeEvent event)
    {
        RingWrapPanel.onTimeChanged(panel);    
    }    
}
