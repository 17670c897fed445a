package wmt.common.framework;

import unnamed.Ipv4Address;

/**
 * Where a transaction goes: the terminal's address, and what runs work for it.
 */
public interface ExecutionHook {
    Ipv4Address getCallback();

    void accept(Executable executable);
}
