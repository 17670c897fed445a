/*
 * A value transform that divides the low time of a TimingSettings item by the x value given.
 */
package unnamed;

import wmt.common.components.TimingSettings;
import wmt.common.components.Toggleable;

final class LowTimeRatioTransform implements ValueTransform {

	/**
	 * Low time divided by xValue; for example low time 6 and xValue 3 give 2. An xValue of 0
	 * yields infinity or NaN, not an exception.
	 */
	public double transform(Toggleable item, double xValue) {
        // The item must be a TimingSettings; any other Toggleable makes this cast throw
        // ClassCastException.
        return ((TimingSettings) item).getLowTime() / xValue;
    }
	
}
