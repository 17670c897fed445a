/*
 * Keeps a template button and stamps its text, icon, focusability, mnemonic, name, tooltip,
 * enabled state and action listeners onto each button it creates. It remembers every created
 * button so that refreshButtons can re-apply the template to all of them later. Property changes
 * on the template are routed to a RefreshOnPropertyChange listener.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

public final class ButtonFactory {
	private JButton template = new ActionButton2(this);

	/**
	 * Holds every button returned by createButton and is never pruned, so those buttons stay
	 * reachable as long as the factory is.
	 */
	final ArrayList createdButtons = new ArrayList();
	
	public ButtonFactory() {
		template.addPropertyChangeListener(new RefreshOnPropertyChange(this));
	}

	public final JButton createButton() {
		JButton b = new JButton();
		copyStateTo(b);
		createdButtons.add(b);
		return b;
	}

	final void copyStateTo(JButton b) {
		b.setText(this.template.getText());
		b.setIcon(this.template.getIcon());
		b.setFocusable(this.template.isFocusable());
		b.setMnemonic(template.getMnemonic());
		b.setName(this.template.getName());
		b.setToolTipText(this.template.getToolTipText());
		b.setEnabled(this.template.isEnabled());
		
		// removing first keeps a listener from being registered twice
		ActionListener listeners[] = this.template.getActionListeners();
		for (int i = listeners.length - 1; i >= 0; i--){
			ActionListener l = listeners[i];
			b.removeActionListener(l);
			b.addActionListener(l);
		}
	}

	public final JButton getTemplate() {
		return template;
	}

	// Re-applies the template's state to every button created so far.
	static void refreshButtons(ButtonFactory factory) {
		for (Object button : factory.createdButtons) {
			factory.copyStateTo((JButton) button);
		}
	}
}
