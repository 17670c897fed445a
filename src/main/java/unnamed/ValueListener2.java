package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;

/**
 * This interface combines ConnectionHandler and ActivityReporter
 */
public interface ValueListener2
        extends ConnectionHandler, ActivityReporter
{}
