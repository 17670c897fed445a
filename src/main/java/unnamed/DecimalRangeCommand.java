/*
 * Terminal transaction that reads the TX/RX spacing maximum and minimum objects. It converts them
 * to decimals, stores them in a shared spacing-limits object and then finishes.
 */
package unnamed;

import java.math.BigDecimal;

public final class DecimalRangeCommand extends TerminalTransaction {
  private final SpacingLimits settings;

  public DecimalRangeCommand(String caption,
                             wmt.common.framework.ExecutionHook source,
                             wmt.common.framework.HasRenderer renderer,
                             SpacingLimits settings) {
    super(caption, source, renderer);

    Preconditions.check(settings);

    this.settings = settings;
  }

  protected final void onCommit(ConfigStatus sender) {
    // onNotice reads details[0] as the maximum and details[1] as the minimum, which matches the
    // order the values are added here.
    sender.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigTxRxSpacingMax, 0));
    sender.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigTxRxSpacingMin, 0));
  }

  protected final void onNotice(Object[] details) {
      BigDecimal maxSpacing;
      BigDecimal     minSpacing;
    maxSpacing = BinaryCodec.partToDecimal((IntegerValue) details[0]);
    minSpacing = BinaryCodec.partToDecimal((IntegerValue) details[1]);

    settings.setMinimum(minSpacing);
    settings.setMaximum(maxSpacing);

    finish();
  }

  protected final void sendUpdate(String[] strings) {
      if (wmt.common.app.AppPreferences.isOduAlwaysReady()) {
      // When the ODU-always-ready preference is set, a simple send replaces the update that
      // carries the strings.
      super.sendSimple();

      return;
    }

    super.sendUpdate(strings);
  }

  protected final void onStateChanged(boolean pendingData,
                                      boolean completionGroup) {
    // The same preference forces the completion-group flag to true.
    super.onStateChanged(pendingData, completionGroup ||
                                      wmt.common.app.AppPreferences.isOduAlwaysReady());
  }
}
