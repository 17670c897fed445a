/*
 * Exposes a RingNodePanel as a Condition; isActive delegates to the static
 * RingNodePanel.isActive(panel).
 */
package unnamed;

/*package*/ final class ActiveStateChecker implements Condition {
    ActiveStateChecker(RingNodePanel panel) {
        this.panel = panel;
    }

    public final boolean isActive() {
        return RingNodePanel.isActive(panel);
    }

    private RingNodePanel panel;
}
