/*
 * Writes true into the cancelled field of the owning DiagnosticTimerDialog from both window
 * callbacks; nothing here ever sets it back to false.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Marks the dialog cancelled on both the closing and the closed window event, so it may
 * be marked twice for one window.
 */
final class TimerDialogCloseAdapter extends WindowAdapter
{
	private DiagnosticTimerDialog owner;
	
	TimerDialogCloseAdapter(DiagnosticTimerDialog aDiagnosticTimerDialog)
	{
		super();
		owner = aDiagnosticTimerDialog;
	}
	
	public final void windowClosed(WindowEvent aWindowEvent)
	{
		owner.cancelled = true;
	}
	
	public final void windowClosing(WindowEvent aWindowEvent)
	{
		owner.cancelled = true;
	}
}
