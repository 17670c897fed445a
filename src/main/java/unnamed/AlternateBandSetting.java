/*
 * A terminal transaction run in two phases. First, prepare requests the band object and onReport
 * turns the answer into a Band. Then onCommit clears the model's spacings and requests the spacing
 * table, onRetry repeats that request, and onNotice adds each nonzero spacing under the band read
 * earlier.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Reads the ODU band from the band object that newer terminals carry (lower, upper or standard),
 * then collects the Tx/Rx spacings for that band into the model, as TxBandSetting does for the
 * high band flag of older ones. A zero spacing ends the transaction.
 */
public final class AlternateBandSetting extends TerminalTransaction {
	private final BandSpacingModel handler;
	private Band band;

	public AlternateBandSetting(String name, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer device, BandSpacingModel spacingModel) {
		super(name, session, device);
		Preconditions.checkNotNull(spacingModel);
		this.handler = spacingModel;
	}

	protected final void prepare(ConfigStatus status) {
		this.setMode(0);
		status.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigBand, 0));
	}

	protected final void onReport(Object[] reports) {
		IntegerValue value = (IntegerValue) reports[0];
		try {
			this.band = Band.fromValue(value.getValue());
		} catch (Exception e) {
			this.band = Band.UNKNOWN;
			this.addMessage("ODU Band", "Unknown (" + value.getValue() + ")", this.band.getLabel());
		}
	}

	protected final void onCommit(ConfigStatus status) {
		this.setMode(2);
		// Cleared before the request so that spacings from an earlier commit do not remain.
		this.handler.clearSpacings();
		this.sendCommand(status);
	}

	protected final void onRetry(ConfigStatus status) {
		this.sendCommand(status);
	}

	private void sendCommand(ConfigStatus status) {
		status.add(new IntegerValue(this.getReadContext(), MibObjectRegistry.rfConfigCapabilityTxRxSpacing, 0));
	}

	protected final void onNotice(Object[] notices) {
		IntegerValue spacing = (IntegerValue) notices[0];
		if (spacing.getValue() == 0) {
			this.finish();
		} else {
			// Nonzero spacings are converted by BinaryCodec.partToDecimal before being stored.
			BigDecimal value = BinaryCodec.partToDecimal(spacing);
			this.handler.addSpacing(this.band, value);
		}
	}
}
