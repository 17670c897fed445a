/*
 * Terminal transaction that reads the high-band setting and selects the matching band in a band
 * controller.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class OduTxBandField extends TerminalTransaction {
    private final FrequencyBandController bandSource;

    public OduTxBandField(String displayName, wmt.common.framework.ExecutionHook messageSink, wmt.common.framework.HasRenderer context, FrequencyBandController bandSource)
    {
        super(displayName, messageSink, context);
        Preconditions.checkNotNull(bandSource);
        this.bandSource = bandSource;
    }

    @Override
    protected final void onCommit(ConfigStatus status)
    {
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigHighBand, 0));
    }

    @Override
    protected final void onNotice(Object[] args) {
        IntegerValue rawvalue = (IntegerValue) args[0];
        // The reply is decoded as a truth value and turned into a Band. Any exception instead adds
        // a message that shows the raw value as unknown beside the controller's current band
        // label. finish() runs in both cases.
        try {
            bandSource.select(Band.of(BinaryCodec.decodeTruth(rawvalue.getValue())));
        } catch(Exception ex) {
            Band band = bandSource.getText();
            addMessage("ODU Tx Band", "Unknown (" + rawvalue.getValue() + ")", band.getLabel());
        }
        finish();
    }
}
