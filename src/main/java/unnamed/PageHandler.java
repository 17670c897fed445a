/*
 * Two calls per page: attach hands it the dialog's JRootPane, and cancel ends it.
 */
package unnamed;

import javax.swing.JRootPane;

/**
 * A page of the startup dialog: it is attached to the dialog's root pane when shown, and cancelled
 * when the user closes the dialog or presses Escape.
 */
public interface PageHandler
{
    void attach(JRootPane root);

    void cancel();
}
