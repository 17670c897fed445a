/*
 * Repaints the marker panel each time a schedule is handled; the schedule itself is ignored.
 */
package unnamed;

final class RepaintListener implements SAHandler
{
  private MarkerPanel target;

  RepaintListener( MarkerPanel target )
  {
    this.target = target;
  }

  public final void handle( IntInterval schedule )
  {
    target.repaint();
  }
}
