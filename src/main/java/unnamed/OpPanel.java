/*
 * Specialises ConditionalRunner with a ScanController built from the table key. The receiver and
 * the connection manager go unchanged to the superclass, and refresh only delegates to it.
 */
package unnamed;

import wmt.common.framework.ConnectionManager;

public final class OpPanel extends ConditionalRunner {

    public OpPanel(final TableRadioObjectKey tableradioobjectkey,
                   final ValueReceiver valuereceiver,
                   final ConnectionManager connectionmanager) {
        super(new ScanController(tableradioobjectkey), valuereceiver, connectionmanager);
    }

    public final void refresh(final boolean onlyIfNull) {
        super.refresh(onlyIfNull);
    }
}
