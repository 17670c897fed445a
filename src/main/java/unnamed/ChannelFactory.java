/*
 * Declares how channel objects are made: a session reporter from an execution hook and renderer,
 * and requests as AbstractOperations from a model source, session, renderer and component
 * registry, optionally under a parent element. It also registers a terminal binding and exposes
 * the NameFormatter configuration.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Element2;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public interface ChannelFactory {
    ActivityReporter createSession(ExecutionHook session, HasRenderer renderer);

    void register(TerminalBinding terminalBinding);

    AbstractOperation createRequest(ModelSource registry, ExecutionHook session,
                                    HasRenderer renderer, ComponentRegistry componentRegistry);

    AbstractOperation createRequestWithOptions(ModelSource registry, ExecutionHook session,
                                               HasRenderer renderer, Element2 parent,
                                               ComponentRegistry componentRegistry);

    NameFormatter getConfig();
}
