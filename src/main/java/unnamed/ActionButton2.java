/*
 * A button that asks its owning ButtonFactory to refresh its buttons each time the button's name
 * is set or an action listener is added, after the Swing call completes.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JButton;

final class ActionButton2 extends JButton {
    private ButtonFactory owner;

    ActionButton2(ButtonFactory owner) {
        super();
        this.owner = owner;
    }

    public final void setName(String name) {
        super.setName(name);
        ButtonFactory.refreshButtons(this.owner);
    }

    public final void addActionListener(ActionListener listener) {
        super.addActionListener(listener);
        ButtonFactory.refreshButtons(this.owner);
    }
}
