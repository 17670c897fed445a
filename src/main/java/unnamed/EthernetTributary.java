/*
 * Describes an Ethernet tributary port from a channel table and a mode selection. Port counts,
 * port names, capacity and rate all come from the table's two channel entries, index 0 and index
 * 1. While isActive6 is false, the counts are 0 and the text says unknown. The table is registered
 * as both dependant and reporter, and onEvent answers each of its events with notifyUpdate.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;

public final class EthernetTributary extends LifecycleComponent implements Port {

    private final ChannelTable tributaryConfig;        
    private final ModeSelection modeSource;

    public EthernetTributary(Descriptor descriptor,ChannelTable tributaryConfig,ModeSelection modeSource) {
        super(descriptor);
        this.modeSource = modeSource;
        Preconditions.check(tributaryConfig);
        this.tributaryConfig = tributaryConfig;
        addDependant(this.tributaryConfig);                
        addReporter(this.tributaryConfig);
    }

    /**
     * Builds text such as "2x<capacity>,1x<capacity> Ethernet Tributary" from the counts at index
     * 0 and index 1, or "Unknown Ethernet Tributary" while inactive.
     */
    public String getItems2() {
        StringBuffer desc = new StringBuffer();
        if(!isActive6()) {
            desc.append("Unknown");
        } else {
            desc.append(tributaryConfig.toIndex(0));
            desc.append("x");
            desc.append(getText());
            desc.append(",");
            desc.append(tributaryConfig.toIndex(1));
            desc.append("x");
            desc.append(getText());
        }
        desc.append(" Ethernet Tributary");
        return desc.toString();
    }

    public CapacityType getText() {
        if(!isActive6()) return CapacityType.UNKNOWN;
        return tributaryConfig.getComboBoxModel();
    }

    public ConnectionType[] getComboBoxModel() {        
        return new ConnectionType[]{ConnectionType.STANDARD};        
    }

    public int getPortCount(ConnectionType type) {
        Preconditions.check(type);
        // Only STANDARD connections have ports; any other type, or an inactive component, gives 0.
        if(!isActive6() || type != ConnectionType.STANDARD) return 0;
        int portA = tributaryConfig.toIndex(0);
        int portB = tributaryConfig.toIndex(1);
        // When onOk is true, each channel counts as at most one port; counts 3 and 0 give 1 + 0 =
        // 1 instead of 3.
        if(tributaryConfig.onOk()) return toBinary(portA) + toBinary(portB);
        else return portA + portB;
    }

    /**
     * Maps zero to 0 and every other value, negatives included, to 1.
     */
    private static int toBinary(int n) {
        return n == 0 ? 0 : 1;
    }

    public String getPortName(ConnectionType type, int n) {
        Preconditions.check(type);
        Preconditions.check(type);
        if(type != ConnectionType.STANDARD) throw new IllegalArgumentException();        
        // Valid numbers run from 1 to the sum of both raw counts; counts 2 and 3 allow 1 to 5, and
        // any other number gives "Unknown Port n".
        if(!isActive6() || n <= 0 || n > tributaryConfig.toIndex(0) + tributaryConfig.toIndex(1)) {
            return "Unknown Port "+n;
        }
        // With hasFilter true, all ports share one continuous numbering under the AP1 prefix.
        if(modeSource.getItems2().hasFilter()) {
            return "AP1 Port "+n;
        } else {
            // Channel 0 takes the first numbers and channel 1 restarts at 1; with count 2 at index
            // 0, port 4 becomes "C2 Port 2".
            if(n <= tributaryConfig.toIndex(0)) return "C1 Port "+n;        
            else return "C2 Port "+(n-tributaryConfig.toIndex(0));
        }
    }

    public ProtectionType[] getFirstRange() {
        return new ProtectionType[0];
    }

    public Set getItems() {
        return new HashSet();
    }

    public boolean reset() {
        return true;
    }
            
    public long getBitsPerSecond() {
        return tributaryConfig.getTimestamp(0) + tributaryConfig.getTimestamp(1);
    }
        
    public int getMegabitsPerSecond() {
        // Integer division truncates; 1,500,000 bits per second gives 1.
        return (int)(getBitsPerSecond() / 1000000);
    }

    public CapacityType describe() {
        return getText();
    }

    public CapacityType onOk() {
        return CapacityType.UNKNOWN;
    }

    protected void onEvent(Attributes2 l) {
        notifyUpdate();        
    }
}
