/*
 * A callback target: an alarm source reports disabled state, possible indicators and raised
 * indicators.
 */
package wmt.common.framework;

/**
 * A result that an alarm source fills in: whether its sensor is disabled, the indicators it can
 * raise and the ones raised now.
 */
public interface AlarmEntry extends Marker2
{
    void setDisabled(boolean disabled);

    void setAlarmOid(Displayable[] indicators);

    void setClearOid(Displayable[] raised);
}
