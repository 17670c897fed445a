/*
 * Splits components registered with a RadioRow constraint into two stacks by row index: index 0
 * goes to the left column and every other index to the right. layoutContainer moves items between
 * the stacks so that each column fits the available height, then stretches the MARGIN_ITEM panel
 * across the strip between them. While placing each row, layoutColumn reports the vertical span of
 * every matching circuit widget to that panel, so each pass clears the panel first and rebuilds it
 * last. Both minimumLayoutSize and layoutContainer rebuild the stacks from scratch.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lays out two side columns of RadioRow components with an optional ConnectionPanel filling the space
 * between them.
 */
public final class MarginLayoutManager implements LayoutManager2 {
	/**
	 * Compared by identity in addLayoutComponent, so callers must pass this exact object; new
	 * String makes it distinct from any equal literal.
	 */
	public static final Object MARGIN_ITEM = new String("MarginItem");

	/**
	 * When null, every non-null circuit is reported to the connection panel; otherwise only
	 * circuits whose spec category is this exact object are reported.
	 */
	private final wmt.common.framework.SectionKind filter;
	/**
	 * Maps each registered component to its RadioRow; entries leave only through
	 * removeLayoutComponent.
	 */
	private Map itemTypes;

	private ComponentStack topColumn;
	private ComponentStack bottomColumn;

	/**
	 * Width reserved for the central strip; minimumLayoutSize adds it once to twice the widest
	 * child width.
	 */
	private int columnWidth = 0;
	int rowGap = 0;
	/**
	 * Upper bound on the extra margin added to each side in layoutContainer.
	 */
	private static final int WIDE_GAP = 24;

	private ConnectionPanel headerComponent;

	public MarginLayoutManager(wmt.common.framework.SectionKind filter) {
		itemTypes = new HashMap();
		this.filter = filter;
	}

	public final void setGaps(int columnGap, int rowGap) {
		columnWidth = 60;
		this.rowGap = 12;
	}

	public final void addLayoutComponent(Component component, Object constraint) {
		// The panel is held in a field rather than in itemTypes, so it is never placed in a
		// column; a constraint that is neither this marker nor a RadioRow is dropped, and that
		// component gets no bounds.
		if (constraint == MarginLayoutManager.MARGIN_ITEM) {
			headerComponent = (ConnectionPanel) component;
			return;
		}

		if (constraint instanceof RadioRow) {
			itemTypes.put(component, constraint);
		}
	}

	public final Dimension maximumLayoutSize(Container parent) {
		return minimumLayoutSize(parent);
	}

	public final void layoutContainer(Container parent) {
		// Connectables are collected again during layoutColumn, so the old ones are dropped first.
		if (headerComponent != null) {
			headerComponent.clearConnectables();
		}

		sortComponents(parent.getComponents());

		Dimension available = parent.getSize();

		// This local is the widest preferred width of all children, the panel included, and it
		// shadows the field that holds the central strip width.
		int columnWidth = maxPreferredWidth(parent.getComponents());
		Insets insets = parent.getInsets();

		// The max is taken before halving. For example, width 500, strip 60, zero insets and
		// columns of 150 give (500-60-300)/2 = 70, capped to 24; a negative remainder gives 0.
		int margin = Math.min(WIDE_GAP, Math.max(0, available.width - this.columnWidth - insets.left - insets.right - (columnWidth << 1)) / 2);
		insets = new Insets(insets.top, insets.left + margin, insets.bottom, insets.right + margin);

		int availHeight = Math.max(0, available.height - insets.top - insets.bottom);

		// Moves the left stack's tail to the front of the right stack until the left fits, then
		// sends the right's overflow back to the end of the left; when both overflow, the second
		// loop can leave the left too tall again.
		while (topColumn.getTotalHeight() > availHeight) {
			bottomColumn.prepend(topColumn.removeLastComponent());
		}

		while (bottomColumn.getTotalHeight() > availHeight) {
			topColumn.append(bottomColumn.removeFirstComponent());
		}

		layoutColumn(insets, topColumn, columnWidth, true, available);
		layoutColumn(insets, bottomColumn, columnWidth, false, available);

		// The panel starts where the left column ends, and its width is whatever is left after
		// both columns and the widened insets.
		int x = columnWidth + insets.left;
		int y = insets.top;
		int width = available.width - insets.left - insets.right - (columnWidth << 1);
		int height = availHeight - insets.bottom;

		if (headerComponent != null) {
			headerComponent.setBounds(x, y, width, height);
			// Runs only after both layoutColumn calls have added every connectable.
			headerComponent.rebuildLayout();
		}
	}

	/**
	 * Creates new stacks on each call, in container order; children without a RadioRow entry are
	 * skipped.
	 */
	private void sortComponents(Component[] components) {
		topColumn = new ComponentStack(this);
		bottomColumn = new ComponentStack(this);

		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			RadioRow row;

			if ((row = (RadioRow) itemTypes.get(component)) != null) {
				if (row.getIndex() == 0) {
					topColumn.append(component);
				} else {
					bottomColumn.append(component);
				}
			}
		}
	}

	/**
	 * Stacks the column's items from the top at their preferred heights, with rowGap between them,
	 * all at the shared width; the right column is aligned against the right inset.
	 */
	private void layoutColumn(Insets insets, ComponentStack column, int width, boolean leftSide, Dimension available) {
		int x, y = insets.top, h;
		Component component;
		Dimension preferredSize;

		if (leftSide) {
			x = insets.left;
		} else {
			x = available.width - width - insets.right;
		}

		for (Iterator iterator = column.componentIterator(); iterator.hasNext(); y += h + rowGap) {
			component = (Component) iterator.next();
			preferredSize = component.getPreferredSize();
			h = preferredSize.height;

			component.setBounds(x, y, width, h);
			// Validating lays out the row's children now, so the widget bounds read below belong
			// to this pass.
			component.validate();

			if (headerComponent != null && itemTypes.containsKey(component)) {
				RadioRow row = (RadioRow) itemTypes.get(component);

				int yOffset = insets.top;
				boolean dirSouth = leftSide;

				// Rows in the left column get indent 4, rows in the right get 3.
				row.setIndent(dirSouth ? 4 : 3);

				CircuitPanel[] items = row.getWidgets();

				for (int i = 0; i < items.length; i++) {
					CircuitPanel item = items[i];
					int rowTop, rowBottom;

					// Adds the y of each ancestor, up to and including the row component. For
					// example, a view at y 5 inside a panel at y 10 inside a row at y 40 gives 55,
					// in the container's coordinates.
					rowTop = item.getView().getBounds().y;
					Component parent = item.getView().getParent();
					rowTop += parent.getBounds().y;

					// Sum the offsets of all containers up to the laid out component
					while (parent != null && parent != component) {
						parent = parent.getParent();
						rowTop += parent.getBounds().y;
					}

					// Spans are passed relative to the top inset, which is where the panel's top
					// edge sits.
					rowBottom = rowTop + item.getView().getBounds().height;

					if (matches(item.getCircuit())) {
						headerComponent.addConnectable(item.getCircuit(), dirSouth, rowTop - yOffset, rowBottom - yOffset);
					}

					if (matches(item.getExtraCircuit())) {
						headerComponent.addConnectable(item.getExtraCircuit(), dirSouth, rowTop - yOffset, rowBottom - yOffset);
					}
				}
			}
		}
	}

	private boolean matches(wmt.common.framework.Connection2 connection) {
		if (connection == null) {
			return false;
		}

		if (filter == null) {
			return true;
		}

		if (connection.getSpec().getCategory() == filter) {
			return true;
		}

		return false;
	}

	/**
	 * Balancing works like this. Items first move until the left stack is at least as tall as the
	 * right, then until the right is at least as tall as the left; the right's first item then
	 * goes to the shorter side, or back to the right on a tie. Three rows of 30 on the left end as
	 * 30 left and 60 right, giving a height of 60.
	 */
	public final Dimension minimumLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Component[] components = parent.getComponents();

		sortComponents(components);

		int height = 0;

		if (components.length == 0) {
			height = 0;
		} else {
			while (topColumn.getTotalHeight() < bottomColumn.getTotalHeight()) {
				topColumn.append(bottomColumn.removeFirstComponent());
			}

			while (bottomColumn.getTotalHeight() < topColumn.getTotalHeight()) {
				bottomColumn.prepend(topColumn.removeLastComponent());
			}

			Component widestComponent = bottomColumn.removeFirstComponent();

			if (topColumn.getTotalHeight() < bottomColumn.getTotalHeight()) {
				topColumn.append(widestComponent);
			} else {
				bottomColumn.prepend(widestComponent);
			}
			
			height = Math.max(topColumn.getTotalHeight(), bottomColumn.getTotalHeight());
		}

		// Both columns use the widest preferred width of all children, including unregistered ones
		// and the panel.
		int width = columnWidth + (2 * maxPreferredWidth(components));
		return new Dimension(insets.left + width + insets.right, insets.top + height + insets.bottom);
	}

	public final Dimension preferredLayoutSize(Container parent) {
		return minimumLayoutSize(parent);
	}

	private static int maxPreferredWidth(Component[] components) {
		int i, k = 0;

		for (i = 0; i < components.length; i++) {
			k = Math.max(k, components[i].getPreferredSize().width);
		}

		return k;
	}

	public final void addLayoutComponent(String name, Component component) {
	}

	/**
	 * Removes only the RadioRow registration; the panel reference stays set.
	 */
	public final void removeLayoutComponent(Component component) {
		itemTypes.remove(component);
	}

	public final float getLayoutAlignmentX(Container target) {
		return 0.0F;
	}

	public final float getLayoutAlignmentY(Container target) {
		return 0.0F;
	}

	public final void invalidateLayout(Container target) {
	}
}
