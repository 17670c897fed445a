/*
 * Contract for an editor: a value, its Swing component and ValueListener4 registration.
 */
package unnamed;

import javax.swing.JComponent;

interface Viewable 
{
  void setValue(Object object);
  Object getValue();
  JComponent getComponent();
  void addListener(ValueListener4 listener);
  void removeListener(ValueListener4 listener);
}
