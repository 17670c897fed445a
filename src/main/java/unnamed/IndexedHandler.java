package unnamed;

import wmt.common.framework.StatefulController;
import wmt.common.framework.StatefulControllerListener;

/**
 * Controller listener that will forward the callback, together with its
 * index, to the owning TributaryDiagnosticsModel.
 */
final class IndexedHandler implements StatefulControllerListener {
  public final void handle(final StatefulController controller) {
    // The controller is ignored; only the stored index tells the model which entry changed.
    TributaryDiagnosticsModel.markLineChanged(diagnostics, index);
  }

  IndexedHandler(final TributaryDiagnosticsModel model, final int i) {
    diagnostics = model;
    index = i;
  }

  private TributaryDiagnosticsModel diagnostics;
  private int index;
}
