/*
 * Contract for an editor of one tributary allocation: its direction, count and selected slot,
 * reset, viewer group, and its editable, active and valid states.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public abstract interface AllocationEditor extends CompoundListener {
   public TributaryDirection getDirection();

   public int getCount();

   public int getSlot();

   public void setSlot(int slotIndex);

   public void reset();

   public void setDirection(TributaryDirection direction);

   public boolean isEditable();

   public ViewerGroup getViewers();

   public boolean isActive();

   public boolean isValid();
}
