package wmt.common.components;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Asks a {@link PeriodDataSource} to refresh the given name on every change.
 */
final class NamedActionListener implements StateListener {
  private final String name;
  private PeriodDataSource owner;

  public NamedActionListener(PeriodDataSource owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  public final void onChange(Attributes2 event) {
    // The event itself is ignored; only the stored name is passed on.
    this.owner.refresh(this.name);
  }
}
