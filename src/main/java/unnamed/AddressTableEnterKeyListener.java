/*
 * KeyAdapter for a ConnectPanel that shares triggerAction with the double-click listener. It
 * reacts in keyPressed, so key auto-repeat while Enter is held sends repeated calls. The numeric
 * keypad's Enter reports the same VK_ENTER code, so it triggers as well.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A class that monitors for key events. If the Enter key is pressed, a connect attempt is
 * triggered. Otherwise, no action is taken.
 */
final class AddressTableEnterKeyListener extends KeyAdapter
{
    private ConnectPanel target;


    /**
     * Creates a new AddressTableEnterKeyListener that can be added as a key listener to a component.
     * @param target the panel to connect to when the Enter key is pressed.
     */
    AddressTableEnterKeyListener(ConnectPanel target)
    {
        super();
        this.target = target;
    }


    // If the Enter key is pressed, attempt to connect.
    public final void keyPressed(KeyEvent e)
    {
        // Only Enter triggers a connect; every other key is ignored.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            target.triggerAction();
        }
    }
}
