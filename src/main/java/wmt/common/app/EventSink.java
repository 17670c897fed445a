/*
 * TerminalDiscovery implements it: handlers are added, then start begins reporting and stop ends
 * it.
 */
package wmt.common.app;

/**
 * A source of found terminals: its handlers hear of each one until it is stopped.
 */
public interface EventSink {
    void addHandler(CallbackListener handler);

    void start();

    void stop();
}
