/*
 * Sets the tooltips of the panel's two ODU transmit links from the current protection lock mode. A
 * primary or secondary lock gives "locked online" wording for both links; any other value gives
 * plain "online" wording. A value that is not a ProtectionLockMode throws ClassCastException.
 */
package unnamed;

final class OduStatusTooltip implements Callback2 {
    private ArrayValue statusSource;
    private RingPanel panel;

    OduStatusTooltip(RingPanel owner, ArrayValue source) {
        panel = owner;
        statusSource = source;
    }

    public void getItems2() {
        ProtectionLockMode status = (ProtectionLockMode) statusSource.getValues();
        if (status == ProtectionLockMode.primary || status == ProtectionLockMode.secondary) {
            panel.txOdu1Link.setToolTipText("The Primary ODU is locked online.");
            panel.txOdu2Link.setToolTipText("The Secondary ODU is locked online.");
        } else {
            panel.txOdu1Link.setToolTipText("The Primary ODU is online.");
            panel.txOdu2Link.setToolTipText("The Secondary ODU is online.");
        }
    }
}
