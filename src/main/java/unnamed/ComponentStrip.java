/*
 * Arranges an array of ComponentHost children in one panel laid out by ColumnLayout, and acts as a
 * single ComponentHost. Selection, enablement, severity, sortable and mouse-handler calls are
 * forwarded to every non-null child. setIndent does the layout: it empties contentPanel and
 * re-adds each child's view with grid constraints and spacer panels, and the constructor runs it
 * in mode 4. headerPanel is handed to children[0] as its header, and setHeader swaps what that
 * panel shows.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;

public final class ComponentStrip implements ComponentHost {

	/**
	 * Entries may be null and every loop skips them, but setTitle and asView read children[0]
	 * without a check, so that slot must hold a child.
	 */
	private final ComponentHost[] children;
	private final ViewOptions options;
	private final JPanel contentPanel = new JPanel(new ColumnLayout());
	private final JPanel headerPanel = new JPanel(new BorderLayout());
	/**
	 * Sets how many children share a row band, and each band takes two grid rows: the view row and
	 * a spacer row under it. Zero or less keeps every child in row 0 at ever larger offsets.
	 */
	private int groupSize = 2;

	public ComponentStrip(ComponentHost[] children, int groupSize, ViewOptions options) {
		this.children = children;
		this.groupSize = groupSize;
		this.options = options;
		this.contentPanel.setOpaque(false);
		this.headerPanel.setOpaque(false);
		setIndent(4);
	}

	public final JComponent getView() {
		return contentPanel;
	}

	public final void setIndent(int mode) {
		assert mode == 3 || mode == 4;
		// Starting from an empty panel means a repeated call replaces the layout instead of
		// stacking a second copy of every view.
		contentPanel.removeAll();
		for (int index = 0; index < children.length; index++) {
			ComponentHost child;
			if ((child = children[index]) != null) {
				// mode 3 lays the children out in order, mode 4 in reverse order
				int offset = ((mode == 3) ? index : (children.length - index - 1)) << 1;
				int row = 0;
				if (groupSize > 0) {
					// With four children, groupSize 2 and mode 3, index 3 gives offset 6, reduced
					// to 6 % 4 = 2, and row (3 / 2) * 2 = 2. Its spacer sits at 2 and its view at
					// 3 in the second band; the row comes from the array index in both modes.
					offset %= groupSize << 1;
					row = (index / groupSize) << 1;
				}
				if (offset != 0) {
					JPanel spacer = new JPanel();
					spacer.setPreferredSize(new Dimension(options.mode, 0));
					contentPanel.add(spacer, new GridConstraints(offset, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
				if (index == 0) {
					// children[0] gets 3 in the fourth grid argument only when groupSize points
					// inside the array at a null slot, e.g. groupSize 2 with children[2] null;
					// otherwise it gets 1.
					int span = (groupSize <= 0 || groupSize >= children.length || children[groupSize] != null) ? 1 : 3;
					contentPanel.add(child.getView(), new GridConstraints(offset + 1, row, 1, span, 1.0, 0.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					// The header always goes to the array's first entry, even when mode 4 places
					// that child last.
					child.setHeader(headerPanel);
				} else {
					contentPanel.add(child.getView(), new GridConstraints(offset + 1, row, 1, 1, 0.0, 0.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					// Resizable strips put a SpacerPanel under every later child, with padding 135
					// when options.hidden is set and 110 otherwise; fixed strips add one only in
					// the first band, with 2 in the last argument.
					if (options.resizable) {
						int padding = options.hidden ? 135 : 110;
						contentPanel.add(new SpacerPanel(), new GridConstraints(offset + 1, row + 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), padding, 0));
					} else if (row == 0) {
						contentPanel.add(new SpacerPanel(), new GridConstraints(offset + 1, row + 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 2));
					}
				}
			}
		}
	}

	public final void setSpacing(int spacing) {
	}

	public final void onSelectionChanged(boolean selected) {
		for (int i = 0; i < children.length; i++) {
			ComponentHost child;
			if ((child = children[i]) != null) {
				child.onSelectionChanged(selected);
			}
		}
	}

	public final void onEnabledChanged(boolean enabled) {
		for (int i = 0; i < children.length; i++) {
			ComponentHost child;
			if ((child = children[i]) != null) {
				child.onEnabledChanged(enabled);
			}
		}
	}

	public final void setHeader(JComponent component) {
		headerPanel.removeAll();
		headerPanel.add(component, BorderLayout.CENTER);
	}

	public final void setOptions(AlarmSeverity severity) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) {
				children[i].setOptions(severity);
			}
		}
	}

	public final void setSortable(boolean sortable) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) {
				children[i].setSortable(sortable);
			}
		}
	}

	public final void setTitle(String s) {
		children[0].setTitle(s);
	}

	public final void addMouseHandler(MouseListener listener) {
		contentPanel.addMouseListener(listener);
		for (int i = 0; i < children.length; i++) {
			ComponentHost child = children[i];
			if (children[i] != null) {
				child.addMouseHandler(listener);
			}
		}
	}

	public final void setValueFor(SelectionGroup group, Object value) {
		group.addValue(value, this, true);
		addMouseHandler(new PopupMouseListener(group, value));
	}

	public final NamedIconLabel getModelBinding() {
		return null;
	}

	public final ComponentHost asView() {
		return children[0];
	}

	public final ComponentHost[] getNonNullChildren() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) {
				list.add(children[i]);
			}
		}
		return (ComponentHost[]) list.toArray(new ComponentHost[0]);
	}

}
