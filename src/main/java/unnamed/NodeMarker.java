/*
 * Marker interface that adds no members to ChannelTable.
 */
package unnamed;

public interface NodeMarker extends ChannelTable {
}
