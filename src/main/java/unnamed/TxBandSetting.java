/*
 * Terminal transaction that reads the ODU Tx band and then gathers the Tx/Rx spacings for that
 * band into a BandSpacingModel. prepare asks for the high-band object, and onReport decodes the
 * reply into txBand. onCommit clears the old spacings and asks for spacing entries. onRetry asks
 * again without clearing. Each spacing notice adds one entry under txBand until a zero value ends
 * the transaction.
 */
package unnamed;

import java.math.BigDecimal;


public final class TxBandSetting extends TerminalTransaction {
	private final BandSpacingModel handler;
	private Band txBand;

	public TxBandSetting(String name, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer device, BandSpacingModel spacingModel) {
		super(name, session, device);
		// The spacing model is required, because commit and every notice write to it.
		Preconditions.checkNotNull(spacingModel);
		this.handler = spacingModel;
	}

	protected final void prepare(ConfigStatus status) {
		this.setMode(0);
		status.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigHighBand, 0));
	}

	protected final void onReport(Object[] reports) {
		IntegerValue band = (IntegerValue) reports[0];

		try {
			this.txBand = Band.of(BinaryCodec.decodeTruth(band.getValue()));
		} catch (Exception e) {
			this.txBand = Band.UNKNOWN;
			// A value that cannot be decoded is reported with its raw number, for example "Unknown
			// (7)", and the transaction goes on with the UNKNOWN band.
			this.addMessage("ODU Tx Band", "Unknown (" + band.getValue() + ")", this.txBand.getLabel());
		}

	}

	protected final void onCommit(ConfigStatus status) {
		this.setMode(2);
		// Spacings are cleared only on the first commit; a retry appends to those already
		// gathered.
		this.handler.clearSpacings();
		this.sendCommand(status);
	}

	protected final void onRetry(ConfigStatus status) {
		this.sendCommand(status);
	}

	private void sendCommand(ConfigStatus status) {
		status.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigCapabilityTxRxSpacing, 0));
	}

	protected final void onSubmit(ConfigStatus status) {
	}

	protected final void onNotice(Object[] notices) {
		IntegerValue spacing;
		// A zero spacing marks the end of the list and calls finish.
		if ((spacing = (IntegerValue) notices[0]).getValue() == 0)
			this.finish();
		else {
			BigDecimal value = BinaryCodec.partToDecimal(spacing);
			// The band recorded by onReport is used here, so a report must arrive before any
			// notices.
			this.handler.addSpacing(this.txBand, value);
		}

	}
}
