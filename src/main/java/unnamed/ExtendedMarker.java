/*
 * Declares no members of its own; every method comes from NamedValue2.
 */
package unnamed;

public interface ExtendedMarker extends NamedValue2 {
}
