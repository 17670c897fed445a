/*
 * Controller for a transmit power setting, held as a cyclic BigDecimal range that starts at 0.0 to
 * 4.0 in steps of 0.1. Whenever sources update or attributes change, refreshFromSource copies the
 * minimum, the maximum and two limit ranges from the tributary range model. It fires a change only
 * when one of those values differs. canStart decides availability from the enable source, and the
 * getters guarded by checkAvailable assume it. Enabling is the inverse of an interlock flag.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ResultEvent;
import wmt.common.framework.StateForwarder;
import wmt.common.framework.Status;

public final class TxPowerControl extends BaseController implements
		SettingsModel, RadioSettingsView {
	private final CyclicBigDecimalRange txPower;

	private DecimalFormat format = null;

	private final Settings enableSource;

	private final TributaryRangeModel settings;

	private BooleanModel interlock = new BooleanModel();

	private boolean isAvailable;

	/**
	 * Both limits start at the default range, so the first refresh that reads different ranges
	 * counts as a change.
	 */
	private Range2 lowerLimit = TributaryRangeModel.defaultRange;

	private Range2 upperLimit = TributaryRangeModel.defaultRange;

	public TxPowerControl(Descriptor desc, Settings e,
			TributaryRangeModel config) {
		super(desc);

		Checks.notNull(e, config);

		this.enableSource = e;
		this.settings = config;

		addDependant((ConnectionHandler) e);
		addDependant((ConnectionHandler) this.settings);

		// BigDecimal with an unscaled value and scale 1 divides by ten: 0 gives 0.0, 40 gives 4.0
		// and 1 gives 0.1.
		this.txPower = new CyclicBigDecimalRange(new BigDecimal(BigInteger
				.valueOf(0L), 1), new BigDecimal(BigInteger.valueOf(40L), 1),
				new BigDecimal(BigInteger.valueOf(1L), 1), 1, true);

		this.format = new DecimalFormat();
		// Minimum and maximum fraction digits of 1 make every value print with one decimal, so 4
		// prints as 4.0.
		this.format.applyPattern("#0.#");
		this.format.setMaximumFractionDigits(1);
		this.format.setMinimumFractionDigits(1);

		addReporter((ActivityReporter) this.settings, false);

		this.interlock.addListener(new StateForwarder(this));
		this.txPower.addItem(new StateForwarder(this));
	}

	protected final void onSourcesUpdated() {
		refreshFromSource();
	}

	protected final void onAttributesChanged(Attributes2 c) {
		refreshFromSource();
	}

	public final boolean isActive() {
		return this.isAvailable;
	}

	public final void setThreshold(BigDecimal value) {
		checkAvailable();

		this.txPower.setValue(value);

		(new StringBuffer()).append("tx power = ").append(value).toString();
	}

	public final BigDecimal getThreshold() {
		checkAvailable();
		return this.txPower.getValue6();
	}

	public final BigDecimal getLimit() {
		checkAvailable();
		return this.txPower.getResolution();
	}

	public final BigDecimal getDefaultValue() {
		return this.txPower.getMin();
	}

	public final Range2 getPrimaryContext() {
		return this.lowerLimit;
	}

	public final Range2 getSecondaryContext() {
		return this.upperLimit;
	}

	/**
	 * Returns the range maximum, which refreshFromSource sets from settings.reset().
	 */
	public final BigDecimal getCurrentValue() {
		checkAvailable();
		return this.txPower.getMax();
	}

	public final void setTxPowerLevel(BigDecimal powerLevel, int currentChecksum) {
		this.txPower.setResolution(powerLevel, 1);
		notifyWith(true);
	}

	public final void setInterlocked(boolean interlocked) {
		this.interlock.setEnabled(interlocked);
	}

	/**
	 * Recomputed on each start check. isActive and the guarded getters rely on the value cached
	 * here.
	 */
	protected final boolean canStart() {
		this.isAvailable = ((this.enableSource.isReady()) && (this.enableSource
				.isEnabled()));

		return this.isAvailable;
	}

	private void refreshFromSource() {
		// With assertions enabled, the settings model must be active unless
		// AppPreferences.isOduAlwaysReady() holds.
		assert (AppPreferences.isOduAlwaysReady() || (this.settings
				.isActive6()));

		BigDecimal defaultPower = this.settings.getItems2();
		BigDecimal currentPower = this.settings.reset();
		Range2 newLowerLimit = this.settings.getText();
		Range2 newUpperLimit = this.settings.describe();

		boolean changed = false;

		if (!this.txPower.getMin().equals(defaultPower)) {
			this.txPower.setMin(defaultPower);
			changed = true;
		}

		if (!this.txPower.getMax().equals(currentPower)) {
			this.txPower.setMax(currentPower);
			changed = true;
		}

		if ((!newLowerLimit.equals(this.lowerLimit))
				|| (!newUpperLimit.equals(this.upperLimit))) {
			this.lowerLimit = newLowerLimit;
			this.upperLimit = newUpperLimit;
			changed = true;
		}

		if (changed)
			fireChanged();
	}

	public final CyclicBigDecimalRange getOptions() {
		return this.txPower;
	}

	/**
	 * This is only an assertion, so with assertions disabled the getters run even when the control
	 * is unavailable.
	 */
	private void checkAvailable() {
		assert ((this.isAvailable));
	}

	public final BooleanModel getPolicy() {
		return this.interlock;
	}

	public final boolean isEnabled() {
		// Example: an interlock state of true gives false here, and setEnabled(true) clears the
		// interlock.
		return (this.interlock.isState()) ? false
				: true;
	}

	public final void setEnabled(boolean On) {
		setInterlocked(!On);
	}

	/**
	 * When AppPreferences.isOduAlwaysReady() holds, a NOT_RESPONDING result is replaced by a
	 * SUCCESS event with the same source and name before the base class sees it.
	 */
	public final void onStateChange(ResultEvent evt) {
		if ((AppPreferences.isOduAlwaysReady())
				&& (evt.getStatus() == Status.NOT_RESPONDING)) {
			evt = new ResultEvent(evt.getSource(), evt.getName(), Status.SUCCESS,
					new String[0]);
		}

		super.onStateChange(evt);
	}
}
