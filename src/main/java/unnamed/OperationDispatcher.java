package unnamed;

import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.Element2;
import wmt.common.framework.CardType;
import wmt.common.framework.HasRenderer;

/**
 * Helper class for the logic that handles creating the appropriate commands
 * for connection requests.
 */
public abstract class OperationDispatcher implements ChannelFactory {

    /** 
     * The terminal associated with this view.
     */
    private TerminalBinding host = null;
    
    /**
     * Supplies the configuration for the host.
     */
    private final ModelHolder resultCache;

    /**
     * Basic constructor
     */
    public OperationDispatcher() {
        // The cache is created once per dispatcher and lives as long as it does; getConfig asks it
        // for the model of whatever host is registered at call time.
        resultCache = new ModelHolder();
    }    
    
    /**
     * Sets up the framework post-instance creation.
     * 
     * @param terminalEntity the terminal for this view, Must be non-null.
     */
    public final void register(final TerminalBinding terminalEntity) {
        // A null terminal is rejected here so that later request methods can rely on checkHost
        // alone to catch a missing registration.
        Preconditions.checkNotNull(terminalEntity);
        // Calling register again replaces the host; requests created afterwards use the new
        // terminal.
        this.host = terminalEntity;
    }

    /**
     * Returns the configuration for the host.
     * 
     * @return the host config.
     */
    public final NameFormatter getConfig() {
        // No checkHost here, so before register this passes a null host to the cache.
        return resultCache.getModel(host);
    }

    //////////////////////////////////////////////////////////////////////////
    // Request Creation

    /**
     * Create an operation for the given request
     * @param source the trigger for the operation
     * @param ident identifies the connectee
     * @param view the view for displaying any results
     * @param registry the component registry
     * @return the new request.
     */
    public final AbstractOperation createRequest(final ModelSource source,
                                         final ExecutionHook ident,
                                         final HasRenderer view,                                         
                                         final ComponentRegistry registry) {
        // Throws IllegalStateException when register has not been called, before any subclass code
        // runs.
        checkHost();
        return execute(source, host, ident, view, registry);
    }

    /**
     * Create an operation for the given request
     * @param source the trigger for the operation
     * @param ident identifies the connectee
     * @param view the view for displaying any results
     * @param localType the type of self connection
     * @param registry the component registry
     * @return the new request, null if unsupported.
     */
    public final AbstractOperation createRequestWithOptions(final ModelSource source,
                                                    final ExecutionHook ident,
                                                    final HasRenderer view,                                                    
                                                    final Element2 localType,
                                                    final ComponentRegistry registry) {
        // Same registration rule as createRequest; localType is checked next, before getFamily
        // would dereference it.
        checkHost();
        Preconditions.checkNotNull(localType);
        
        final CardType localFamily;
        final AbstractOperation request;
        
        // The branches are tested in order, so the first match wins. Any family for which
        // isRingOrLink is true goes to handleGroup, even if it is also named in a later branch
        // such as RING or LINK. Reordering these tests changes which handler runs.
        if ((localFamily = localType.getConfig()) == CardType.DAC) {
            request = handleInsert(source, ident, view, localType, registry);
        } else if (localFamily == CardType.DAC_ES || localFamily == CardType.DAC_GE) {
            request = handleEnd(source, ident, view, localType, registry);
        } else if (localFamily == CardType.DAC_155OM) {
            request = handleFirst(source, ident, view, localType, registry);
        } else if (localFamily == CardType.AUX) {
            request = handleTransfer(source, ident, view, localType, registry);
        } else if (localFamily.isRingOrLink()) {
            request = handleGroup(source, ident, view, localType, registry);
        } else if (localFamily == CardType.NCC) {
            request = handleHold(source, ident, view, localType, registry);
        } else if (localFamily == CardType.NPC) {
            request = handleInit(source, ident, view, localType, registry);
        } else if (localFamily == CardType.FAN || localFamily == CardType.FAN_2U) {
            request = handleJoin(source, ident, view, localType, registry);
        } else if (localFamily == CardType.LINK_PLAIN ||
                   localFamily == CardType.LINK ||
                   localFamily == CardType.DATA_TRIBUTARY ||
                   localFamily == CardType.PROTECTED_DATA_TRIBUTARY ||
                   localFamily == CardType.DATA_TRIB ||
                   localFamily == CardType.PROTECTED_DATA_TRIB) {
            // The six link and data tributary families share one handler, which gets localType so
            // it can tell them apart.
            request = handleKill(source, ident, view, localType, registry);
        } else if (localFamily == CardType.RING) {
            // RING and RING_ALT both go to handleLoop, reached only when isRingOrLink was false
            // for them.
            request = handleLoop(source, ident, view, localType, registry);
        } else if (localFamily == CardType.DUAL_LINK) {
            request = handleSelect(source, ident, view, localType, registry);
        } else if (localFamily == CardType.RING_ALT) {
            request = handleLoop(source, ident, view, localType, registry);
        } else if (localFamily == CardType.AUX_PLAIN ||
                   localFamily == CardType.ETHERNET_DATA_TRIB ||
                   localFamily == CardType.TERMINAL) {
            // These families need no subclass hook; the base class builds the view operation
            // itself from the registered host.
            request = new FrameworkView(source, host, ident, view, localType, registry);
        } else {
            // Families with no branch give null instead of an exception, so callers must check the
            // result.
            request = null;
        }
        return request;
    }

    /**
     * Creates the operation for a DUAL_LINK local type.
     */
    protected abstract AbstractOperation handleSelect(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a DAC local type.
     */
    protected abstract AbstractOperation handleInsert(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for the given host.
     */
    protected abstract AbstractOperation execute(
                final ModelSource source,
                final TerminalBinding wmView,
                final ExecutionHook port,
                final HasRenderer view, 
                final ComponentRegistry registry);

    /**
     * Creates the operation for an AUX local type.
     */
    protected abstract AbstractOperation handleTransfer(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType,
                final ComponentRegistry registry);


    /**
     * Creates the operation for an NPC local type.
     */
    protected abstract AbstractOperation handleInit(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for an NCC local type.
     */
    protected abstract AbstractOperation handleHold(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a RING or RING_ALT local type.
     */
    protected abstract AbstractOperation handleLoop(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                
                final Element2 localType, 
                final ComponentRegistry registry);

    /**
     * Creates the operation for a ring or link local type.
     */
    protected abstract AbstractOperation handleGroup(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                                                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a link or data tributary local type.
     */
    protected abstract AbstractOperation handleKill(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                                                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a FAN or FAN_2U local type.
     */
    protected abstract AbstractOperation handleJoin(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                                                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a DAC_ES or DAC_GE local type.
     */
    protected abstract AbstractOperation handleEnd(
                final ModelSource source,
                final ExecutionHook connectee,
                final HasRenderer view,                                                
                final Element2 localType,
                final ComponentRegistry registry);

    /**
     * Creates the operation for a DAC_155OM local type.
     */
    protected abstract AbstractOperation handleFirst(
                final ModelSource source,
                final ExecutionHook port, 
                final HasRenderer view, 
                final Element2 localType, 
                final ComponentRegistry registry);

    //////////////////////////////////////////////////////////////////////////
    // Utility methods    

    /**
     * @return the host for which we're building requests.
     */
    protected final TerminalBinding getHost() {
        return this.host;
    }

    /**
     * Checks to see if this operation manager is properly regsitered. 
     * @throws IllegalStateException if no host is valid
     */
    private void checkHost() {
        // Throws without a message; register is the only setter of host, so this means register
        // was never called.
        if (host == null) {
            throw new IllegalStateException();
        }
    }
}
