package unnamed;

/**
 * Any response at all causes a reload of the main frame. The owner is ignored.
 */
final class ReloadListener2 implements ResponseHandler {

	ReloadListener2(final ReloadRequester owner)
	{
	}

	public final void handle(final Object value)
	{
		ReloadController.reload(MainFrame.getInstance());
	}


}
