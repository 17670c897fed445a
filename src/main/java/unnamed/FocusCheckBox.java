/*
 * Check box whose enabled look comes from an overlay painter, while setShown drives the real Swing
 * enabled state; it also sends ConfigChangeEvents to ValueListener4 listeners.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JCheckBox;

public final class FocusCheckBox extends JCheckBox
    implements Paintable
{

    private UnavailableOverlayPainter painter;

    public FocusCheckBox()
    {
        addActionListener(new ButtonAction(this));
        painter = new UnavailableOverlayPainter(this, 0);
    }

    /**
     * Only tells the painter; Swing's own enabled state stays as it is until setShown changes it.
     */
    public final void setEnabled(boolean enable)
    {
        painter.setComponentEnabled(enable);
    }

    public final void setShown(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    public final void paint(Graphics g)
    {
        painter.paint(g);
    }

    public final void paintContent(Graphics g)
    {
        super.paint(g);
        // With no text, focus is shown by a one-pixel outline in the theme colour; width-1 and
        // height-1 keep the right and bottom edges inside the bounds.
        if((getText() == null || getText().length() == 0) && hasFocus())
        {
            g.setColor(UiTheme.getColor("PrimaryTwo"));
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public final synchronized void addStateListener(ValueListener4 l)
    {
        listenerList.add(ValueListener4.class, l);
    }

    public final synchronized void removeStateListener(ValueListener4 l)
    {
        listenerList.remove(ValueListener4.class, l);
    }

    final void fireValueChanged()
    {
        Object listeners[] = listenerList.getListenerList();
        ConfigChangeEvent event = new ConfigChangeEvent(this);
        // The list holds class/listener pairs, so the loop steps back two at a time and skips
        // other types. The last listener added hears the event first, and all listeners share one
        // event object.
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] != ValueListener4.class)
                continue;
            ((ValueListener4)listeners[i + 1]).onChange(event);
        }

    }
}
