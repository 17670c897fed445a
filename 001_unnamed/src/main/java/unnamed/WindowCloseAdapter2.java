package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes both the closing and the closed window event to the same dialog close routine, so it may
 * run twice for one window.
 */
final class WindowCloseAdapter2 extends WindowAdapter
{
	private DiagnosticTimerDialog owner;
	
	WindowCloseAdapter2(DiagnosticTimerDialog aDiagnosticTimerDialog)
	{
		super();
		owner = aDiagnosticTimerDialog;
	}
	
	public final void windowClosed(WindowEvent aWindowEvent)
	{
		DiagnosticTimerDialog.closeWindow(owner);
	}
	
	public final void windowClosing(WindowEvent aWindowEvent)
	{
		DiagnosticTimerDialog.closeWindow(owner);
	}
}
