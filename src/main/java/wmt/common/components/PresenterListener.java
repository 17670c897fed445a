/*
 * Revalidates the area panel's field on every configuration change event it receives.
 */
package wmt.common.components;

import unnamed.ConfigChangeEvent;
import unnamed.ValueListener4;

final class PresenterListener implements ValueListener4
{
  private OspfAreaPanel presenter;

  PresenterListener(OspfAreaPanel panel)
  {
    presenter = panel;
  }

  public final void onChange(ConfigChangeEvent event)
  {
    presenter.validateField();
  }
}
