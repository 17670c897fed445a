/*
 * An interface for views built for a screen: getComponent gives the Swing component, onUpdate
 * receives model changes, and applyPermission enables or disables that component through
 * ValidityGroup.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.Attributes2;

/**
 * A view that a PanelFactory builds for a screen: its component, told of each change of the
 * screen's models (null when it is first bound).
 */
public interface ViewController {

    JComponent getComponent();

    void onUpdate(Attributes2 change);

    /**
     * The view can be used only while the user's permission holds.
     */
    static void applyPermission(ViewController view, boolean permitted) {
        ValidityGroup.setScrollPaneEnabled(view.getComponent(), permitted);
    }
}
