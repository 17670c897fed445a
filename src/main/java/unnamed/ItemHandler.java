/*
 * Callback that receives one framework item with its index and a CodedEnum kind.
 */
package unnamed;

public interface ItemHandler {
	public void handle(wmt.common.framework.Token item,int index,CodedEnum kind);
}
