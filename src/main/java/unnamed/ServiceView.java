package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.sensormodels.NpcTdmClockSource;

/**
 * The clock-source state a sensor view reads: the selected index, the clock source and whether it
 * is enabled.
 */
public interface ServiceView extends CompoundListener {
  int getItems2();

  NpcTdmClockSource getText();

  boolean onOk();
}
