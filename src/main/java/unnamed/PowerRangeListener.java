/*
 * On each state change, when minPower's decimal is above maxPower's, maxPower takes minPower's
 * value. With min 5 and max 3, max becomes 5, and equal values leave both unchanged.
 */
package unnamed;

final class PowerRangeListener implements StateChangeListener {
    private AtpcController source;

    PowerRangeListener(AtpcController source) {
        this.source = source;
    }

    public final void onStateChanged(FlaggedEvent event) {
        if (this.source.minPower.getCurrentDecimal().compareTo(this.source.maxPower.getCurrentDecimal()) > 0) {
            this.source.maxPower.setValue(this.source.minPower.getValue());
        }
    }
}
