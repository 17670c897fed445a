/*
 * Renders alarm tree nodes with their label, an LED icon and a tool tip for the alarm's state.
 * Every other node is left as the default renderer draws it.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import wmt.common.framework.AlarmTreeNode;

/**
 * DefaultTreeCellRenderer for alarm nodes.
 * In addition to the default behaviour, provides a small LED which
 * indicates whether the underlying alarm is currently active.
 */
public class LedTreeCellRenderer extends DefaultTreeCellRenderer
{
	protected final boolean showLed;
	protected Icon unavailableIcon = null;
	protected Icon activeIcon = null;
	protected Icon inactiveIcon = null;

	public LedTreeCellRenderer(boolean showLed)
	{
		this.showLed = showLed;
	}

	public Component getTreeCellRendererComponent(
		JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The default rendering runs first, so selection colours are set before the alarm text and
		// icon replace the defaults.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof AlarmTreeNode)
		{
			AlarmTreeNode alarmNode = (AlarmTreeNode )value;
			loadIcons();
			setText(alarmNode.getLabel());
			// When showLed is false, every alarm node shows the unavailable icon whatever its
			// active state.
			if (!showLed)
			{
				setIcon(unavailableIcon);
				setToolTipText("Alarm status is unavailable");
			}
			else if (alarmNode.isActive())
			{
				setIcon(activeIcon);
				setToolTipText("Alarm is active");
			}
			else
			{
				setIcon(inactiveIcon);
				setToolTipText("Alarm is inactive");
			}
		}
		return this;
	}
	
	protected void loadIcons()
	{
		// Loads lazily on first use; if any of the three is still null, all three are loaded
		// again.
		if ((activeIcon == null) || (inactiveIcon == null) || (unavailableIcon == null))
		{
			unavailableIcon = Icons.loadIcon(this, "led_unavailable.gif");
			activeIcon = Icons.loadIcon(this, "led_active.gif");
			inactiveIcon = Icons.loadIcon(this, "led_inactive.gif");
		}
	}
}
