/*
 * On any configuration change event, ends the current edit in the wrapped table cell editor so
 * that the edited value is accepted.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

final class StopEditingListener implements ValueListener4
{
    private DefaultCellEditor spinner;
    
    StopEditingListener(DefaultCellEditor instance)
    {
        spinner = instance;
    }
    
    public final void onChange(ConfigChangeEvent event)
    {
        spinner.stopCellEditing();    
    }    
}
