/*
 * A callback that recomputes one component's visibility from an ArrayValue holding a StatusKind,
 * then repaints the panel context.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Shows the component only for an internal status from an active source; it is hidden otherwise.
 */
final class InternalStatusVisibilityUpdater implements Callback2 {

    private ArrayValue source;
    private JComponent component;
    private PanelContext context;

    InternalStatusVisibilityUpdater(PanelContext context, ArrayValue source, JComponent component) {
        this.context = context;
        this.source = source;
        this.component = component;
    }

    public final void getItems2() {
        // An inactive source hides the component whatever its last value was.
        if (source.isActive()) {
            StatusKind m = (StatusKind) source.getValues();
            // A null value hides the component as well.
            component.setVisible(m != null && m.isInternal());
        }
        else {
            component.setVisible(false);
        }
        // Refreshes the context on every update, whether or not visibility changed.
        context.repaintPanel();
    }
}
