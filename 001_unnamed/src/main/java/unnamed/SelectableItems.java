package unnamed;

/**
 * Supplies a set of selectable items together with the port type they belong to.
 */
public interface SelectableItems
{
    void setItems(SelectableItem items[]);

    SelectableItem[] getText();

    EthPortType getItems2();
}
