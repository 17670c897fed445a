/*
 * Describes what one plug-in's ports can connect. It is a CompoundListener whose queries give its
 * description, its capacity types, the connection types it supports, and the protection and rate
 * figures.
 */
package unnamed;

import java.util.Set;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ProtectionType;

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

    /**
     * The per-type port answers: the number of ports of a connection type, a port's name (ports
     * run from 1), the protection actions the ports offer, the rate carried in bits per
     * second and in Mbps, and the capacity type of the carried rate.
     */
    int getPortCount(ConnectionType connectionType);

    /**
     * The port index starts at 1, so a connection type with three ports names them with 1, 2 and
     * 3.
     */
    String getPortName(ConnectionType connectionType, int port);

    ProtectionType[] getFirstRange();

    long getBitsPerSecond();

    int getMegabitsPerSecond();

    CapacityType describe();
}
