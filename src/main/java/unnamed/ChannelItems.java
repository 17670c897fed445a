/*
 * An int getter and an array getter of EthernetPort.
 */
package unnamed;

/**
 * The ethernet ports of a channel, as a list of port settings.
 */
public interface ChannelItems {
    int getItems2();

    EthernetPort[] getItems();
}
