package unnamed;

/**
 * Forwards getItems2 calls to notifyCallback on the target.
 */
final class CallbackAdapter2 implements Callback2 {
	private ComponentBinder target;

	CallbackAdapter2(ComponentBinder target) {
		this.target = target;
	}

	public void getItems2() {
		target.notifyCallback();
	}
}
