/*
 * Holds a selected index, a clock-source choice and an enabled flag for a controller. Each setter
 * notifies through notifyWith only when the value actually changes: the index and clock source
 * pass true, and the enabled flag passes false.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.NpcTdmClockSource;
import wmt.common.sensormodels.TimedSensorInterface;

public final class SensorModelState extends BaseController
    implements ServiceView, TimedSensorInterface {

  /**
   * -1 until setIndex is called.
   */
  private int index = -1;
  private NpcTdmClockSource sensorModel = NpcTdmClockSource.NONE;
  private boolean enabled2 = false;

  public SensorModelState(Descriptor descriptor) {
    super(descriptor);
    disableTransitions(false);
  }

  public int getItems2() {
    return index;
  }

  public void setIndex(int index) {
    if (this.index != index) {
      this.index = index;
      notifyWith(true);
    }
  }

  public NpcTdmClockSource getText() {
    return sensorModel;
  }

  public void setSensorModel(NpcTdmClockSource value) {

    // Null is rejected outright, so NONE, the initial value, is the only way to express no source.
    if (null == value) {
      throw new NullPointerException();
    }

    if (sensorModel != value) {
      sensorModel = value;
      notifyWith(true);
    }
  }

  public boolean onOk() {
    return enabled2;
  }

  public void setEnabled(boolean enabled) {
    if (enabled2 != enabled) {
      enabled2 = enabled;
      notifyWith(false);
    }
  }
}
