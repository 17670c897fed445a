/*
 * Puts two JToggleButtons in a ButtonGroup on a left-aligned FlowLayout with no gaps, with Off
 * selected at the start. setOn changes the selection from code, and the group deselects the other
 * button. Only clicks, passed through OnOffButtonListener, reach the ValueListener4 listeners.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A pair of On and Off buttons of which one is down. The state listeners hear when the user
 * changes the state.
 */
public final class OnOffPanel extends JPanel {
    final JToggleButton onButton = new JToggleButton("On");
    final JToggleButton offButton = new JToggleButton("Off");

    public OnOffPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ButtonGroup group = new ButtonGroup();
        group.add(onButton);
        group.add(offButton);
        offButton.setSelected(true);
        onButton.addActionListener(new OnOffButtonListener(this));
        offButton.addActionListener(new OnOffButtonListener(this));
        add(onButton);
        add(offButton);
        setFocusable(true);
        addFocusListener(new FocusRequester(this));
    }

    public final boolean isOn() {
        return onButton.isSelected();
    }

    public final void setOn(boolean on) {
        if (on) {
            onButton.setSelected(true);
        } else {
            offButton.setSelected(true);
        }
    }

    /**
     * Both buttons are disabled along with the panel, because JPanel.setEnabled does not change
     * child components.
     */
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        onButton.setEnabled(enabled);
        offButton.setEnabled(enabled);
    }

    public final synchronized void addStateListener(ValueListener4 listener) {
        listenerList.add(ValueListener4.class, listener);
    }

    /**
     * A button was clicked: the listeners hear of the state, the newest first.
     */
    static void access$700(OnOffPanel panel) {
        Object[] listeners = panel.listenerList.getListenerList();
        ConfigChangeEvent event = new ConfigChangeEvent(panel);
        // listenerList stores class and listener in pairs, so the scan starts at length - 2 and
        // steps by 2; with three listeners (length 6) it visits indices 4, 2 and 0.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ValueListener4.class) {
                ((ValueListener4) listeners[i + 1]).onChange(event);
            }
        }
    }
}
