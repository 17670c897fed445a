package unnamed;

/**
 * Resets the model's selection on any named-strings event.
 */
final class ModelEventAdapter implements EventListener2 {
	private ConnectionModel model;

	ModelEventAdapter(ConnectionModel model) {
		this.model = model;
	}

	public final void onEvent(NamedStringsEvent event) {
		this.model.selection.onReset();
	}
}
