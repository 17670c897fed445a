/*
 * Port view over a single auxiliary row-set model that answers only for the auxiliary connection
 * type. While disconnected it reports an unknown capacity, a fixed unknown label and zero ports.
 * Once connected, the port count comes from the row-set model. Protection, speed and item queries
 * return fixed empty or zero values, and any framework event just triggers a state refresh.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;

public final class AuxiliaryPortModel extends LifecycleComponent implements Port {

	private final RowSetModel auxiliary;

    public AuxiliaryPortModel(final RowSetModel auxiliary, Descriptor descriptor) {
         super(descriptor);
         Preconditions.checkNotNull(auxiliary);
         this.auxiliary = auxiliary;
         // The row-set model must also be a ConnectionHandler, or this cast throws
         // ClassCastException during construction.
         addHandler((ConnectionHandler) this.auxiliary);
   }

    public final String getItems2() {
         if (! isConnected()) {
              return "Unknown Auxiliary";
         }
         // The label is the count, then "x ", then the capacity text; a connected model reporting
         // 4 gives "4x " followed by the auxiliary capacity.
         return getPortCount(ConnectionType.AUXILIARY) + "x " + getText();
   }

    public final CapacityType getText() {
         if (! isConnected()) {
              return CapacityType.UNKNOWN;
         }
         return CapacityType.AUXILIARY;
    }

    public final ConnectionType[] getComboBoxModel() {
         return new ConnectionType[] {
              ConnectionType.AUXILIARY
         };
   }

    public final int getPortCount(final ConnectionType connType) {
         Preconditions.checkNotNull(connType);
         if (! isConnected() || connType != ConnectionType.AUXILIARY) {
              return 0;
         }
         return auxiliary.getItems2();
   }

    public final String getPortName(final ConnectionType connType, int port) {
         Preconditions.checkNotNull(connType);
         if (connType != ConnectionType.AUXILIARY) {
              throw new IllegalArgumentException();
         }
         // Ports are numbered from 1: with 3 ports, 0 and 4 give "Unknown Port 0" and "Unknown
         // Port 4". Every port is unknown while disconnected, because the count is then 0.
         if (port <= 0 || port > getPortCount(connType)) {
              return "Unknown Port " + port;
        }
         return "Port " + port;
   }

    public final ProtectionType[] getFirstRange() {
        return new ProtectionType[0];
   }

    public final Set getItems() {
        return new HashSet();
   }

    public final boolean reset() {
        return false;
   }

    public final long getBitsPerSecond() {
        return 0;
   }

    public final int getMegabitsPerSecond() {
        return 0;
   }

    public final CapacityType describe() {
        return getText();
   }

    public final CapacityType onOk() {
        return CapacityType.UNKNOWN;
   }

    @Override	
    protected final void onEvent(Attributes2 attrs) {
         this.refreshState();
    }
}
