/*
 * Terminal transaction that saves diagnostics for each tributary index from the diagnostics model,
 * one index per step. Submitting takes a snapshot of the model's index array and handles the first
 * entry, and each adjust moves on to the next. The task finishes once the array runs out or if it
 * was null.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class SequenceTask extends TerminalTransaction {

  private final TributaryDiagnosticsModel source;
  private int index;
  private Integer[] values;

  public SequenceTask(
      String label,
      wmt.common.framework.ExecutionHook action,
      wmt.common.framework.HasRenderer d,
      TributaryDiagnosticsModel diagnosticsSource) {
    super(label, action, d);
    Preconditions.checkNotNull(diagnosticsSource);
    this.source = diagnosticsSource;
  }

  @Override
  protected final boolean shouldConnect() {
    return false;
  }

  @Override
  protected final void onSubmit(ConfigStatus context) {
    Integer[] tribs = source.getItems2();
    values = tribs;
    // index is one-based: index 1 reads values[0], and finish is called once index passes
    // values.length.
    index = 1;

    emitCurrent(context);
  }

  @Override
  protected final void onAdjust(ConfigStatus context) {
    ++index;
    emitCurrent(context);
  }

  private void emitCurrent(ConfigStatus configurationCoordinator) {
    if (values == null || index > values.length) {
      finish();
    } else {
      int repetition = index - 1;
      Integer trib = values[repetition];
      int i = trib.intValue();
      source.saveDiagnosticsForIndex(configurationCoordinator, i, getReadContext());
    }
  }
}
