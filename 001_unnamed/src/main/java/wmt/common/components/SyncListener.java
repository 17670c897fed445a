package wmt.common.components;

import unnamed.SelectionListener;

/**
 * Forwards every update to the panel's notifyManager().
 */
final class SyncListener implements SelectionListener
{
  private ComponentListPanel controller;

  SyncListener(ComponentListPanel model)
  {
    controller = model;
  }

  public final void onSelectionChanged()
  {
    controller.notifyManager();
  }
}
