package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Configurable;
import wmt.common.framework.Displayable;
import wmt.common.framework.Element2;
import wmt.common.framework.FrameworkMarker;
import wmt.common.framework.LayoutListener;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ResultListener;
import wmt.common.framework.ViewFactory;

/**
 * Renders framework items as icons in a panel.
 */
public final class LegendBuilder implements Configurable, LayoutListener
{
    private final ViewFactory resolver;
    private final MouseActionHandler handler;
    /**
     * TreeMap orders items by natural order, so every Displayable key must be Comparable to the
     * others; the strip shows icons in that key order, and an item registered twice keeps only its
     * latest marker.
     */
    private Map targetsByItem = new TreeMap();
    /**
     * Work stack of items still to resolve; it is last-in first-out, so the last child added is
     * processed first and children added by setItems are processed before older entries.
     */
    private Stack pending = new Stack();
    /**
     * Marker being resolved right now; register reads it, so it is only meaningful during a
     * create/onResult callback.
     */
    private FrameworkMarker current;
    private Dimension stripSize = new Dimension(0, 0);


    /**
     * Creates a new LegendBuilder.
     * @param resolver the resolver that will be used to lookup view object by markers.
     * @param handler the click handler that will be used to handle mouse clicks on view items.
     */
    public LegendBuilder(ViewFactory resolver, MouseActionHandler handler)
    {
        this.resolver = resolver;
        this.handler = handler;
    }


    /**
     * Resolves each child and every item added while resolving, until the stack is empty. Every
     * entry must be a FrameworkMarker or the cast fails.
     */
    public final void processAll(Element2[] children)
    {
        // An empty array leaves the loop with nothing to do and the map unchanged.
        pending.addAll(Arrays.asList(children));

        while (!pending.isEmpty())
        {
            // Set before create so that register, called back through onResult, links the
            // displayed elements to this marker.
            current = (FrameworkMarker)pending.pop();
            ResultListener result;
            result = resolver.create(current);
            result.onResult(this);
        }
    }


    /**
     * Links each element to the marker being processed, so a click on its icon reaches that
     * marker.
     */
    public final void register(Displayable[] elements)
    {
        for (int i = 0; i < elements.length; i++ )
        {
            targetsByItem.put(elements[i], current);
        }
    }


    public final void onViewChanged(AlarmSeverity state)
    {
        // Not Used
    }


    public final void onFlagChanged(boolean flagged)
    {
        // Not Used
    }


    @Override
    public final void measure(Displayable[] elements)
    {
        // Width is the sum of icon widths plus 5 per icon; height is the tallest icon. Two icons
        // 16 and 20 wide, 16 and 12 high give 46 x 16.
        int stripWidth = 0;
        int stripHeight = 0;
        for (int i = 0; i < elements.length; i++ )
        {
            final Displayable element = elements[i];
            stripWidth += element.getIcon().getIconWidth() + 5;
            stripHeight = Math.max(stripHeight, element.getIcon().getIconHeight());
        }

        /*
         * Store the computed size in the field 'stripSize'. This will be used as the
         * preferred size of the panel that is returned by 'buildComponent'.
         */
        stripSize = new Dimension(stripWidth, stripHeight);
    }


    public final void setDescriptor(CardType descriptor)
    {
        // Not used
    }


    public final void setFormat(PhysicalLocation code)
    {
        // Not used
    }


    public final void setTitle(String label)
    {
        // Not used
    }


    public final void setItems(Component2[] views)
    {
        // Nested items are queued onto the same stack, so processAll also resolves them before it
        // returns.
        pending.addAll(Arrays.asList(views));
    }


    public final void setUnitHidden(boolean hidden)
    {
        // Not used
    }


    /**
     * Builds one right-aligned label per registered element; call after processAll and measure so
     * the map and stripSize are filled in.
     */
    public final JComponent buildComponent()
    {
        final JPanel strip = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        // Transparent so the parent's background shows behind the icons.
        strip.setOpaque(false);
        for (final Iterator i = targetsByItem.keySet().iterator(); i.hasNext();)
        {
            final Displayable element = (Displayable)i.next();
            final FrameworkMarker marker = (FrameworkMarker)targetsByItem.get(element);
            final JLabel label = new JLabel(element.getIcon());
            label.setCursor(UiTheme.handCursor);
            label.addMouseListener(new MouseActionForwarder(marker, handler));
            label.setToolTipText(element.getText());
            strip.add(label);
        }

        // Use the size computed in 'measure'.
        strip.setPreferredSize(stripSize);

        return strip;
    }
}
