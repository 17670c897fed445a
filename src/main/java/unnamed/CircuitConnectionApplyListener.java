/*
 * Action listener that calls the circuit connection panel's applyConnection on every event,
 * without reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CircuitConnectionApplyListener
implements ActionListener
{
  private CircuitConnectionPanel owner;

  CircuitConnectionApplyListener(CircuitConnectionPanel owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae)
  {
    // Any action on the refresh control triggers the panel's refresh step.
    owner.applyConnection();
  }
}
