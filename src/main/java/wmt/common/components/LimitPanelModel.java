/*
 * Backs a panel that edits the low and high limits of one protection pair, found by key in a
 * ProtectionPairManager. Both spinners start at 0.1 with a maximum of 12.0, and values are
 * formatted with one decimal place. When the key is protected and the manager is active, onInit
 * loads the pair's two stored amounts into the spinners. From then on, each spinner change goes
 * through ValueSpinnerListener and onSpinnerChanged back to the matching context of the pair.
 * Events from the manager only fire a change.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;

import unnamed.BigDecimalSpinnerModel;
import unnamed.Preconditions;
import unnamed.ProtectionPair;
import unnamed.ProtectionPairManager;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ModelNode;
import wmt.common.framework.Named;
import wmt.common.framework.ProtectionType;

public final class LimitPanelModel extends LifecycleComponent
		implements Configurable {
	final ProtectionPairManager sensor;
	final BigDecimalSpinnerModel lowSpinner = new BigDecimalSpinnerModel();
	final BigDecimalSpinnerModel highSpinner = new BigDecimalSpinnerModel();
	private final ValueSpinnerListener changeListener = new ValueSpinnerListener(
			this);
	private final Named key;
	private final DecimalFormat formatter = new DecimalFormat();

	public LimitPanelModel(
			ProtectionPairManager pmodel, Named key,
			Descriptor descriptor) {
		super(descriptor);
		Preconditions.checkNotNull(pmodel, key);
		this.sensor = pmodel;
		this.key = key;
		this.addDependant((ModelNode) this.sensor);
		this.listenTo((ActivityReporter) this.sensor);
		// BigDecimal.valueOf(unscaled, 1) places one decimal digit, so 1L gives 0.1, 0L gives 0.0
		// and 120L gives 12.0.
		this.lowSpinner.setDecimalValue(BigDecimal.valueOf(1L, 1));
		this.lowSpinner.setComparableValue(BigDecimal.valueOf(0L, 1));
		this.lowSpinner.setMaximum(BigDecimal.valueOf(120L, 1));
		this.highSpinner.setDecimalValue(BigDecimal.valueOf(1L, 1));
		this.highSpinner.setComparableValue(BigDecimal.valueOf(0L, 1));
		this.highSpinner.setMaximum(BigDecimal.valueOf(120L, 1));
		// Pattern "0.0" always prints one decimal digit and at least one integer digit; 5 prints
		// as "5.0".
		this.formatter.applyPattern("0.0");
	}

	public final ProtectionType a() {
		return this.sensor.getProtectionType(this.key);
	}

	public final BigDecimalSpinnerModel getText() {
		return this.lowSpinner;
	}

	public final BigDecimalSpinnerModel reset() {
		return this.highSpinner;
	}

	public final DecimalFormat getComboBoxModel() {
		return this.formatter;
	}

	protected final void onInit() {
		// Every protection type other than NON_PROTECTED counts as protected.
		boolean isProtected = this.sensor.getProtectionType(this.key) != ProtectionType.NON_PROTECTED;
		if (isProtected && this.sensor.isActive6()) {
			// Detach the listener so loading the values does not write them back
			this.lowSpinner.removeChangeListener(this.changeListener);
			this.highSpinner.removeChangeListener(this.changeListener);
			this.lowSpinner.setValue(this.sensor.getAmount(this.getFirstRange()
					.getFirstContext()));
			this.highSpinner.setValue(this.sensor.getAmount(this
					.getFirstRange().getSecondContext()));
			// The listener is attached only here. Spinner edits are therefore written back only
			// after onInit has run with a protected key and an active manager.
			this.lowSpinner.addChangeListener(this.changeListener);
			this.highSpinner.addChangeListener(this.changeListener);
		}
		super.onInit();
	}

	protected final void onEvent(Attributes2 type) {
		this.fireChanged();
	}

	/**
	 * The pair is looked up on each call instead of being cached, so it follows whatever pair the
	 * manager holds for the key at that moment.
	 */
	final ProtectionPair getFirstRange() {
		return this.sensor.getPair(this.key);
	}

	/**
	 * Dispatches on the event source: the low spinner writes the pair's first context and the high
	 * spinner its second. The value is cast to BigDecimal, so both spinner models must hold
	 * BigDecimal values.
	 */
	static void onSpinnerChanged(LimitPanelModel owner, ChangeEvent e) {
		Object source = e.getSource();
		if (source == owner.lowSpinner) {
			owner.sensor.setAmount(owner.getFirstRange()
					.getFirstContext(), (BigDecimal) owner.lowSpinner
					.getValue());
			return;
		}
		if (source == owner.highSpinner) {
			owner.sensor.setAmount(owner.getFirstRange()
					.getSecondContext(), (BigDecimal) owner.highSpinner
					.getValue());
			return;
		}
		assert false;
	}
}
