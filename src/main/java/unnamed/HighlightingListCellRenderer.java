/*
 * Lets the default renderer lay out each cell, then adjusts the cell only for HighlightableItem
 * values, so all other values look exactly as DefaultListCellRenderer draws them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Shows highlightable items with their description as tooltip and highlighted ones in the given
 * color.
 */
public final class HighlightingListCellRenderer extends DefaultListCellRenderer
{
	private final Color highlightColor;
	
	public HighlightingListCellRenderer(Color aColor)
	{
		super();
		highlightColor = aColor;
	}
	
	/**
	 * anInt is the row index, aFlag whether the row is selected and aFlag1 whether it has focus;
	 * all are passed unchanged to the default renderer.
	 */
	public final Component getListCellRendererComponent(JList aJList, Object anObject, int anInt, boolean aFlag, boolean aFlag1)
	{
		Component component;
		
		if (anObject instanceof wmt.common.framework.HighlightableItem)
		{
			wmt.common.framework.HighlightableItem item = (wmt.common.framework.HighlightableItem)anObject;
			// The item itself goes to the default renderer, so the cell text is its toString.
			component = super.getListCellRendererComponent(aJList, item, anInt, aFlag, aFlag1);
			((JComponent)component).setToolTipText(item.getDescription());
			
			// Foreground is set only when highlighted; otherwise the default renderer's color
			// stays.
			if (item.isHighlighted())
			{
				component.setForeground(highlightColor);
			}
		}
		else
		{
			component = super.getListCellRendererComponent(aJList, anObject, anInt, aFlag, aFlag1);
		}
		
		return component;
	}
}
