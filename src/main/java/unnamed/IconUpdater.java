/*
 * A callback that reapplies the owner's current state and, when the data is active, sets its value
 * as the primary label's icon.
 */
package unnamed;

import javax.swing.Icon;

final class IconUpdater implements Callback2
{
  private ArrayValue data;
  private IdentifierPanel owner;

  IconUpdater(IdentifierPanel owner, ArrayValue data) {
    this.owner = owner;
    this.data = data;
  }

  public final void getItems2() {
    this.owner.setState(this.owner.currentState);
    if (this.data.isActive4())
      this.owner.primaryLabel.setIcon((Icon)this.data.getValues());
  }
}
