/*
 * Returns keyboard focus to the reset panel's module list once the window it listens to has
 * closed.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FocusRestorer extends WindowAdapter
{
	private ModuleResetPanel enclosed;

	FocusRestorer(final ModuleResetPanel enclosed)
	{
		this.enclosed = enclosed;
	}

	@Override
	public final void windowClosed(final WindowEvent event)
	{
		enclosed.moduleList.requestFocusInWindow();
	}
}
