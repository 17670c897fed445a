package unnamed;

import unnamed.DataRequestState;
import wmt.common.framework.Handler2;

/**
 * Data request listener that will forward the callback, together with its
 * index, to the owning TributaryDiagnosticsModel.
 */
final class IndexedHandler implements Handler2 {
  public final void handle(final DataRequestState dataState) {
    // The request state is ignored; only the stored index tells the model which entry changed.
    TributaryDiagnosticsModel.onIndexChanged(diagnostics, index);
  }

  IndexedHandler(final TributaryDiagnosticsModel model, final int i) {
    diagnostics = model;
    index = i;
  }

  private TributaryDiagnosticsModel diagnostics;
  private int index;
}
