/*
 * Supplies connector panels for the rows of a channel group table: each row gets a port view with
 * an indicator border, while the fallback builds a port section only when the group's input is a
 * LAG master.
 */
package portal.diagnostics.ethernet;

import unnamed.ConnectorPanel;
import unnamed.IndicatorBorder;
import unnamed.DualValue;
import unnamed.ContextResolver;
import unnamed.EthPortType;
import unnamed.BooleanChoiceEditor;
import unnamed.ChannelGroup;

/**
 * Creates connector panels for table rows.
 */
final class TableRowFactory
    implements ContextResolver {
    private ChannelGroup node;
    private EthernetDiagnosticsPanel owner;

    /**
     * Constructs the panel factory.
     * @param panel outer panel
     * @param group channel
     */
    TableRowFactory(EthernetDiagnosticsPanel panel, ChannelGroup group) {
        owner = panel;
        node = group;
    }

    /** {@inheritDoc} */
    public final ConnectorPanel resolve(DualValue value) {
        // The border is built from the connector itself, so the connector must exist before
        // setBorder.
        ConnectorPanel connector = new ConnectorPanel(value,
            EthernetDiagnosticsPanel.createPortView(owner, value));
        connector.getComponent().setBorder(new IndicatorBorder(connector));
        return connector;
    }

    /** {@inheritDoc} */
    public final ConnectorPanel resolveFallback(DualValue value) {
        // The fallback applies only when the group's input value is lagMaster; for any other port
        // type it returns null and no panel is made.
        EthPortType et = (EthPortType) node.getInput().getValues();
        if (et == EthPortType.lagMaster) {
            return new ConnectorPanel(value, EthernetDiagnosticsPanel.createPortSection(owner, value).getContent());
        }
        return null;
    }

    /** {@inheritDoc} */
    public final BooleanChoiceEditor lookupState(DualValue value) { 
        // No state editor is ever supplied, and isReady always reports false.
        return null;
    }

    /** {@inheritDoc} */
    public final boolean isReady() { 
        return false;
    }
}
