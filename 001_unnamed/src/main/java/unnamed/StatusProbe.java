package unnamed;

/**
 * Ready exactly when the owner's sensor status reports ready.
 */
final class StatusProbe implements Checkable {
	
	private BaseSensorObject owner;
	
	StatusProbe(final BaseSensorObject base) {
		this.owner = base;
	}
	
	public final boolean isReady() {
		return this.owner.sensorC.getSensorStatus().isReady();
	}
}
