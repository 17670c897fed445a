/*
 * Single-method interface for objects that hand out their items as a Collection.
 */
package unnamed;

import java.util.Collection;

public interface ItemSource {
	public Collection getItems();
}
