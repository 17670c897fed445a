/*
 * Callback2 whose getItems2 hands its ScaledRatioValue to the static ScaledRatioValue.updateRatio.
 */
package unnamed;

/**
 * Dialog refresh handler.
 */
final class HiRefreshTask
        implements Callback2 {
    private ScaledRatioValue owner;

    HiRefreshTask(final ScaledRatioValue scaledDialog) {
        this.owner = scaledDialog;
    }

    public final void getItems2() {
        ScaledRatioValue.updateRatio(owner);
    }
}
