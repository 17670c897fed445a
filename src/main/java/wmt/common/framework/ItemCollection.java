/*
 * Contract for a collection of items addressed by PhysicalLocation handles. It lists the handles,
 * gives info, details and an icon source for each, and tracks selection. It also answers
 * visibility, edit and delete checks, takes update callbacks, and offers reset and refresh
 * operations.
 */
package wmt.common.framework;

import unnamed.Callback2;

public interface ItemCollection extends CompoundListener {

  public abstract PhysicalLocation[] getItems2();

  public abstract PhysicalComponent getInfo(PhysicalLocation elementHandle);

  public abstract PhysicalComponent getDetails(PhysicalLocation elementHandle);

  public abstract void select(PhysicalLocation elementHandle);

  public abstract boolean isSelected(PhysicalLocation elementHandle);

  public abstract HasIcon resolve(PhysicalLocation elementHandle);

  public abstract boolean reset();

  public abstract void refresh3();

  public abstract void addListener(Callback2 updateListener);

  public abstract boolean isVisible(PhysicalLocation elementHandle);

  public abstract boolean canEdit(PhysicalLocation elementHandle);

  public abstract boolean canDelete(PhysicalLocation elementHandle);
}
