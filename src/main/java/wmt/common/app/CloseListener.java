/*
 * Casts each visited object to Callback2 and calls getItems2 on it, discarding the returned value.
 */
package wmt.common.app;

import unnamed.Callback2;
import unnamed.ListenerVisitor;

final class CloseListener implements ListenerVisitor {
    CloseListener(final ChangeListener2 changeListener2) {
    }

    @Override
    public final void accept(final Object o) {
        ((Callback2) o).getItems2();
    }
}
