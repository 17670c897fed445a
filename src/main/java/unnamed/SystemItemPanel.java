/*
 * Item panel that links three lock controls to their MIB objects, leaving the rest of the work to
 * AbstractItemPanel.
 */
package unnamed;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

public final class SystemItemPanel extends AbstractItemPanel {
    public SystemItemPanel(String label, ExecutionHook parameters, HasRenderer detection, RmHandler handler) {
        super(label, parameters, detection, handler);
        // Each control is registered with a pair of registry objects, a manual protection-fault
        // object and its per-path counterpart, for RX online, TX online and RX source.
        this.putItemHandler(wmt.common.framework.ControlId.RX_ONLINE_LOCK, MibObjectRegistry.protFaultManualRxOnline, MibObjectRegistry.protFaultManualPathRxOnline);
        this.putItemHandler(wmt.common.framework.ControlId.TX_ONLINE_LOCK, MibObjectRegistry.protFaultManualTxOnline, MibObjectRegistry.protFaultManualPathTxOnline);
        this.putItemHandler(wmt.common.framework.ControlId.RX_SOURCE_LOCK, MibObjectRegistry.protFaultManualRxSource, MibObjectRegistry.protFaultManualPathRxSource);
    }
}
