/*
 * Renders list cells through DefaultListCellRenderer, but setDisplayValue can substitute another
 * object for a given value. When the shown object is a ToolTipProvider and the cell is a
 * JComponent, its description becomes the tooltip.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public final class MappedListCellRenderer extends DefaultListCellRenderer
{
	private final Map displayMap;
	
	public MappedListCellRenderer()
	{
		super();
		displayMap = new HashMap();
	}
	
	public final void setDisplayValue(Object anObject1, Object anObject2)
	{
		displayMap.put(anObject1, anObject2);
	}
	
	public final Component getListCellRendererComponent(JList aJList, Object anObject, int anInt, boolean aFlag, boolean aFlag1)
	{
		Object object = anObject;
		
		// containsKey is used instead of a null check, so a value mapped to null is rendered as
		// null rather than as itself.
		if (displayMap.containsKey(anObject))
		{
			object = displayMap.get(anObject);
		}
		
		Component component = super.getListCellRendererComponent(aJList, object, anInt, aFlag, aFlag1);
		
		if ((object instanceof wmt.common.framework.ToolTipProvider) && (component instanceof JComponent))
		{
			((JComponent)component).setToolTipText(((wmt.common.framework.ToolTipProvider)object).getDescription());
		}
		
		return component;
	}
}
