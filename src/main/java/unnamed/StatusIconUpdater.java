/*
 * Sets the model's status label to the enabled icon when the mode attribute is active and holds
 * Boolean true, and to the disabled icon otherwise, including when the attribute is inactive.
 */
package unnamed;

final class StatusIconUpdater implements Callback2
{
    private ModeModel model;
    
    StatusIconUpdater(ModeModel instance)
    {
        model = instance;
    }
    
    public final void getItems2()
    {
        ArrayValue array = model.modeSource.getAttribute();
        IconGlyph color = null;
        // isActive4 is checked first, so the Boolean cast only runs on an active attribute.
        if  (array.isActive4() && ((Boolean)array.getValues()).booleanValue())
        {
            color = ModeModel.ENABLED_ICON;
        } else
        {
            color = ModeModel.DISABLED_ICON;
        }

        model.statusLabel.setIcon(color);   
    }        
    
}
