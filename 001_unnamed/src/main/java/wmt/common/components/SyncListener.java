package wmt.common.components;

import unnamed.UpdateListener;

/**
 * Forwards every update to the panel's notifyManager().
 */
final class SyncListener implements UpdateListener
{
  private ComponentListPanel controller;

  SyncListener(ComponentListPanel model)
  {
    controller = model;
  }

  public final void onUpdate()
  {
    controller.notifyManager();
  }
}
