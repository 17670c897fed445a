/*
 * Refreshes the owning password panel's button state after every key release, so the buttons
 * follow what was just typed.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseAdapter extends KeyAdapter
{
	private PasswordChangePanel owner;

	KeyReleaseAdapter(PasswordChangePanel passwordchangepanel)
	{
		super();
		owner = passwordchangepanel;
	}

	public final void keyReleased(KeyEvent keyevent)
	{
		super.keyReleased(keyevent);
		owner.updateButtonState();
	}

}
