package unnamed;

import java.awt.Polygon;

// Arrow-shaped polygon of the given height, centred vertically
final class ArrowShape implements PolygonProvider {

    /**
     * Width is ignored. The tip sits at the origin with a 9-pixel head and a 2-pixel shaft to
     * height - 1. The shape is then shifted up by half the height.
     */
    public final Polygon polygonAt(int width, int height) {
        // Construct arrow shape
        Polygon polygon = new Polygon(new int[] { 0, 4, 1, 1, -1, -1, -4 },
                                      new int[] { 0, 9, 9, height - 1, height - 1, 9, 9 },
                                      7);
        // Vertical alignment
        polygon.translate(0, -height / 2);
        return polygon;
    }
}
