/*
 * Static Swing helpers for windows. They bind a key to a listener while the component's window has
 * focus, bind Escape on a dialog's root pane to an EscapeKeyDialogHider, centre a window on its
 * owner or on the screen, and refresh a component's layout and paint.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public final class WindowUtils
{
    public static void bindKey(JComponent component, int keyCode, ActionListener listener)
    {
        // The action name is built from the key code, so binding the same key again on one
        // component replaces the earlier listener.
        String actionName = new StringBuffer().append("keyHandler").append(keyCode).toString();
        InputMap inputMap;
        (inputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)).put(KeyStroke.getKeyStroke(keyCode, 0), actionName);
        ActionMap actionMap;
        (actionMap = component.getActionMap()).put(actionName, new ListenerAction(listener));
    }
    
    public static void bindEscapeKey(JDialog dialog)
    {
        bindKey(dialog.getRootPane(), KeyEvent.VK_ESCAPE, new EscapeKeyDialogHider(dialog));
    }
    
    public static final void packAndCenter(Window window)
    {
        // pack must run first, since centring uses the window's size.
        window.pack();
        centerOnOwner(window);
    }
    
    public static void centerOnOwner(Window window)
    {
        Window owner;
        if ((owner = window.getOwner()) == null)
        {
            centerOnScreen(window);
            return;
        }
        Point location = owner.getLocation();
        Dimension size = owner.getSize();
        Dimension size1 = window.getSize();
        // Clamped at 0 so the window never starts above or left of the origin; an owner at
        // (100,100) sized 400x300 with a 200x100 window gives (200,200).
        window.setLocation(Math.max(0, location.x + (size.width - size1.width) / 2), Math.max(0, location.y + (size.height - size1.height) / 2));
    }
    
    public static void centerOnScreen(Window window)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        // On a 1920x1080 screen an 800x600 window goes to (560,240).
        window.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    }
    
    public static void revalidateAndRepaint(JComponent component)
    {
        component.revalidate();
        component.repaint();
    }
}
