/*
 * Owns the online check box, one Indicator and a repeating 500 ms Swing timer. On each tick the
 * timer's listener calls Indicator.toggle, user clicks reach a SelectionToggleListener attached to
 * the check box, and setState hands the online flag to a StateToggleTask on the event thread. The
 * three Indicator fields all refer to one instance, so blinking, steady display and click handling
 * share the same code. setValue and the tooltip read the active flag.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import wmt.common.app.BrandingConfig;

/**
 * The toggle at the east end of the toolbar: a check box that shows whether the program is online
 * with the terminal. Going offline starts the timer, which toggles the check box on each tick so
 * that it blinks until the connection is back; coming online stops it and shows it steadily on.
 */
public final class ToggleOwner {

    /**
     * True while the connection is open.
     */
    boolean active;

    final JCheckBox checkBox;

    /**
     * Flips the check box on each tick of the timer while offline.
     */
    final Indicator toggle;

    /**
     * Shows the check box steadily on once the connection is back.
     */
    final Indicator callback;

    /**
     * Takes the check box state that the user clicked; only the connection state decides it.
     */
    final Indicator listener;

    final Timer timer;

    public ToggleOwner() {
        this.checkBox = new JCheckBox("Online");
        this.checkBox.setName("onlineToggle");
        this.checkBox.setOpaque(false);
        this.toggle = new Indicator();
        // callback and listener alias toggle; no second Indicator is created.
        this.callback = this.toggle;
        this.listener = this.toggle;
        this.checkBox.addActionListener(new SelectionToggleListener(this));
        // 500 ms between ticks gives one on or off phase every half second, so a full blink takes
        // one second.
        this.timer = new Timer(500, new ToggleBlinkTimerListener(this));
        this.timer.setRepeats(true);
        // The timer is started here and repeats, so it ticks from construction on; show(false)
        // then starts the box unchecked, and because active is still false the tooltip says the
        // connection is down.
        this.timer.start();
        this.toggle.show(false);
    }

    public final JComponent getComponent() {
        return this.checkBox;
    }

    /**
     * Online or offline; the change is made on the event thread.
     */
    public final void setState(boolean online) {
        // invokeLater only queues the change, so a caller off the event thread returns before the
        // check box is updated.
        SwingUtilities.invokeLater(new StateToggleTask(this, online));
    }

    final class Indicator {

        final void toggle() {
            // Inverts the current selection and, through show, rebuilds the tooltip.
            show(!ToggleOwner.this.checkBox.isSelected());
        }

        final void onToggle() {
            show(true);
        }

        /**
         * A click by the user does not change the connection: the check box goes back to what the
         * connection shows.
         */
        final void setValue(Object value) {
            // The clicked state is compared with active and the box is restored only when they
            // differ; for example, a click that unchecks it while active is true checks it again.
            if (((Boolean) value).booleanValue() != ToggleOwner.this.active) {
                ToggleOwner.this.checkBox.setSelected(ToggleOwner.this.active);
            }
        }

        final void show(boolean on) {
            ToggleOwner.this.checkBox.setSelected(on);
            // The tooltip is rebuilt on every show, so it reflects active at that moment even
            // while the box blinks.
            ToggleOwner.this.checkBox.setToolTipText(new StringBuffer()
                    .append("The connection between ")
                    .append(BrandingConfig.getApplicationName())
                    .append(ToggleOwner.this.active ? " and the node is OK." : " and the node is down.")
                    .toString());
        }
    }
}
