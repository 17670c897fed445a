/*
 * Comparable subtype that adds no members of its own.
 */
package unnamed;

public interface Ranked
    extends Comparable {
}
