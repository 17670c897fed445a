/*
 * Interface whose one method reports a change to one part together with an array of other values.
 */
package unnamed;

public interface Notifier {
  public void notifyChange( Object part, ArrayValue[] others );
}
