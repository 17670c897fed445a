/*
 * Contract for a view that accepts a value, exposes its Swing component and can refresh.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentView extends wmt.common.components.ComponentProvider {

    void setValue(Object value);

    JComponent getComponent();

    void refresh();
}
