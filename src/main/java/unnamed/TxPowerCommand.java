/*
 * Carries the power and the mute between the radio and a TxPowerControl. onCommit requests both,
 * onNotice stores them, and onSubmit writes them back. The mute written comes from isEnabled,
 * while the mute read back sets the interlocked flag.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Reads the transmit power setting and the transmitter mute of the radio into the tx power
 * control, and writes them back from it. The power is carried in tenths of a dBm.
 */
public final class TxPowerCommand extends TerminalTransaction {
	private final TxPowerControl control;

	public TxPowerCommand(String caption, wmt.common.framework.ExecutionHook source,
			wmt.common.framework.HasRenderer renderer, TxPowerControl control) {
		super(caption, source, renderer);
		Preconditions.checkNotNull(control);
		this.control = control;
	}

	/**
	 * Requests the power setting then the mute; onNotice reads the replies in that order.
	 */
	protected final void onCommit(ConfigStatus sender) {
		sender.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigPowerSet, 0));
		sender.add(new IntegerValue(getReadContext(), MibObjectRegistry.rfConfigPowerOutputMute, 0));
	}

	protected final void onSubmit(ConfigStatus response) {
		final IntegerValue power = new IntegerValue(getWriteContext(), MibObjectRegistry.rfConfigPowerSet, 0);
		// movePointRight(1) turns 12.5 into 125. intValue drops any further digits, so 12.57 is
		// also written as 125.
		power.setValue(control.getThreshold().movePointRight(1).intValue());
		response.add(power);
		final IntegerValue mute = new IntegerValue(getWriteContext(), MibObjectRegistry.rfConfigPowerOutputMute, 0);
		// A transmitter that is not enabled is muted.
		mute.setValue(control.isEnabled() ? 0 : 1);
		response.add(mute);
	}

	protected final void onNotice(Object[] values) {
		// Scale 1: the raw integer is in tenths, so 125 becomes 12.5.
		control.setThreshold(new BigDecimal(BigInteger.valueOf(((IntegerValue) values[0]).getValue()), 1));
		// Any nonzero mute code, not only 1, sets the control interlocked.
		control.setInterlocked(((IntegerValue) values[1]).getValue() != 0);
		finish();
	}
}
