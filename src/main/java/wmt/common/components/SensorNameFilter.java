/*
 * Sample filter that accepts a sensor event only when its sensor name matches the name given at
 * construction.
 */
package wmt.common.components;

public final class SensorNameFilter extends AbstractSampleFilter {

    private final String name;

    public SensorNameFilter(String label, String name) {
        super(label);
        this.name = name;
    }

    /**
     * Names are compared ignoring case.
     */
    public final boolean accepts(wmt.common.sensormodels.SensorEvent candidate) {
        // A null stored name accepts no event, since equalsIgnoreCase returns false for null.
        if(candidate.getSensorName().equalsIgnoreCase(name)) {
            return true;
        } else {
            return false;
        }
    }
}
