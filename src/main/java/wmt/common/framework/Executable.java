/*
 * Work that ExecutionHook.accept takes; execute has no arguments and returns nothing.
 */
package wmt.common.framework;

/**
 * A piece of work run on request.
 */
public interface Executable {
    void execute();
}
