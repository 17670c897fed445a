/*
 * Callback whose getItems2 call refreshes the settings panel it was built with.
 */
package unnamed;

final class UpdateDelegate implements Callback2 {

	private SettingsPanel3 target;

	UpdateDelegate(SettingsPanel3 panel) {
		this.target = panel;
	}

	public final void getItems2() {
		this.target.refresh();
	}
}
