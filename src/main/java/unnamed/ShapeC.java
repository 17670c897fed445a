/*
 * Produces an arrow that points right by transposing a polygon from SHAPE_B.
 */
package unnamed;

import java.awt.Polygon;

final class ShapeC implements PolygonProvider {
	/**
	 * Swaps the x and y arrays, mirroring SHAPE_B's polygon across the diagonal: the arrow points
	 * right.
	 */
	public final Polygon polygonAt(int size, int width) {
		// The first argument is passed as SHAPE_B's height, so it sets the arrow's length.
		Polygon p = SHAPE_B.polygonAt(width, size);
		return new Polygon(p.ypoints, p.xpoints, p.npoints);
	}
}
