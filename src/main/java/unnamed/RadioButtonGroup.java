/*
 * Wraps a Swing ButtonGroup and ties each radio button to a value, so callers can select by value
 * and read the selected value back. Two maps hold the pairing in both directions, and addButton
 * writes both together. getSelectedValue walks the group's buttons in the order they were added.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

final class RadioButtonGroup
{

    private final ButtonGroup group = new ButtonGroup();
    private final Map buttonValues = new HashMap();
    private final Map valueButtons = new HashMap();

    /**
     * Both arguments are ignored. The group starts empty, and the package-private constructor
     * below delegates here.
     */
    private RadioButtonGroup(AuxPortPanel2 auxportpanel2, byte byte0)
    {
    }

    /**
     * Adds a button to the group and records the pairing both ways. Reusing a value points it at
     * the newer button, while the older button keeps its own entry in buttonValues.
     */
    public final void addButton(JRadioButton jradiobutton, Object obj)
    {
        Preconditions.checkNotNull(jradiobutton, obj);
        group.add(jradiobutton);
        buttonValues.put(jradiobutton, obj);
        valueButtons.put(obj, jradiobutton);
    }

    /**
     * The value must have been added first, or the map lookup returns null and the cast call
     * throws NullPointerException.
     */
    public final void selectValue(Object obj)
    {
        Preconditions.checkNotNull(obj);
        ((JRadioButton)valueButtons.get(obj)).setSelected(true);
    }

    /**
     * Returns the value of the first selected button the enumeration yields. When nothing is
     * selected, it throws AssertionError if assertions are enabled and returns null otherwise.
     */
    public final Object getSelectedValue()
    {
        for(Enumeration enumeration = group.getElements(); enumeration.hasMoreElements();)

        {
            JRadioButton jradiobutton = (JRadioButton)enumeration.nextElement();
            if(jradiobutton.isSelected())
                return buttonValues.get(jradiobutton);
        }

        if(!$assertionsDisabled)
            throw new AssertionError("Nothing is selected!");
        else
            return null;
    }

    RadioButtonGroup(AuxPortPanel2 auxportpanel2)
    {
        this(auxportpanel2, (byte)0);
    }

    /**
     * The assertion flag is taken from AuxPortPanel2's class rather than from this class.
     */
    static
    {
        Class class1 = RadioButtonGroup.cachedClass;
        if(class1 == null)
        {
            class1 = new AuxPortPanel2[0].getClass().getComponentType();
            cachedClass = class1;
        }
        $assertionsDisabled = !class1.desiredAssertionStatus();
    }

    private static Class cachedClass;

    private static boolean $assertionsDisabled;

}
