/*
 * Turns each action event's command string into an Ipv4Address and passes it to Launcher.launch
 * with a null second argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.Launcher;

final class CommandActionListener implements ActionListener
{
	/**
	 * Constructor for CommandActionListener.
	 */
	CommandActionListener(RemoteLaunchMenu parent)
	{
	}
	public final void actionPerformed(ActionEvent e) {
			Launcher.launch(new Ipv4Address(
				e.getActionCommand()), null);
	}
}
