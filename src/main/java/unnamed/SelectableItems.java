/*
 * Reads and writes an array of Ethernet ports and exposes a port type.
 */
package unnamed;

public interface SelectableItems
{
    void setItems(EthernetPort items[]);

    EthernetPort[] getText();

    EthPortType getItems2();
}
