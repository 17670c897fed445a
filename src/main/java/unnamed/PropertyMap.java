/*
 * Marker interface that adds no members to the raw Map type.
 */
package unnamed;

import java.util.Map;

public interface PropertyMap extends Map
{
}
