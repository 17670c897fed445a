/*
 * Declares a callback that returns a run of objects, given a start index and a length.
 */
package unnamed;

public interface RangeFetcher {
   Object[] fetchRange(int start, int length);
}
