/*
 * Declares the three models the ethernet diagnostics view needs and builds that view from what a
 * binding registry resolves for them.
 */
package portal.diagnostics.ethernet;

import unnamed.ModelIdentifier;
import unnamed.ModelId;
import unnamed.ServerType;
import unnamed.SessionPanel;
import unnamed.BindingRegistry;
import unnamed.PanelFactory;
import unnamed.ViewController;

import wmt.common.components.ProtectionComponent;
import wmt.common.framework.Element2;

/**
 * Informs the Portal of the panel requirements.
 */
final class DiagnosticsPlugin
    implements PanelFactory { 
    /**
     * Each key pairs a model id with a server type, and createView looks each one up by the same
     * key, so getKeys and createView must stay in step.
     */
    private final ModelIdentifier contextKey =
        new ModelIdentifier(ModelId.terminal, ServerType.TERMINAL);
    private final ModelIdentifier sessionKey = 
        new ModelIdentifier(ModelId.logicalComponentInfoModel, ServerType.LOCAL_ONLY);
    private final ModelIdentifier componentKey = 
        new ModelIdentifier(ModelId.ethernetLinkAggGroupModel, ServerType.PRIMARY);

    /** {@inheritDoc} */
    public final ModelIdentifier[] getKeys() {
        return new ModelIdentifier[] {
            contextKey,
            sessionKey,
            componentKey
        };
    }

    /** {@inheritDoc} */
    public final ViewController createView(BindingRegistry registry) { 
        // find elements
        SessionPanel session = (SessionPanel) registry.findByModel(contextKey);
        // The lookups are cast without checks, so a registry that returns another type for a key
        // makes this throw ClassCastException; the new view gets only the session's component
        // cache, not the session itself.
        Element2 element = (Element2)
            registry.findByModel(sessionKey);
        ProtectionComponent component = (ProtectionComponent)
            registry.findByModel(componentKey);
        return new EthernetDiagnosticsPanel(session.getComponentCache(), element, component);
    }
}
