/*
 * A test that accepts or rejects any object.
 */
package unnamed;

public interface Predicate
{
	public abstract boolean test(Object obj);
}
