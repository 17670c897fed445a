/*
 * Lets a ComponentBinder's notifyCallback be registered wherever a Callback2 is expected.
 */
package unnamed;

/**
 * Forwards getItems2 calls to notifyCallback on the target.
 */
final class BinderNotifyCallback implements Callback2 {
	private ComponentBinder target;

	BinderNotifyCallback(ComponentBinder target) {
		this.target = target;
	}

	public void getItems2() {
		target.notifyCallback();
	}
}
