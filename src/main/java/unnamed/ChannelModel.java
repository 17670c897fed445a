/*
 * Mode selector for one named channel that keeps its modes in a shared PortStateController, keyed
 * by the channel name and a row. The constructor registers the controller as a dependant. setMode
 * writes through to the controller and then notifies listeners. The execution modes offered for a
 * row follow its current mode: an NMS row gets SYNC only, and any other row gets ASYNC and SYNC.
 */
package unnamed;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class ChannelModel extends LifecycleComponent implements ModeSelector {

  private final String name;
  private final PortStateController portModel;

  public ChannelModel(final String name, final PortStateController portModel,
      final Descriptor descriptor) {
    super(descriptor);
    this.name = name;
    this.portModel = portModel;
    // The cast requires the controller to also implement ConnectionHandler; otherwise construction
    // fails with ClassCastException.
    addDependant((ConnectionHandler) this.portModel);
  }

  public final ViewMode[] getModes() {
    return portModel.getItems2();
  }

  public final ViewMode getMode(final int row) {
    return portModel.getPortState(name, row);
  }

  public final void setMode(final int row, final ViewMode mode) {
    // A null mode is rejected before the controller is touched, so no update is sent.
    Preconditions.checkNotNull(mode);
    portModel.setPortState(name, row, mode);
    notifyUpdate();
  }

  public final ExecutionMode[] getExecutionModes(final int row) {
    if (portModel.getPortState(name, row) == ViewMode.NMS) {
      return new ExecutionMode[] {ExecutionMode.SYNC};
    }
    return new ExecutionMode[] {ExecutionMode.ASYNC, ExecutionMode.SYNC};
  }

}
