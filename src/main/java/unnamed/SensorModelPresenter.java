/*
 * Drives a polling sensor that writes a user password to the IDU context and tracks whether the
 * write finished. The constructor makes this the sensor's target. configure stores the role and
 * label and starts the sensor. onData sends the label, decoded to bytes, at the role's level.
 * onFinish and onError set the finished flag and notify listeners.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.radiodist.sensormodels.PollingSensor;
import wmt.radiodist.sensormodels.SensorCallback;

public final class SensorModelPresenter
    extends LifecycleComponent
    implements ComponentHook, SensorCallback {

  private PollingSensor sensorModel;

  private UserRole role;

  private String label;

  private boolean paused = false;

  public SensorModelPresenter(PollingSensor sensorModel, Descriptor d)
  {
    super(d);
    this.sensorModel = sensorModel;
    this.sensorModel.setTarget(this);
  }  

  public final void configure(UserRole role, String label) {
    // The vendor role is refused before any state changes.
    if (role == UserRole.VENDOR) {
      throw new IllegalArgumentException();
    }
    this.paused = false;
    this.role = role;
    this.label = label;

    this.sensorModel.start();
  }

  public boolean isReady() {
    // True only after onFinish, until configure or onError clears it.
    return this.paused;
  }

  public void onData(ConfigStatus sender) {
    SlotContext context = SlotContext.
        fromDescriptor(ContextId.IDU, true);

    OctetStringField password = new OctetStringField(context,
        MibObjectRegistry.engPortalSecUserPassword, this.role.getLevel());
    password.setData(ByteDecoder.decode(this.label));

    sender.send(password);
  }

  public void onFinish() {
    this.paused = true;
    notifyUpdate();
  }

  public void onError(ConfigStatus sender) {
    this.paused = false;
    notifyUpdate();
  }
}
