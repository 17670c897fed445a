/*
 * Starts sensor polling for this lifecycle component: startModel builds a PollingSensor from the
 * stored hook and renderer config, routes its output to a PacketSender carrying this loader and
 * the flags, then starts it.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ExecutionHook;
import wmt.radiodist.sensormodels.PollingSensor;

public final class ModelLoader extends LifecycleComponent {

  PollingSensor model;
  private HasRenderer modelConfig;
  private ExecutionHook modelSource;

  public ModelLoader(HasRenderer modelConfig, ExecutionHook modelSource, Descriptor descriptor) {
    super(descriptor);
    this.modelConfig = modelConfig;
    this.modelSource = modelSource;
  }

  public void startModel(int flags) {
    // Each call builds a new sensor and overwrites the model field.
    model = new PollingSensor(modelSource, modelConfig);
    model.setTarget(new PacketSender(this, flags));
    model.start();
  }
}
