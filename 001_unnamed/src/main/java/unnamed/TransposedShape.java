package unnamed;

import java.awt.Polygon;

final class TransposedShape implements PolygonProvider {
	/**
	 * Swaps the x and y arrays, mirroring BooleanColumn's polygon across the diagonal.
	 */
	public final Polygon polygonAt(int size, int width) {
		Polygon p = BooleanColumn.createPolygon(width, size);
		return new Polygon(p.ypoints, p.xpoints, p.npoints);
	}
}
