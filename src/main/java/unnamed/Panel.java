/*
 * Lets an implementer hand out the Swing JPanel that shows its content.
 */
package unnamed;

import javax.swing.JPanel;

public interface Panel {

    JPanel getPanel();

}
