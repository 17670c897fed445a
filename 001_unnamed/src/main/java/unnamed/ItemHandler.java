package unnamed;

/**
 * Receives one item together with its index and kind.
 */
public interface ItemHandler {
	public void handle(HandledItem item,int index,ItemKind kind);
}
