/*
 * Keeps a label centred over an arrow component. The constructor places it once, and each move or
 * resize event this listener receives repeats the placement from the component's current bounds
 * and the label's current size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

final class CenterLabelListener extends ComponentAdapter
{
    CenterLabelListener(final RingPanel ringPanel, final LinkArrow component,
    	final JLabel label)
    {
        m_component = component;
        m_label = label;
        centerLabel();
    }

    private void centerLabel()
    {
        Rectangle componentRect = m_component.getBounds();
        Dimension labelSize = m_label.getSize();
        // Integer division rounds odd gaps down: bounds x=10, width 100 and label width 40 give x
        // = 10 + 30 = 40. A label still sized 0 by 0 gets its corner at the component's centre.
        m_label.setLocation (componentRect.x + (componentRect.width - labelSize.width) / 2,
                             componentRect.y + (componentRect.height - labelSize.height) / 2);
    }

    public void componentMoved(final ComponentEvent event)
    {
        centerLabel();
    }

    public void componentResized(final ComponentEvent event)
    {
        centerLabel();
    }

    private LinkArrow m_component;
    private JLabel m_label;
}
