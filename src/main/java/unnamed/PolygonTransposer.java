package unnamed;

import java.awt.Polygon;

/**
 * Builds the ARROW polygon for the swapped cell, then swaps its x and y coordinates, mirroring it
 * across the diagonal: the arrow points left.
 */
final class PolygonTransposer implements PolygonProvider {
	public final Polygon polygonAt(int row, int col) {
		final Polygon polygon = ARROW.polygonAt(col, row);
		return new Polygon(polygon.ypoints, polygon.xpoints, polygon.npoints);
	}

}
