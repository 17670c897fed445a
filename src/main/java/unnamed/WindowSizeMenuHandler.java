/*
 * Each handle call has WindowSizeDialog.showDialog open the dialog over MainFrame.getInstance();
 * neither the value nor the builder is kept.
 */
package unnamed;

/**
 * Any response at all opens the window size dialog over the main frame. The owner is ignored.
 */
final class WindowSizeMenuHandler implements ResponseHandler {

	WindowSizeMenuHandler(final MenuBarBuilder owner)
	{
	}

	public final void handle(final Object value)
	{
		WindowSizeDialog.showDialog(MainFrame.getInstance());
	}


}
