/*
 * Produces a polygon for a given scale and width, and offers four shared instances as constants.
 */
package unnamed;

import java.awt.Polygon;

/**
 * Interface for a polygon generator class.
 *
 */
public interface PolygonProvider
{    
    Polygon polygonAt(int scale, int width);
    
    /**
     * These are created once, when the interface initializes, and shared by every user.
     */
    PolygonProvider ARROW = new ArrowShape();
    PolygonProvider SHAPE_B = new ShapeB();
    PolygonProvider SHAPE_C = new ShapeC();
    PolygonProvider TRANSPOSED = new PolygonTransposer();
}
