package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate7
        implements ActionListener {

    private WindowSizeDialog target;

    ActionDelegate7(WindowSizeDialog target) {
        this.target = target;
    }

    /**
     * Forwards every action event to the target and ignores the event details.
     */
    public void actionPerformed(ActionEvent e) {
        this.target.close();
    }
}
