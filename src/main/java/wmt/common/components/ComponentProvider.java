/*
 * Declares a component that can be refreshed and that exposes its Swing component.
 */
package wmt.common.components;

import javax.swing.JComponent;

public interface ComponentProvider {
    void refresh();
    JComponent getComponent();
}
