package unnamed;

import java.awt.Polygon;

/**
 * Builds the polygon for the swapped cell, then swaps its x and y coordinates, mirroring it across
 * the diagonal.
 */
final class PolygonTransposer implements PolygonProvider {
	public final Polygon polygonAt(int row, int col) {
		final Polygon polygon = ShapeFactory.createPolygon(col, row);
		return new Polygon(polygon.ypoints, polygon.xpoints, polygon.npoints);
	}

}
