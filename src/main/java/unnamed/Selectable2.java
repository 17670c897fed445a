/*
 * Marker type that adds no members of its own to FrameworkMarker.
 */
package unnamed;

public interface Selectable2 extends FrameworkMarker {
}
