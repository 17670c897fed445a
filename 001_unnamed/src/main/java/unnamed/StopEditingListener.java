package unnamed;

/**
 * Ends spinner editing when the value changes.
 */
final class StopEditingListener implements ValueListener4
{
    private SpinnerCellEditor spinner;
    
    StopEditingListener(SpinnerCellEditor instance)
    {
        spinner = instance;
    }
    
    public final void onChange(ConfigChangeEvent event)
    {
        spinner.stopCellEditing();    
    }    
}
