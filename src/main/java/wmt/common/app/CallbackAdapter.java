/*
 * Casts each visited object to Visitor and passes it the PreferenceKey given at construction; any
 * other object throws ClassCastException.
 */
package wmt.common.app;

import unnamed.ListenerVisitor;

final class CallbackAdapter implements ListenerVisitor {
    private PreferenceKey target;

    CallbackAdapter(final PreferenceKey target) {
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        ((Visitor) o).accept(this.target);
    }
}
