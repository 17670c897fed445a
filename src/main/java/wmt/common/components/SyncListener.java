package wmt.common.components;

import unnamed.SelectionListener;

/**
 * Forwards every selection change to the panel's notifyManager().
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
