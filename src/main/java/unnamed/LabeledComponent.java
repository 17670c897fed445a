/*
 * A compound listener that also exposes a text string and a Swing component.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.CompoundListener;

public interface LabeledComponent
    extends CompoundListener
{
    String      getText();

    JComponent  getComponent();
}
