/*
 * Comparable description of an interface: three capacity types, its connections as an array or as
 * one looked up by connection type, and its protection types.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ProtectionType;

public interface InterfaceDescriptor
    extends Comparable {

    public abstract CapacityType getFirstRange();

    public abstract CapacityType getSecondRange();

    public abstract CapacityType getThirdRange();

    public abstract Connection2[] getRanges();

    public abstract Connection2 getRange(ConnectionType connectiontype);

    public abstract ProtectionType[] getItems();
}
