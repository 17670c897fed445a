/*
 * Swing action whose command, name, short name, description and mnemonic are set in the
 * constructor, and whose events go to a shared ActionListenerList after their command is replaced
 * by this action's ACTION_COMMAND_KEY value. The other setters store the icon, accelerator,
 * selection and throbbing state as action values, which AbstractAction reports to its property
 * listeners.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Swing action that forwards events to a shared listener list, replacing the command with this
 * action's own command.
 */
public class CommandAction extends AbstractAction {
	/**
	 * The list made here is replaced in the constructor by the one given.
	 */
	private ActionListenerList handler = new ActionListenerList();
	private static boolean assertionsDisabled = !CommandAction.class.desiredAssertionStatus();

	public CommandAction(ActionListenerList handler, String command, String name,
			String shortName, String description, int mnemonic) {
		// The null check only runs when assertions are enabled for this class.
		if (!assertionsDisabled && handler == null) {
			throw new AssertionError();
		}

		this.handler = handler;

		putValue(Action.ACTION_COMMAND_KEY, command);
		putValue(Action.NAME, name);
		putValue("ShortName", shortName);

		// Must follow the NAME put, since a null description copies the name.
		setShortDescription(description);

		// A negative mnemonic means none is set.
		if (mnemonic >= 0) {
			putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
		}
	}

	public final String getActionCommand() {
		return (String) getValue(Action.ACTION_COMMAND_KEY);
	}

	public final String getName() {
		// Throws if the name has been cleared to null.
		return getValue(Action.NAME).toString();
	}

	public final void setSmallIcon(Icon icon) {
		putValue(Action.SMALL_ICON, icon);
	}

	public final void setAcceleratorKey(int keyCode, int modifiers) {
		// The false flag makes the stroke fire on key press, not on release.
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode,
				modifiers, false));
	}

	public final void setShortDescription(String description) {
		if (description != null) {
			putValue(Action.SHORT_DESCRIPTION, description);
		} else {
			// Without a description, the tooltip falls back to the action name.
			putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
		}
	}

	public final void setSelected(boolean selected) {
		putValue("Selected", new Boolean(selected));
	}

	public final void setThrobbing(boolean startThrob, Color color) {
		// The color is stored before the flag, so a listener reacting to the Throbbing change can
		// already read ThrobColor.
		putValue("ThrobColor", color);
		putValue("Throbbing", new Boolean(startThrob));
	}

	public void actionPerformed(ActionEvent event) {
		// Listeners receive a new event built by createActionEvent, not the one passed in.
		handler.fire(createActionEvent(event));
	}

	/**
	 * Keeps the source, id, and modifiers of the original event; the command must not be null.
	 */
	protected ActionEvent createActionEvent(ActionEvent event) {
		// A click carrying the command "click" reaches the listeners with this action's command
		// instead, say "save", and the same source and modifiers.
		return new ActionEvent(event.getSource(), event.getID(),
				getValue(Action.ACTION_COMMAND_KEY).toString(), event
						.getModifiers());
	}
}
