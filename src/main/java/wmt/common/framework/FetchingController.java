package wmt.common.framework;

import unnamed.BindingRegistry;
import unnamed.EventListener2;
import unnamed.NamedStringsEvent;
import unnamed.ItemSource;
import unnamed.OperationRunner;
import unnamed.Preconditions;
import unnamed.SelectionPanel;
import unnamed.SessionPanel;

/**
 * Controller that fetches its data through an operation runner over a
 * connection panel.
 */
public class FetchingController extends LifecycleComponent {
  OperationRunner fetcher;
	private final EventListener2 listener = new ResultCallbackAdapter(this);
  final SelectionPanel connection;
  SessionPanel request;
  boolean retry;
	/**
	 * Listens to the connection only between a successful fetch and the next stop or restart.
	 */
	private final ServiceEventListener handler;
	private static boolean assertionsDisabled4;
	private static Class ownClass;

	static {
		Class ownClass = FetchingController.ownClass;
		if (ownClass == null) {
			ownClass = new FetchingController[0].getClass().getComponentType();
			FetchingController.ownClass = ownClass;
		}
		assertionsDisabled4 = !ownClass.desiredAssertionStatus();
	}

  /**
   * Attach to a session object and some callback interfaces.
   */
  public FetchingController(Descriptor descriptor, SelectionPanel connectionpanel, SessionPanel cache, boolean flag) {
    super(descriptor);
    Preconditions.requireNonNull(connectionpanel, cache);
    connection = connectionpanel;
    request = cache;
    retry = flag;
    fetcher = new OperationRunner(connection, request, retry);
    addDependant((ConnectionHandler) connection);
    addChild((ActivityReporter) connection);
		handler = new ValueChangeListener(this);
  }

  protected void onEvent(Attributes2 logicaldevicedata) {
  }

  protected final void onResult(ItemSource result) {
    request.addValidator(result);
  }

  /**
   * Starts the fetch with the shared runner; restart uses a fresh runner instead.
   */
  protected void onDependantsReady() {
    fetchInto(fetcher, listener);
  }

  protected void onStopped() {
    fetcher.cancel();
    clearRegistrations();
    stopListening();
  }

  protected void onModelReady(OperationRunner operationrunner) {
  }

  protected void onDone() {
  }

  protected void clearRegistrations() {
  }

  protected final BindingRegistry getModel() {
    return fetcher.getResults();
  }

  protected final Element2[] getModels() {
    return fetcher.getOperations();
  }

  /**
   * Starts the runner over, unless it is still running.
   */
  private void fetchInto(OperationRunner operationrunner1, EventListener2 l) {
    if (operationrunner1.isDone()) {
      operationrunner1.cancel();
    } else if (operationrunner1.isRunning()) {
      if (!assertionsDisabled4) throw new AssertionError("FetchingModel.onLogicalComponentsModelChanged!");
      return;
    }
    operationrunner1.prepare();
    onModelReady(operationrunner1);
    // The listener is set last, after preparation and onModelReady.
    operationrunner1.setListener(l);
  }

  /**
   * Attach dependants and listen for changes in the connection panel.
   */
  private void startListening() {
    attachChildren();
    connection.addListener(handler);
  }

  private void stopListening() {
    detachChildren();
    connection.removeListener(handler);
  }

  /**
   * Drop the current registrations and fetch again with a fresh runner.
   */
  void restart() {
    // Registrations and listening end before the new fetch, so changes from the old one cannot
    // come in.
    clearRegistrations();
    stopListening();
    OperationRunner operationrunner = new OperationRunner(connection, request, retry);
    fetchInto(operationrunner, new ModelLoadCallback(this, operationrunner));
  }

  /**
   * React to the outcome of a fetch.
   */
  void handleResult(NamedStringsEvent result) {
    if ("Success".equals(result.getName())) {
      onDone();
      startListening();
      markAvailable();
      return;
    }
    if ("SuccessWithWarning".equals(result.getName())) {
      onDone();
      startListening();
      // A warning still starts listening and activates, as on plain success.
      addWarnings(result.getValues());
      markAvailable();
      return;
    }
    if ("Failure".equals(result.getName())) {
      setDetailLines(result.getValues());
    }
  }

  /**
   * The connection's service came back: fetch again.
   */
  static void onServiceAvailable(FetchingController controller) {
    controller.restart();
  }

  /**
   * After a restart's fetch: hands the results on and listens to the connection again.
   */
  void exposeResults() {
    onDone();
    startListening();
  }
}
