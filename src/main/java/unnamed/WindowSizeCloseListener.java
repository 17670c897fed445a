/*
 * An ActionListener that closes the WindowSizeDialog given at construction whenever it receives
 * any action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowSizeCloseListener
        implements ActionListener {

    private WindowSizeDialog target;

    WindowSizeCloseListener(WindowSizeDialog target) {
        this.target = target;
    }

    /**
     * Forwards every action event to the target and ignores the event details.
     */
    public void actionPerformed(ActionEvent e) {
        this.target.close();
    }
}
