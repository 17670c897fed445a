package unnamed;

/**
 * Ready exactly when the owner's sensor element reports an ok status.
 */
final class StatusProbe implements Checkable {
	
	private BaseSensorObject owner;
	
	StatusProbe(final BaseSensorObject base) {
		this.owner = base;
	}
	
	public final boolean isReady() {
		return this.owner.sensorC.getStatus().isOk();
	}
}
