/*
 * Controller holding four Ethernet port entries and the port type last read from a mode selection
 * source. The source is registered as a child and both models as dependants, and canStart defers
 * to the ports model. The port type is cached in onPrepare and refreshed on every event that comes
 * from that source. Indexed getters and setters read and write single ports, and each setter
 * notifies only when the stored value actually changes.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ActivityReporter;

public final class EthernetPortsPanel extends BaseController implements IndexedValueStore, SelectableItems {
    /**
     * Always four entries, since setItems rejects any other length; the initial entries are null,
     * so indexed accessors need setItems first.
     */
    private EthernetPort[] ports = new EthernetPort[4];

    private final RstpCapableComponent portsModel;

    private ModeSelection portsSource = null;

    private EthPortType portsState;

    public EthernetPortsPanel(Descriptor descriptor, RstpCapableComponent portsModel, ModeSelection portsSource) {
        super(descriptor);
        Checks.notNull(portsSource);
        this.portsModel = portsModel;
        this.portsSource = portsSource;
        addChild((ActivityReporter) this.portsSource);
        addDependant((ConnectionHandler) this.portsModel);
        addDependant((ConnectionHandler) this.portsSource);
    }

    protected void onPrepare() {
        super.onPrepare();
        this.portsState = portsSource.getItems2();
    }

    /**
     * Events from any other source are ignored, so portsState changes only in onPrepare or on a
     * source event.
     */
    protected void onEvent(Attributes2 attributes2) {
        if (attributes2.getSource() == portsSource) {
            this.portsState = portsSource.getItems2();
        }
    }

    protected boolean canStart() {
        return this.portsModel.reset();
    }

    public void setItems(EthernetPort[] ethernetPorts) {
        if (ethernetPorts.length != 4)
            throw new IllegalArgumentException("Ethernet port size most equal " + 4);
        this.ports = ethernetPorts;
    }

    public EthernetPort[] getText() {
        return ports;
    }

    public EthPortType getItems2() {
        return portsState;
    }

    /**
     * index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public boolean isSet(int index) {
        return ports[index].isSet();
    }

    /**
     * Writing the value already held is a no-op with no notification; setValue and setLimit follow
     * the same rule.
     */
    public void setFlag(int index, boolean newValue) {
        if (isSet(index) != newValue) {
            ports[index].setFlag(newValue);
            notifyWith(true);
        }
    }

    public int getValue(int index) {
        return ports[index].getValue();
    }

    public void setValue(int index, int newValue) {
        if (getValue(index) != newValue) {
            ports[index].setValue(newValue);
            notifyWith(true);
        }
    }

    public int getLimit(int index) {
        return ports[index].getLimit();
    }

    public void setLimit(int index, int newValue) {
        if (getLimit(index) != newValue) {
            ports[index].setLimit(newValue);
            notifyWith(true);
        }
    }
}
