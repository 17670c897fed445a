package unnamed;

/**
 * Tells the model's listeners of any named-strings event of its runner.
 */
final class ModelEventAdapter implements EventListener2 {
	private ConnectionModel model;

	ModelEventAdapter(ConnectionModel model) {
		this.model = model;
	}

	public final void onEvent(NamedStringsEvent event) {
		this.model.selection.fireChanged();
	}
}
