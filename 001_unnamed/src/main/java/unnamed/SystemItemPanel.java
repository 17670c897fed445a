package unnamed;

import wmt.common.framework.Detection;
import wmt.common.framework.ParameterSet;

public final class SystemItemPanel extends AbstractItemPanel {
    public SystemItemPanel(String label, ParameterSet parameters, Detection detection, RmHandler handler) {
        super(label, parameters, detection, handler);
        // Each item type maps to two MIB objects: one for the manual value and one for the manual
        // path.
        this.putItemHandler(ItemType.RX_ONLINE, MibObjectRegistry.protFaultManualRxOnline, MibObjectRegistry.protFaultManualPathRxOnline);
        this.putItemHandler(ItemType.TX_ONLINE, MibObjectRegistry.protFaultManualTxOnline, MibObjectRegistry.protFaultManualPathTxOnline);
        this.putItemHandler(ItemType.RX_SOURCE, MibObjectRegistry.protFaultManualRxSource, MibObjectRegistry.protFaultManualPathRxSource);
    }
}
