/*
 * Marker interface that adds nothing to McHandler except a distinct type.
 */
package unnamed;

public interface TributaryMarker extends McHandler {}
