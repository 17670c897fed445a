/*
 * Coordinates a profile load across radio sessions. setState and clearState store the load action,
 * drop pending names, release the old sessions, build one RadioSession per component the loader
 * reports, and then start or stop them. Sessions feed names in through addPendingNames.
 * commitPendingNames and clearCommittedNames publish a result only when no session is active, and
 * then fire a CommitCompletion property change. setLoader must be called before either state call,
 * because rebuilding the sessions reads the loader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Marker3;
import wmt.common.framework.PhysicalComponent;
import wmt.common.sensormodels.ComponentStateModel;

public final class ConfigurationModel extends LifecycleComponent implements Marker3 {
  
  /**
   * Starts empty, so anyPolling and hasAllDependantsAvailable return false until the first state
   * change builds the sessions.
   */
  private RadioSession[] channels = new RadioSession[0];
  
  SoftwareLoader loader;
  
  String[] names = new String[0];
  boolean committed = false;
  /**
   * Raw list of names gathered during the current load; every state change clears it, and a commit
   * copies it into names.
   */
  List pendingNames = new ArrayList();
  ProfileLoadAction state = ProfileLoadAction.CANCEL;

  ComponentStateModel sensorModel;
  final ExecutionHook framework;

  public ConfigurationModel(final ExecutionHook framework,
      final ComponentStateModel sensorModel,
      final Descriptor descriptor) {
    super(descriptor);
    // Both collaborators are required, so a null fails here rather than at first use.
    if (sensorModel == null || framework == null) {
      throw new NullPointerException();
    }
    this.sensorModel = sensorModel;
    this.framework = framework;
    // The sensor model must also implement ConnectionHandler, or this cast throws
    // ClassCastException.
    addDependant((ConnectionHandler) this.sensorModel);
  }

  /** The load action the sessions carry out. */
  final ProfileLoadAction getLoadMode() {
    return state;
  }

  public final void setLoader(final SoftwareLoader loader) {
    // A null loader is rejected here; otherwise it would fail only when notifyManager runs.
    if (loader == null) {
      throw new NullPointerException();
    }
    this.loader = loader;
  }

  public final boolean anyPolling() {
    final ConfigurationModel self = this;
    // Returns true as soon as one session is polling; with no sessions the loop never runs and the
    // result is false.
    for (int k = 0; k < self.channels.length; k++) {
      final RadioSession controller = self.channels[k];
      if (controller.isPolling()) {
        return true;
      }
    }
    return false;
  }

  public final ProfileLoadAction getState() {
    return state;
  }

  public final void clearState() {
    state = ProfileLoadAction.CANCEL;
    committed = false;
    pendingNames.clear();
    // The old sessions are released before notifyManager replaces the array, because the array
    // holds the only reference to them.
    resetChannels();
    notifyManager();
    // The freshly built sessions are stopped, not started, because the action has been reset to
    // CANCEL.
    for (int k = 0; k < channels.length; k++) {
      final RadioSession controller = channels[k];
      controller.stop();
    }
  }

  public final void setState(final ProfileLoadAction state) {
    // The new action is stored first, so getLoadMode already returns it while the sessions are
    // rebuilt and started.
    this.state = state;
    final ConfigurationModel self = this;
    self.committed = false;
    self.pendingNames.clear();
    // Same order as clearState: the old sessions are released, then rebuilt from the loader.
    self.resetChannels();
    self.notifyManager();
    for (int k = 0; k < self.channels.length; k++) {
      final RadioSession controller = self.channels[k];
      controller.start();
    }
  }

  public final String[] getNames() {
    return names;
  }

  public final boolean isCommitted() {
    return committed;
  }

  final void releaseDependants() {
    notifyProperty("CommitCompletion", Boolean.TRUE);
  }

  final boolean hasAllDependantsAvailable() {
    // Returns true as soon as any session is active, and false when none is or there are no
    // sessions.
    for (int k = 0; k < channels.length; k++) {
      final RadioSession controller = channels[k];
      if (controller.isActive()) {
        return true;
      }
    }
    return false;
  }

  private void notifyManager() {
    // One session is created for each component the loader reports; a null loader makes this call
    // throw.
    final PhysicalComponent[] instances = loader.getComboBoxModel();
    channels = new RadioSession[instances.length];
    for (int k = 0; k < instances.length; k++) {
      final PhysicalComponent managed = instances[k];
      channels[k] = new RadioSession(this, managed);
    }
  }

  private void resetChannels() {
    for (int k = 0; k < channels.length; k++) {
      final RadioSession controller = channels[k];
      controller.release();
    }
  }

  static void addPendingNames(final ConfigurationModel model, final String[] names) {
    for (int k = 0; k < names.length; k++) {
      final String name = names[k];
      model.pendingNames.add(name);
    }
  }

  static void commitPendingNames(final ConfigurationModel model) {
    // Publishing waits until no session is active; a call made while any session is active changes
    // nothing.
    if (!model.hasAllDependantsAvailable()) {
      // Example: pending names a and b become names [a, b], committed turns true, and
      // CommitCompletion fires.
      model.names = (String[]) model.pendingNames.toArray(new String[model.pendingNames.size()]);
      model.committed = true;
      model.releaseDependants();
    }
  }

  static void clearCommittedNames(final ConfigurationModel model) {
    if (!model.hasAllDependantsAvailable()) {
      // Same guard as the commit path, but this publishes an empty result and marks it not
      // committed.
      model.names = new String[0];
      model.committed = false;
      model.releaseDependants();
    }
  }

  static void notifySending(final ConfigurationModel model) {
    model.notifyProperty("CommitSending", Boolean.TRUE);
  }

}
