/*
 * Adapts a DiagnosticControlTimerView to EventCallback: each onEvent call passes the stored view
 * to the static showControllerState.
 */
package unnamed;

final class DisposableOwner implements EventCallback {

	private DiagnosticControlTimerView owner;

	private DisposableOwner(DiagnosticControlTimerView view, byte marker) {
		this.owner = view;
	}

	public final void onEvent() {
		DiagnosticControlTimerView.showControllerState(this.owner);
	}

	DisposableOwner(DiagnosticControlTimerView view) {
		this(view, (byte) 0);
	}
}
