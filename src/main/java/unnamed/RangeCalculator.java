/*
 * Scales an interval by (1 + ratio) while keeping newMax at the same relative position inside it.
 */
package unnamed;

public final class RangeCalculator {
    public static IntInterval computeRange(IntInterval interval, int newMax, float ratio) {
        float positionRatio = (float)(newMax - interval.getStart()) / interval.length();
        float visibleUnits = (1.0F + ratio) * (float)interval.length();
        int startVal = Math.round((float)newMax - positionRatio * visibleUnits);
        float endVal = (float)startVal + visibleUnits;
        // Example: interval 0 to 100, newMax 50, ratio 0.5 gives position 0.5 and width 150, so
        // start is 50-75 = -25 and end is 125. A negative ratio floors the end and any other ratio
        // ceils it.
        return new IntInterval(startVal, (int)(ratio < 0.0F ? Math.floor(endVal) : Math.ceil(endVal)));
    }
}
