/*
 * Property listener that copies the combo box's current enabled flag onto the renderer on every
 * event it receives, whatever the property; it reads the box, not the event's new value.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;

/**
 * Enables the renderer whenever its combo box is enabled, and disables it with the box.
 */
final class ComboEnableListener implements PropertyChangeListener
{
    private final ValidityListCellRenderer renderer;
    private final JComboBox comboBox;

    ComboEnableListener(final ValidityListCellRenderer renderer, final JComboBox comboBox)
    {
        this.renderer = renderer;
        this.comboBox = comboBox;
    }

    public final void propertyChange(final PropertyChangeEvent event)
    {
        renderer.setEnabled(comboBox.isEnabled());
    }
}
