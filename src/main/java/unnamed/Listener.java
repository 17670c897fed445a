/*
 * Callback interface whose one method receives a ViewPanel.
 */
package unnamed;

public interface Listener {
	public void onEvent(ViewPanel provider);
}
