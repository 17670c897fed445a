/*
 * Tree cell editor that shows a BooleanStateModel node as a label with an LED icon and tool tip.
 * Starting an edit on such a node flips the model's state, and updateIcon then picks one of six
 * icons from whether the state is set and whether the alarm is active. The editor keeps no
 * listeners and yields no value, so an edit shows only through the model it changes. Any other
 * node gets an empty label in the tree's font.
 */
package unnamed;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.TreeCellEditor;

public final class LedTreeCellEditor implements TreeCellEditor
{
    /**
     * Six icons, one per pairing of selected or not with unavailable, active or inactive, all
     * loaded together on the first edit of a state node.
     */
    private Icon unavailableSelectedIcon = null;
    private Icon activeSelectedIcon = null;
    private Icon inactiveSelectedIcon = null;
    private Icon inactiveUnselectedIcon;
    private Icon activeUnselectedIcon;
    private Icon unavailableUnselectedIcon;
    private final boolean statusAvailable;
    private JLabel label;
    /**
     * Model of the node last edited; toggleAlarm and updateIcon both act on it, so they need an
     * earlier edit of a state node.
     */
    private wmt.common.framework.BooleanStateModel alarm;
    
    public LedTreeCellEditor(boolean flag)
    {
        statusAvailable = true;
    }
    
    public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean flag, boolean flag1, boolean flag2, int i)
    {
        // A new label is built for every edit, so each label carries only the one mouse listener
        // added below.
        label = new JLabel();
        label.setFont(tree.getFont());
        if (value instanceof wmt.common.framework.BooleanStateModel)
        {
			LedTreeCellEditor editor = this;
            // If any icon is still missing, all six are loaded in one go rather than one at a
            // time.
            if (activeUnselectedIcon == null || editor.inactiveUnselectedIcon == null || editor.activeSelectedIcon == null || editor.inactiveSelectedIcon == null || editor.unavailableUnselectedIcon == null || editor.unavailableSelectedIcon == null)
            {
				editor.unavailableUnselectedIcon = Icons.loadIcon(editor, "led_unavailable_unselected.gif");
				editor.unavailableSelectedIcon = Icons.loadIcon(editor, "led_unavailable_selected.gif");
				editor.activeUnselectedIcon = Icons.loadIcon(editor, "led_active_unselected.gif");
				editor.activeSelectedIcon = Icons.loadIcon(editor, "led_active_selected.gif");
				editor.inactiveUnselectedIcon = Icons.loadIcon(editor, "led_inactive_unselected.gif");
				editor.inactiveSelectedIcon = Icons.loadIcon(editor, "led_inactive_selected.gif");
            }
            alarm = (wmt.common.framework.BooleanStateModel)value;
            // Starting an edit toggles the alarm selection
            toggleAlarm();
            label.setText(alarm.getLabel());
            label.addMouseListener(new LedAlarmToggleClickListener(this));
            updateIcon();
        }
        return label;
    }
    
    /**
     * Flips the model's state; updateIcon must follow for the label to match.
     */
    final void toggleAlarm()
    {
        alarm.setState(!alarm.getState());
    }
    
    /**
     * The model's state chooses the selected or unselected family; within it an unavailable status
     * wins over activity, then active or inactive picks the icon and its matching tool tip.
     */
    final void updateIcon()
    {
        if (alarm.getState())
        {
            if (!statusAvailable)
            {
                label.setIcon(unavailableSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm status is unavailable)");
            }
            else if (alarm.isActive())
            {
                label.setIcon(activeSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm is currently active)");
            }
            else
            {
                label.setIcon(inactiveSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm is currently inactive)");
            }
        }
        else if (!statusAvailable)
        {
            label.setIcon(unavailableUnselectedIcon);
            label.setToolTipText("Alarm is not selected (alarm status is unavailable)");
        }
        else if (alarm.isActive())
        {
            label.setIcon(activeUnselectedIcon);
            label.setToolTipText("Alarm is not selected (alarm is currently active)");
        }
        else
        {
            label.setIcon(inactiveUnselectedIcon);
            label.setToolTipText("Alarm is not selected (alarm is currently inactive)");
        }
    }
    
    public final void cancelCellEditing()
    {
    
    }
    
    /**
     * Editing can always stop, and getCellEditorValue gives null, since the change was already
     * made on the model itself.
     */
    public final boolean stopCellEditing()
    {
        return true;
    }
    
    public final Object getCellEditorValue()
    {
        return null;
    }
    
    public final boolean isCellEditable(EventObject eventobject)
    {
        return true;
    }
    
    public final boolean shouldSelectCell(EventObject eventobject)
    {
        return true;
    }
    
    /**
     * Listeners are neither stored nor notified.
     */
    public final void addCellEditorListener(CellEditorListener celleditorlistener)
    {
    
    }
    
    public final void removeCellEditorListener(CellEditorListener celleditorlistener)
    {
    
    }
}
