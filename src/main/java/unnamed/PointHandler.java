/*
 * Callback that receives a single point as integer x and y coordinates.
 */
package unnamed;

public interface PointHandler {
  void handle(int x, int y);
}
