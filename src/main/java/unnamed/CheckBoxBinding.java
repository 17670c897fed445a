/*
 * Presents a FocusCheckBox as a Viewable whose Boolean value is the inverse of the box's checked
 * state, so a checked box reads as false. Listeners are passed straight through to the checkbox's
 * state listeners.
 */
package unnamed;

import javax.swing.JComponent;

public final class CheckBoxBinding
    implements Viewable
{
    private final FocusCheckBox checkBox;

    public CheckBoxBinding(FocusCheckBox checkbox)
    {
        checkBox = checkbox;
    }

    public final void setValue(Object obj)
    {
        // obj must be a non-null Boolean; passing true leaves the box unchecked and false checks
        // it.
        checkBox.setSelected(!((Boolean)obj).booleanValue());
    }

    public final Object getValue()
    {
        return BooleanValues.box(!checkBox.isSelected());
    }

    public final JComponent getComponent()
    {
        return checkBox;
    }

    public final void addListener(ValueListener4 valuelistener)
    {
        checkBox.addStateListener(valuelistener);
    }

    public final void removeListener(ValueListener4 valuelistener)
    {
        checkBox.removeStateListener(valuelistener);
    }
}
