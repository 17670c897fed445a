/*
 * Static helpers for Swing/AWT component trees: copying a mouse listener, tooltip or font onto a
 * component and everything nested in it, clearing a painted area, and finding the top-level Frame.
 * The recursive helpers first flatten the tree with collectComponents and then loop over that
 * list. The list is built depth-first, with each parent placed before its children.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class ComponentUtils
{
    /**
     * Returns a new list holding root and then all of its descendants; a leaf gives a one-element
     * list.
     */
    private static List collectComponents(Component root)
    {
        ArrayList components;
        collectInto(root, components = new ArrayList());
        return components;
    }

    private static void collectInto(Component root, List target)
    {
        // Adding root before descending keeps a container ahead of its own children in the list.
        target.add(root);
        if(root instanceof Container)
        {
            Component children[];
            int i = 0;
            for(int i1 = (children = ((Container)root).getComponents()).length; i < i1; i++)
                collectInto(children[i], target);

        }
    }

    public static void addMouseListenerRecursive(Component root, MouseListener l)
    {
        for(Iterator it = collectComponents(root).iterator(); it.hasNext();)
        {
            Component c;
            (c = (Component)it.next()).addMouseListener(l);
        }

    }

    public static void setToolTipRecursive(JComponent root, String toolTipText)
    {
        JComponent swing;
        // Root gets the text unconditionally, so when the loop reaches root its tooltip is no
        // longer null and it is skipped.
        root.setToolTipText(toolTipText);
        for(Iterator it = collectComponents(root).iterator(); it.hasNext();)
        {
            Component c;
            // A descendant gets the text only if it is a JComponent with no tooltip yet and at
            // least one mouse listener. A label with a null tooltip and one listener is given the
            // text, while a label that already has a tooltip keeps its own.
            if((c = (Component)it.next()) instanceof JComponent)
                if((swing = (JComponent)c).getToolTipText() == null && swing.getMouseListeners().length != 0)
                    swing.setToolTipText(toolTipText);
        }

    }

    public static void clearArea(Graphics2D g, Dimension size)
    {
        Composite saved = g.getComposite();
        // Rule 1 is AlphaComposite.CLEAR, so the fill makes the area from the origin to size fully
        // transparent whatever the current paint is.
        g.setComposite(AlphaComposite.getInstance(1, 0.0F));
        g.fill(new Rectangle2D.Double(0.0D, 0.0D, size.getWidth(), size.getHeight()));
        // Restoring the saved composite stops later drawing on g from clearing as well.
        g.setComposite(saved);
    }

    public static Frame getRootFrame(Component root)
    {
        Component component;
        // Climbs getParent to the top ancestor; the top must be a Frame, which is checked only
        // when assertions are on.
        for(component = root; component.getParent() != null; component = component.getParent());
        if(!(($assertionsDisabled) || (component instanceof Frame)))
            throw new AssertionError((new StringBuffer()).append(component).append(" is not a Frame").toString());
        else
            return (Frame)component;
    }

    public static void setFontRecursive(JComponent root, Font font)
    {
        for(Iterator it = collectComponents(root).iterator(); it.hasNext();)
        {
            // Each component takes the family and size of font but keeps its own style, so a bold
            // label stays bold at the new size.
            Component c;
            (c = (Component)it.next()).setFont(font.deriveFont(c.getFont().getStyle()));
        }

    }

    private static boolean $assertionsDisabled;

    static 
    {
        // Read once when the class loads, so the check in getRootFrame follows the -ea setting for
        // this class.
        $assertionsDisabled = !ComponentUtils.class.desiredAssertionStatus();
    }
}
