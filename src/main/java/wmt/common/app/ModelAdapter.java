/*
 * Adapts a TerminalSession. getCallback delegates to the session, accept does nothing with the
 * executable, and getRenderer returns the static TerminalSession.terminalId, which is the same for
 * every instance.
 */
package wmt.common.app;

import unnamed.Ipv4Address;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.Executable;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Named;

final class ModelAdapter implements HasRenderer, ExecutionHook {
    private TerminalSession session;

    /**
     * The byte argument is ignored; the package constructor calls this one with 0.
     */
    private ModelAdapter(final TerminalSession session, final byte b) {
        this.session = session;
    }

    @Override
    public final Ipv4Address getCallback() {
        return this.session.getCallback();
    }

    @Override
    public final void accept(final Executable executable) {
    }

    @Override
    public final Named getRenderer() {
        return TerminalSession.terminalId;
    }

    ModelAdapter(final TerminalSession session) {
        this(session, (byte) 0);
    }
}
