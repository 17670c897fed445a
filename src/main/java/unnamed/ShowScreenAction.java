/*
 * A CommandAction created under the fixed command name ShowScreen, which holds the one screen
 * identifier it was given for every event it builds.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Menu action that sends a ShowScreenEvent for a fixed screen command, in place of a plain action
 * event.
 */
public final class ShowScreenAction extends CommandAction
{
	private final ScreenIdentifier screen;

	public ShowScreenAction(final ActionListenerList d, final ScreenIdentifier c, final String text,
	    final String mnemonics, final String icon, final int shortcutKey)
	{
		// The listener list, text, mnemonics, icon and shortcut go to the base class unchanged.
		super(d, "ShowScreen", text, mnemonics, icon, shortcutKey);

		this.screen = c;
	}

	@Override
  protected final ActionEvent createActionEvent(final ActionEvent e)
	{
		// Keeps the source and id of the original event and adds the screen to show.
		return new ShowScreenEvent(e.getSource(), e.getID(), this.screen);
	}
}
