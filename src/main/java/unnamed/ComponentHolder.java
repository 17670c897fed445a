package unnamed;

import javax.swing.JComponent;

/**
 * A component that can be placed at an interval.
 */
public interface ComponentHolder {
	JComponent getComponent();
	
	void setLocation(Interval2 position);
}
