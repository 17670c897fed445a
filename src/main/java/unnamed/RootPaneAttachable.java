/*
 * Contract for objects attached to a Swing root pane and later detached.
 */
package unnamed;

import javax.swing.JRootPane;

public interface RootPaneAttachable {

	void attach(JRootPane rootPane);

	void detach();
}
