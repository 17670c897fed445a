/*
 * Exposes a Swing component and accepts an interval position for placing it.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentHolder {
	JComponent getComponent();
	
	void setLocation(IntInterval position);
}
