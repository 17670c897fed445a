package unnamed;

final class ReconnectCallback implements Callback2 {
	private SessionPanel owner;

	ReconnectCallback(SessionPanel owner) {
		this.owner = owner;
	}

	public final void getItems2() {
		// The binder's items changed (a value edited or read), so the panel's dirty state is computed
		// anew; it acts only when the panel reports unsaved changes.
		SessionPanel.clearComputed(this.owner, false);
		if (this.owner.isDirty()) {
			SessionPanel.fireState(this.owner, wmt.common.framework.ServiceEventType.MODEL_WRITE_STATUS, null);
		}
	}
}
