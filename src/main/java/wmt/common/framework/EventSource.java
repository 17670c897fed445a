/*
 * Declares a refreshable source of named items with active and enabled flags.
 */
package wmt.common.framework;

public interface EventSource
{
    public void refresh();
    
    public Named[] getItems();


    public boolean isActive();


    public boolean isEnabled();
}
