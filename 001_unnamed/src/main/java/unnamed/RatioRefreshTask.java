package unnamed;

/**
 * Works the ratio out again whenever the reference source changes.
 */
final class RatioRefreshTask implements Callback2 {
    private ScaledRatioValue owner;

    RatioRefreshTask(ScaledRatioValue owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        ScaledRatioValue.updateRatio(this.owner);
    }
}
