/*
 * On any action, visits each of the screen's stop listeners with a RefreshTrigger.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScreenClickListener implements ActionListener {
    ScreenClickListener(TimerView screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        screen.stopListeners.forEach(new RefreshTrigger());
    }

    private TimerView screen;
}
