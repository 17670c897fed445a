/*
 * Gives the app the terminal-type selection model and the unit-protection partner controller. Each
 * is backed by a BindingRegistry that the constructor collects from the session panel. Every
 * public method first runs ensureInitialized on its registry and then reads the model found in
 * that registry. isReady needs both registries: it asks isProtected first and reaches the partner
 * only when that is true.
 */
package wmt.radiodist.app;

import java.util.HashSet;
import java.util.Set;

import unnamed.BindingRegistry;
import unnamed.BlockingRunner;
import unnamed.DeviceSelectionModel;
import unnamed.IduPartnerController;
import unnamed.MenuBarBuilder;
import unnamed.ModelIdentifier;
import unnamed.Preconditions;
import unnamed.SessionPanel;

import wmt.common.framework.Element2;

/**
 * Resolves the selection and partner models from a session panel and loads each registry lazily on
 * first use.
 */
final class ProtectionController
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private SessionPanel context;
    private final BindingRegistry partnerRegistry;
    private final BindingRegistry selectionRegistry;

    private DeviceSelectionModel selectionModel;
    private IduPartnerController partnerController;
    /**
     * Holds the registry objects themselves; a key is present only after a successful load and
     * registration.
     */
    private Set initializedKeys = new HashSet();

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new ServiceBinder object.
     */
    public ProtectionController(SessionPanel panel)
    {
        // A null panel fails here instead of at first use.
        Preconditions.checkNotNull(panel);
        // Kept for the loads and registrations that ensureInitialized does later.
        context = panel;

        // Each registry is collected for a single model identifier with a null element.
        selectionRegistry =
            context
                .collectModels(new ModelIdentifier[] { RadioWmtBuilderInternal.terminalTypeId },
                    (Element2) null);
        partnerRegistry =
            context
                .collectModels(new ModelIdentifier[] { RadioWmtBuilderInternal.unitProtectionId },
                    (Element2) null);

        // The models are looked up now but used only after their registry has loaded. The casts
        // throw ClassCastException here if a registry returns another type.
        selectionModel =
            (DeviceSelectionModel) selectionRegistry.findByModel(RadioWmtBuilderInternal.terminalTypeId);
        partnerController =
            (IduPartnerController) partnerRegistry.findByModel(RadioWmtBuilderInternal.unitProtectionId);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Loads the given registry once and registers this object with the context.
     */
    private void ensureInitialized(final BindingRegistry serviceKey)
    {
        // Each registry is loaded at most once; on failure the key is not recorded, so the next
        // call retries.
        if (!initializedKeys.contains(serviceKey))
        {
            if (!BlockingRunner.runSync(context, serviceKey, this))
            {
                // A failed synchronous load stops the call before the uninitialized model is used.
                throw new IllegalStateException();
            }

            // Registration happens once per registry loaded, so this object may be registered
            // twice.
            context.register(this);
            // The key is recorded only after register returns, so an exception from register
            // leaves the registry to be loaded again on the next call.
            initializedKeys.add(serviceKey);
        }
    }

    public final IduPartnerController getPanel()
    {
        ensureInitialized(partnerRegistry);

        // ensureInitialized has run first, so the controller returned here is already loaded.
        return (IduPartnerController) partnerController;
    }

    public final boolean isReady()
    {
        // Short-circuits before the partner registry is loaded when no selection exists.
        if (!isProtected())
        {
            return false;
        }

        ensureInitialized(partnerRegistry);

        // Example: the first call with a protected selection loads the selection registry and then
        // the partner registry, which means two loads and two registrations. Later calls load
        // nothing.
        return partnerController.isPartnered();
    }

    public final boolean isProtected()
    {
        ensureInitialized(selectionRegistry);

        return selectionModel.onOk();
    }

    public final boolean isMultiple()
    {
        ensureInitialized(partnerRegistry);

        // Unlike isReady, this makes no selection check first and returns
        // partnerController.isPrimary() directly.
        return partnerController.isPrimary();
    }

    /**
     * Loads the partner registry first, so the partner entry goes in once the partner's address is
     * known.
     */
    public final void addMenus(final MenuBarBuilder addressField)
    {
        ensureInitialized(partnerRegistry);
        // Each call attaches a new TerminalAddressListener bound to this controller.
        partnerController.attachInfo(addressField, new TerminalAddressListener(this));
    }
}
