/*
 * Holds an ItemState as both the node's user object and its alarm, with a label that setLabel may
 * replace.
 */
package wmt.common.framework;

import javax.swing.tree.DefaultMutableTreeNode;

import unnamed.ItemState;

/**
 * A node of the alarm tree: one alarm and the label it is shown with, by default the alarm's name.
 */
public class AlarmTreeNode extends DefaultMutableTreeNode
{
    private final ItemState alarm;
    private String label;

    public AlarmTreeNode(final ItemState alarm)
    {
        super(alarm);
        this.alarm = alarm;
        this.label = alarm.getName();
    }

    public final ItemState getAlarm()
    {
        return alarm;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(final String label)
    {
        this.label = label;
    }

    /**
     * Whether the alarm is currently raised.
     */
    public final boolean isActive()
    {
        // Raised means the ItemState reports itself dirty.
        return alarm.isDirty();
    }

    public String toString()
    {
        // JTree draws a node by its toString by default, so the label is the text shown.
        return label;
    }
}
