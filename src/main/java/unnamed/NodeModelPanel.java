/*
 * Specialises ConditionalRunner with a VlanPortReader wrapped around the given port. The receiver
 * and the connection manager go unchanged to the superclass.
 */
package unnamed;

import wmt.common.framework.ConnectionManager;

public final class NodeModelPanel extends ConditionalRunner {
    public NodeModelPanel(VlanPort vlanport,
                          ValueReceiver valuereceiver,
                          ConnectionManager connectionmanager) {
        super(new VlanPortReader(vlanport), valuereceiver, connectionmanager);
    }
}
