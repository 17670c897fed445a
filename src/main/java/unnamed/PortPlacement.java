/*
 * Maps a port to its grid cell and to the neighbouring cell on its outer side.
 */
package unnamed;

/**
 * Grid positions of the ports of a front panel: where a port sits, and the cell next to it on its
 * outer side.
 */
public interface PortPlacement {
    IntPair getPosition(DualValue port);

    IntPair getAdjacentPosition(DualValue port);
}
