package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Element2;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.SessionContext;

/**
 * Creates sessions and requests for channels, takes terminal bindings and exposes the config
 * model.
 */
public interface ChannelFactory {
    ActivityReporter createSession(SessionContext session, HasRenderer renderer);

    void register(TerminalBinding terminalBinding);

    AbstractOperation createRequest(Registry registry, SessionContext session,
                                    HasRenderer renderer, ComponentRegistry componentRegistry);

    /**
     * Same as createRequest, with an Element2 parent passed in as well.
     */
    AbstractOperation createRequestWithOptions(Registry registry, SessionContext session,
                                               HasRenderer renderer, Element2 parent,
                                               ComponentRegistry componentRegistry);

    Model getConfig();
}
