/*
 * Keeps an ordered list of AWT components that can be added or removed at either end. A running
 * sum of their preferred heights means the total height needs no loop.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;

public final class ComponentStack {
	private LinkedList components;
	/**
	 * Holds only the sum of preferred heights; getTotalHeight adds the row gaps on top.
	 */
	private int totalHeight;
	private MarginLayoutManager settings;

	public ComponentStack(MarginLayoutManager settings) {
		this.settings = settings;
		this.components = new LinkedList();
		this.totalHeight = 0;
	}

	public final void append(Component component) {
		this.components.add(component);
		this.totalHeight += component.getPreferredSize().height;
	}

	public final void prepend(Component component) {
		this.components.add(0, component);
		this.totalHeight += component.getPreferredSize().height;
	}

	public final int getTotalHeight() {
		// Adds one row gap between each pair of neighbours, e.g. heights 20 and 30 with a gap of 5
		// give 50 + 5 = 55.
		return this.totalHeight + this.settings.rowGap * (this.components.size() - 1);
	}

	public final Component removeLastComponent() {
		// LinkedList.removeLast throws NoSuchElementException on an empty stack, and removeFirst
		// does the same.
		Component component = (Component) this.components.removeLast();
		this.totalHeight -= component.getPreferredSize().height;
		return component;
	}

	public final Component removeFirstComponent() {
		Component component = (Component) this.components.removeFirst();
		this.totalHeight -= component.getPreferredSize().height;
		return component;
	}

	public final Iterator componentIterator() {
		return this.components.iterator();
	}
}
