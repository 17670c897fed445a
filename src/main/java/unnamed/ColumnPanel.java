/*
 * Lays out label holders in a single column through ColumnLayout. A spacer's width constraint
 * grows to the widest holder added so far, and updateAll refreshes every holder's visibility.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A panel that aligns its children into a single column, padded to the
 * width of the widest item.
 */
public final class ColumnPanel extends ToggleablePanel
{
	private Component placeholder = new SpacerPanel();
	private int columnCount = 0;
	private List items = new ArrayList();
	private int anchor;

	public ColumnPanel()
	{
		this(17);
	}

	public ColumnPanel(int anchor)
	{
		this.anchor = anchor;
        setLayout(new ColumnLayout());
        setOpaque(false);
	}

	public void addItem(IconLabelHolder item)
	{
		this.columnCount = Math.max(this.columnCount, item.getWidth());
		// Removing and re-adding the spacer replaces its constraint with the current maximum:
		// holders of width 40, 70 and 50 leave it at 70.
		remove(this.placeholder);
		add(this.placeholder, createConstraints(this.columnCount));
		// Holders get width 0, so only the spacer carries the column width.
		add(item.getComponent(), createConstraints(0));
		this.items.add(item);
	}
	
	private LayoutParams createConstraints(int w)
	{
		return new LayoutParams(0, 0, 1, 1, 0.0, 0.0, this.anchor,
			0, new Insets(0, 0, 0, 0), w, 0);
	}	

	public void updateAll()
	{
		for (Iterator it = this.items.iterator(); it.hasNext(); )
		{
			IconLabelHolder item = (IconLabelHolder) it.next();
			item.updateVisibility();
		}
	}
}
