/*
 * Supplies a result factory model together with a list of items.
 */
package unnamed;

import java.util.List;

public interface SequenceSource {
	public abstract ResultFactory getModel();

	public abstract List getItems();
}
