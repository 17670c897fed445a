/*
 * Panel whose painting ends with a call to a LayoutPanel fixed at construction, which receives
 * this panel and its graphics and draws over the finished content.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class LayoutPainterPanel extends JPanel
{

    private LayoutPanel painter;

    LayoutPainterPanel(PanelContext panelcontext, LayoutManager layoutmanager, LayoutPanel layoutpanel)
    {
        super(layoutmanager);
        painter = layoutpanel;
    }

    public final void paint(Graphics g)
    {
        super.paint(g);
        // The painter draws after normal painting, including the children, so its output appears
        // on top of them.
        painter.paintPanel(this, (Graphics2D)g);
    }
}
