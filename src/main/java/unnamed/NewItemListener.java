/*
 * Passes the owning panel a new Measurement through updateResult each time an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.Measurement;

final class NewItemListener
implements ActionListener
{
  private PrbsG821Panel owner;

  NewItemListener(final PrbsG821Panel owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent ae)
  {
    owner.updateResult(new Measurement());
  }
}
