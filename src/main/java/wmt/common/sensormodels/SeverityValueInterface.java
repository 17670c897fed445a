/*
 * A toggleable, refreshable result listener that also reports its current AlarmSeverity.
 */
package wmt.common.sensormodels;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Refreshable;
import wmt.common.framework.ResultListener;
import wmt.common.framework.Toggleable;

public interface SeverityValueInterface extends Toggleable, Refreshable, ResultListener {
    AlarmSeverity getSeverity();
}
