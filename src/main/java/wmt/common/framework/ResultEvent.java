/*
 * An EventObject carrying a run's name, status and messages. StatusListenerSupport.fire builds one
 * event per call and gives it to every ResultEventListener.
 */
package wmt.common.framework;

import java.util.EventObject;

/**
 * The result of a run: its status and the messages that go with it.
 */
public final class ResultEvent extends EventObject {
    private final String name;
    private final Status status;
    private final String[] arguments;

    public ResultEvent(Object source, String name, Status status, String[] arguments) {
        super(source);
        this.name = name;
        this.status = status;
        // The array is stored as given and getArguments returns that same array, so a change made
        // by one holder is seen by all.
        this.arguments = arguments;
    }

    public final String getName() {
        return name;
    }

    public final Status getStatus() {
        return status;
    }

    public final String[] getArguments() {
        return arguments;
    }
}
