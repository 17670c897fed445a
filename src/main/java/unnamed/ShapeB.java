/*
 * Builds a seven-point arrow polygon that points down, for any height.
 */
package unnamed;

import java.awt.Polygon;

// Arrow-shaped polygon of the given height pointing down, centred vertically
final class ShapeB implements PolygonProvider {

    /**
     * ArrowShape mirrored top to bottom: width is ignored, the tip sits at the origin with a
     * 9-pixel head and a 2-pixel shaft up to -(height - 1), then the shape is shifted down by half
     * the height.
     */
    public final Polygon polygonAt(int width, int height) {
        Polygon polygon = new Polygon(new int[] { 0, 4, 1, 1, -1, -1, -4 },
                                      new int[] { 0, -9, -9, 1 - height, 1 - height, -9, -9 },
                                      7);
        // Integer halving: with height 20 the shaft top moves from -19 to -9 and the tip to 10; an
        // odd height of 21 gives a shaft top of -10 and a tip of 10.
        polygon.translate(0, height / 2);
        return polygon;
    }
}
