/*
 * Receives a component's active problems as an array of Displayable indicators.
 */
package wmt.common.framework;

/**
 * A result that is handed the status indicators (the active problems) of a component.
 */
public interface StatusIndicatorTarget extends Marker2 {

    void setIndicators(Displayable[] indicators);
}
