/*
 * Declares a type that exposes a Swing JComponent via getComponent.
 */
package unnamed;

import javax.swing.JComponent;

public interface Component2 {
  JComponent getComponent();
}
