package unnamed;

final class ReconnectCallback implements Callback2 {
	private SessionPanel owner;

	ReconnectCallback(SessionPanel owner) {
		this.owner = owner;
	}

	public final void getItems2() {
		// Acts only when the panel reports unsaved changes.
		if (this.owner.isDirty()) {
			SessionPanel.clearComputed(this.owner, false);
			SessionPanel.fireState(this.owner, wmt.common.framework.ServiceEventType.MODEL_WRITE_STATUS, null);
		}
	}
}
