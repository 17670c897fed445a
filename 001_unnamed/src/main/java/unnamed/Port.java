package unnamed;

import java.util.Set;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;
import wmt.common.framework.ConnectionType;

/**
 * A model of the connectable ports of a plug-in: its description, the connection types and the
 * capacity it offers, as every such model answers them.
 */
public interface Port extends CompoundListener {
    String getItems2();

    CapacityType getText();

    CapacityType onOk();

    ConnectionType[] getComboBoxModel();

    Set getItems();

    boolean reset();
}
