/*
 * Iterator over a linked entry map whose next returns the map entries themselves.
 */
package unnamed;

public class WrappingIterator extends LinkedEntryIterator {
	protected WrappingIterator(LinkedEntryMap p) {
		super(p);
	}

	public Object next() {
		return super.nextEntry();
	}
}
