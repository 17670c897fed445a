package unnamed;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a frame at the location and size of the startup dialog.
 */
final class FrameLocationSync extends ComponentAdapter
{
  /**
   * The component that fires the listener events.
   */
  private StartupDialog source;

  /**
   * The frame based on the location and size of the component being listened
   * to.
   */
  private Frame frame;
  
  FrameLocationSync(final StartupDialog source, final Frame frame)
  {
    this.source = source;
    this.frame = frame;
  }

  /**
   * {@inheritDoc}
   */
  public void componentMoved(ComponentEvent e)
  {
    // Only the dialog's moves and resizes are copied to the frame; changes made to the frame are
    // not copied back.
    frame.setLocation(source.getLocation());
  }

  /**
   * {@inheritDoc}
   */
  public void componentResized(ComponentEvent e)
  {
    frame.setSize(source.getSize());
  }
}
