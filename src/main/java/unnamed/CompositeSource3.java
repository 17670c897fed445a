/*
 * Joins Cursor2 and ValueIterator3 into one type that declares no members of its own.
 */
package unnamed;

public interface CompositeSource3 extends Cursor2, ValueIterator3 {
	
}
