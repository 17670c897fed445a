/*
 * onCommit clears the band limits and requests three reads: maximum transmit frequency, minimum
 * transmit frequency and the high-band flag. onNotice receives them in that order, converts both
 * frequencies from unsigned values to decimals, maps the flag to a Band, and adds one band entry
 * to the limits before finishing. onSubmit writes nothing.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.HasRenderer;

/**
 * Reads the ODU transmit frequency limits and band into the given band limits.
 */
public final class OduFrequencyTributary extends TerminalTransaction {
  
  private final BandLimits limits;

  public OduFrequencyTributary(final String instanceName,
      final wmt.common.framework.ExecutionHook framework,
      final wmt.common.framework.HasRenderer renderer,
      final BandLimits limits) {
    super(instanceName, framework, renderer);
    Preconditions.checkNotNull(limits);
    this.limits = limits;
  }

  @Override
  protected final void onCommit(final ConfigStatus s) {
    // The limits are cleared before the reads, so they end up holding only the band from this
    // transaction.
    limits.clear();
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigFreqTxMax, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigFreqTxMin, 0));
    s.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigHighBand, 0));
  }

  @Override
  protected final void onSubmit(final ConfigStatus s) {
    // Do nothing.
  }

  @Override
  protected final void onNotice(final Object[] responses) {
    // The response positions 0, 1 and 2 follow the order of the adds in onCommit.
    final IntegerValue maxValue = (IntegerValue) responses[0];
    final BigDecimal max = BinaryCodec.unsignedToDecimal(maxValue.getValue());
    final IntegerValue minValue = (IntegerValue) responses[1];
    final BigDecimal min = BinaryCodec.unsignedToDecimal(minValue.getValue());
    final IntegerValue bandValue = (IntegerValue) responses[2];
    Band band;
    try {
      final boolean oddValue = BinaryCodec.decodeTruth(bandValue.getValue());
      band = Band.of(oddValue);
    } catch (final Exception e) {
      band = Band.UNKNOWN;
      addMessage("ODU Tx Band", "Unknown (" + bandValue.getValue() + ")", band.getLabel());
    }
    try {
      limits.addBand(band, min, max);
    } catch (final Exception e) {
      addWarnings(new String[] {"Invalid Frequency range settings: " + e});
    }
    finish();
  }

}
