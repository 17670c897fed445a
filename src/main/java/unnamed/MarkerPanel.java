/*
 * A Swing panel that draws a chart strip in layers. First comes a background fill, then every
 * ChartRenderer's background, content and overlay passes, then the Swing children. On top of these
 * go a one-position highlight and, when enabled, the decorators' items. The start and end
 * RangeMarkers are built with colours chosen from the DisplayOptions. They share the panel's
 * AxisScale, which paint resets to the current width before drawing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import wmt.common.components.PaintLayerPanel;

public final class MarkerPanel extends JPanel
{
	/**
	 * Sentinel for position meaning that no column is highlighted and no range decorations are
	 * drawn.
	 */
	static public int NO_POSITION = Integer.MIN_VALUE;

	/**
	 * Keeps the RGB of the PrimaryTwo palette colour and replaces its alpha with 0x60, which is 96
	 * of 255, so the marker tint is partly see-through.
	 */
	private final Color primaryTint = new Color(0x60000000 | (ColorPalette.getColor("PrimaryTwo")
			.getRGB() & 0xffffff),
			true);
	/**
	 * Black at alpha 0x20, or 32 of 255. This gives a faint shade.
	 */
	private final Color clearColor = new Color(0x20000000, true);
	private final Color grayColor = Color.GRAY;
	private final Color highlightColor = new Color(0x20000000, true);

	private final RangeMarker startMarker;
	private final RangeMarker endMarker;
	private final List children = new ArrayList();
	/**
	 * One handler instance is registered on both markers.
	 */
	private final SAHandler eventHandler = new RepaintListener(this);
	private boolean rangeEnabled;
	private int position = NO_POSITION;
	private final AxisScale scale;
	/**
	 * Every element is cast to AxisLayout in paintRange and updateDecorators.
	 */
	private final List decorators;

	public MarkerPanel(DisplayOptions options, AxisScale scale, List decorators)
	{
		super(new ColumnLayout(), true);

		this.scale = scale;
		this.decorators = decorators;

		// An inactive display gets markers with no colours. An enabled one gets a tinted start and
		// a gray end. Otherwise the start is tinted and shaded, and the end has no colours.
		if (!options.isActive())
		{
			startMarker = new RangeMarker(null, null);
			endMarker = new RangeMarker(null, null);
		}
		else if (options.isEnabled())
		{
			startMarker = new RangeMarker(primaryTint, null);
			endMarker = new RangeMarker(null, grayColor);
		}
		else
		{
			startMarker = new RangeMarker(primaryTint, clearColor);
			endMarker = new RangeMarker(null, null);
		}

		startMarker.setAxis(this.scale);
		endMarker.setAxis(this.scale);
		startMarker.addListener(eventHandler);
		endMarker.addListener(eventHandler);
		addChild(startMarker);
		addChild(endMarker);
		setLayout(new ColumnLayout());
		setOpaque(false);
		setBackground(Color.WHITE);
	}

	private void addChild(ChartRenderer r)
	{
		r.setAxis(scale);
		children.add(r);
	}

	public final void paint(Graphics graphics)
	{
		// A disabled panel draws only a flat light-gray fill and its border. Renderers, children
		// and highlight are all skipped.
		if (!isEnabled())
		{
			graphics.setColor(new Color(0xf0f0f0));
			graphics.fillRect(0, 0, getWidth(), getHeight());
			paintBorder(graphics);
		}
		else
		{
			// The scale must take the current width before any renderer or toPixel call maps
			// positions to pixels.
			scale.setRange(getWidth());
			graphics.setColor(getBackground());
			graphics.fillRect(0, 0, getWidth(), getHeight());

			// each pass draws one layer for all renderers before the next layer starts
			ChartRenderer r;
			for (Iterator iterator = children.iterator(); iterator.hasNext(); r.paintBackground((Graphics2D) graphics, getSize()))
				r = (ChartRenderer) iterator.next();

			ChartRenderer r1;
			for (Iterator iterator1 = children.iterator(); iterator1.hasNext(); r1.paintContent((Graphics2D) graphics, getSize()))
				r1 = (ChartRenderer) iterator1.next();

			ChartRenderer r2;
			for (Iterator iterator2 = children.iterator(); iterator2.hasNext(); r2.paintOverlay((Graphics2D) graphics, getSize()))
				r2 = (ChartRenderer) iterator2.next();

			super.paint(graphics);

			if (position != NO_POSITION)
			{
				// For position 5 the column runs from toPixel(5) to toPixel(6). Math.max keeps it
				// at least one pixel wide when both positions map to the same pixel.
				int start = scale.toPixel(position);
				int end = scale.toPixel(position + 1);

				graphics.setColor(highlightColor);
				graphics.fillRect(start, 0, Math.max(1, end - start), getHeight());
			}

			paintRange((Graphics2D) graphics);
		}
	}

	private void paintRange(Graphics2D g)
	{
		// Decorations need both rangeEnabled and a position. Clearing either one hides them.
		if (rangeEnabled && position != NO_POSITION)
		{
			ComponentPainter painter = new ComponentPainter(this);

			for (Iterator iterator = decorators.iterator(); iterator.hasNext();)
				((AxisLayout) iterator.next()).paintItems(painter);

			painter.paint(g, getSize());
		}
	}

	/**
	 * Scrolls only the children that are PaintLayerPanel and leaves the rest alone, then repaints
	 * once.
	 */
	public final void updateChildren(int x, int y)
	{
		Component acomponent[] = getComponents();

		for (int i = 0; i < acomponent.length; i++)
		{
			Component component;

			if ((component = acomponent[i]) instanceof PaintLayerPanel)
				((PaintLayerPanel) component).scrollBy(x, y);
		}

		repaint();
	}

	/**
	 * Only clears the layer buffers and does not repaint, so the caller must trigger a repaint for
	 * the change to show.
	 */
	public final void refreshChildren()
	{
		Component acomponent[] = getComponents();

		for (int i = 0; i < acomponent.length; i++)
		{
			Component component;

			if ((component = acomponent[i]) instanceof PaintLayerPanel)
				((PaintLayerPanel) component).clearBuffers();
		}
	}

	/**
	 * Repaints only when the flag actually changes.
	 */
	public final void setRangeEnabled(boolean enabled)
	{
		if (enabled != rangeEnabled)
		{
			rangeEnabled = enabled;
			repaint();
		}
	}

	public final boolean isRangeEnabled()
	{
		return rangeEnabled;
	}

	/**
	 * Always repaints. Passing NO_POSITION removes the highlight and the decorations.
	 */
	public final void setPosition(int position)
	{
		this.position = position;
		repaint();
	}

	/**
	 * Applies the mode key to each decorator and then repaints once for all of them.
	 */
	public final void updateDecorators(int key)
	{
		for (Iterator iterator = decorators.iterator(); iterator.hasNext();)
			((AxisLayout) iterator.next()).applyMode(key);

		repaint();
	}

	public final RangeMarker getStartMarker()
	{
		return startMarker;
	}

	public final RangeMarker getEndMarker()
	{
		return endMarker;
	}

	public final int getPosition()
	{
		return position;
	}

}
