/*
 * A value key built either from a port or from explicit parts. Two keys are equal when the profile
 * key, both slot contexts and the network flag all match, and equal keys hash alike.
 */
package unnamed;

final class TableKey {
    private final ProfileKey key;
    private final boolean isNetwork;
    private final SlotContext source, target;
    
    public TableKey(VlanPort port) {
        source = port.getSource();
        target = port.getTarget();
        key = port.getDefinition();
        // Only this constructor can set the flag to true. A key built from a BoundInstance port
        // therefore never equals a four-argument key with the same parts.
        isNetwork = port instanceof BoundInstance;
    }
    
    /**
     * The forSlot argument is not used; keys built here always have isNetwork false.
     */
    public TableKey(ProfileKey key, SlotContext source, SlotContext target, boolean forSlot) {
        this.source = source;
        this.target = target;
        this.key = key;
        this.isNetwork = false;
    }
    
    /**
     * Every field must be non-null, since equals and hashCode call them directly.
     */
    public final boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        TableKey other = (TableKey)obj;
        
        if(!key.equals(other.key))
            return false;
        if(!source.equals(other.source))
            return false;
        if(!target.equals(other.target))
            return false;
        if(isNetwork != other.isNetwork)
            return false;
        return true;
    }
    
    public final int hashCode() {
        // Example: key hash 1, source 2, target 3 and isNetwork false give ((1*31+2)*31+3)*31+1 =
        // 31807.
        int result = key.hashCode();
        
        result = 31 * result + source.hashCode();
        result = 31 * result + target.hashCode();
        // Must use the same fields as equals, so equal keys hash the same.
        result = 31 * result + (isNetwork ? 0 : 1);
        return result;
    }
}
