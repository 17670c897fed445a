/*
 * Sets the two receive-link tooltips of a RingPanel from the current protection lock mode.
 */
package unnamed;

final class TooltipUpdater implements Callback2 {
	
	private ArrayValue lockModeValue;
	private RingPanel panel;

	TooltipUpdater(RingPanel panel, ArrayValue lockModeValue) {
		this.panel = panel;
		this.lockModeValue = lockModeValue;
	}
	
	public final void getItems2() {
		
		ProtectionLockMode p = (ProtectionLockMode) lockModeValue.getValues();
		
		// A primary or secondary lock gives each link its own locked text; any other value, null
		// included, gives both links the same both-ODUs text.
		if (p == ProtectionLockMode.primary || p == ProtectionLockMode.secondary) {
			panel.rxOdu1Link.setToolTipText("The RAC is locked to receiving data only from the Primary ODU.");
			panel.rxOdu2Link.setToolTipText("The RAC is locked to receiving data only from the Secondary ODU.");
		} else {
			panel.rxOdu1Link.setToolTipText("The RAC receiving data from both the Primary and Secondary ODUs.");
			panel.rxOdu2Link.setToolTipText("The RAC receiving data from both the Primary and Secondary ODUs.");
		}
		
	}

}
