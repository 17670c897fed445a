/*
 * Keeps a set of TimedSensorModel members in step with one enabled flag and one timeout. setLevel
 * and setEnabled store the value and push it to every current member. addMember applies the stored
 * values to a new model before adding it, so later members match earlier ones. reset starts every
 * member, refresh stops every member, and clearMembers stops them all before forgetting them.
 */
package wmt.common.framework;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import wmt.radiodist.sensormodels.TimedSensorModel;

public final class ModelBroadcaster {

  /**
   * A HashSet, so a model added twice is kept once and iteration order is unspecified.
   */
  private Set members = new HashSet();
  private int level;
  private boolean enabled;

  public final void setLevel(final int millis) {
    level = millis;
    for (final Iterator i = members.iterator(); i.hasNext(); ) {
      final TimedSensorModel model = (TimedSensorModel) i.next();
      model.setTimeoutMs(millis);
    }
  }

  public final void setEnabled(final boolean state) {
    enabled = state;
    for (final Iterator i = members.iterator(); i.hasNext(); ) {
      final TimedSensorModel model = (TimedSensorModel) i.next();
      model.setEnabled(state);
    }
  }

  public final void reset() {
    for (final Iterator i = members.iterator(); i.hasNext(); ) {
      final TimedSensorModel model = (TimedSensorModel) i.next();
      model.start();
    }
  }

  public final void refresh() {
    for (final Iterator i = members.iterator(); i.hasNext(); ) {
      final TimedSensorModel model = (TimedSensorModel) i.next();
      model.stop();
    }
  }

  public final void clearMembers() {
    refresh();
    members.clear();
  }

  public final void addMember(final TimedSensorModel model) {
    model.setEnabled(enabled);
    model.setTimeoutMs(level);
    members.add(model);
  }
}
