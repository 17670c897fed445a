/*
 * Each time this callback fires, it reads the port model's isEnabled and applies that value to the
 * status, shutdown and chart components. The three are therefore enabled and disabled together,
 * always in step with the model.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

import unnamed.Callback2;
import unnamed.PortModel;

/**
 * Enables a port's status, shutdown and chart while the port is in use.
 */
final class PortComponentUpdater implements Callback2 {

    private final EthernetDiagnosticsPanel owner;
    private final PortModel model;
    private final JComponent[] components;

    PortComponentUpdater(EthernetDiagnosticsPanel owner, PortModel model, JComponent status, JComponent shutdown, JComponent chart) {
        this.owner = owner;
        this.model = model;
        this.components = new JComponent[] { status, shutdown, chart };
    }

    public final void getItems2() {
        for (int i = 0; i < components.length; i++) {
            components[i].setEnabled(model.isEnabled());
        }
    }
}
