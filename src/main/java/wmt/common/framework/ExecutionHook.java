/*
 * Pairs a terminal address, given by getCallback, with accept, which takes Executable work for
 * that session.
 */
package wmt.common.framework;

import unnamed.Ipv4Address;

/**
 * The session that the components of a terminal send their requests through: the terminal's
 * address, and the work to run on the session.
 */
public interface ExecutionHook {
    Ipv4Address getCallback();

    void accept(Executable executable);
}
