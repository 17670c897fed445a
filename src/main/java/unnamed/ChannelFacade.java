package unnamed;

import java.util.List;

/**
 * ChannelFacade.java
 *                                            
 */
public final class ChannelFacade implements ModelSource, wmt.common.framework.HasRenderer {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private wmt.common.framework.Named channelConfig;

    private ResourceRegistry registry;

    public ChannelFacade(wmt.common.framework.Element2 connection, wmt.common.framework.ExecutionHook session, ChannelFactory channelFactory, wmt.common.framework.Named channelConfig, ModelSource peerX) {

        // Precondition check
        Preconditions.checkAllNotNull(new Object[] {
                session, channelFactory, channelConfig, connection
        });

        // Set config
        this.channelConfig = channelConfig;
        // Repeats the null check already done above.
        Preconditions.checkNotNull(channelFactory);

        // Create registry
        ResourceRegistry resourceRegistry = new ResourceRegistry(peerX);

        // Create channel request
        AbstractOperation builder = channelFactory.createRequestWithOptions(resourceRegistry, session, this, connection, resourceRegistry);
        resourceRegistry.setBuilder(builder);
        // The builder is set on the registry before it is published to the field.
        registry = resourceRegistry;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    /**
     * Look up a reporter in the registry
     * 
     * @param containerType model id
     * @param millisDelay server type
     * @param thirdPartyMode flag passed to the registry
     */
    public final wmt.common.framework.ActivityReporter lookup(ModelId containerType, ServerType millisDelay, boolean thirdPartyMode) {
        // Parameter names do not match their types; millisDelay carries a ServerType.
        return registry.lookup(containerType, millisDelay, thirdPartyMode);
    }

    public final List getItems(int identifier) {
        return registry.getItems(identifier);
    }

    /**
     * Attach model source for a server type
     * 
     * @param innerChannel server type
     * @param outerChannel model source
     */
    public final void attach(ServerType innerChannel, ModelSource outerChannel) {
        registry.attach(innerChannel, outerChannel);
    }

    /**
     * Reset registry
     */
    public final void reset() {
        registry.reset();
    }

    // HasRenderer

    public final wmt.common.framework.Named getRenderer() {
        // Exposes the current channel config as the renderer; setChannelConfig replaces it.
        return channelConfig;
    }

    /**
     * Set configuration
     */
    public final void setChannelConfig(wmt.common.framework.Named channelConfig) {
        Preconditions.checkNotNull(channelConfig);
        this.channelConfig = channelConfig;
    }

    /**
     * Set listener for channel state changes
     * 
     * @param listener channel state listener
     */
    public final void setListener(wmt.common.framework.StateListener listener) {
        // Adds a listener rather than replacing any existing one.
        registry.addListener(listener);
    }

    /**
     * Open facade
     */
    public final void open() {
        registry.enable();
    }

    /**
     * Get status
     */
    public final wmt.common.framework.ComponentStatus getStatus() {
        return registry.getStatus();
    }

    /**
     * Close facade
     */
    public final void close() {
        registry.disable();
    }

    /**
     * Set handler
     */
    public final void setHandler(wmt.common.framework.Refreshable2 refreshable2) {
        registry.addChangeHandler(refreshable2);
    }
}
