/*
 * Controller for tributary diagnostics over lineCount lines. For each line it builds line- and
 * radio-facing loopback controls, plus an AIS control when radioSide is false, and a panel for
 * that line. markLineChanged records a changed line's index, and saveDiagnosticsForIndex later
 * sends that line's settings and removes the index. onFinish resets every control, and onReset
 * applies them and then refreshes the tributary model.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

import wmt.common.framework.BaseController;
import wmt.common.framework.ControlId;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.LoopbackRegistry;
import wmt.common.framework.ListenerHub;
import wmt.common.framework.StatefulController;
import wmt.common.framework.Descriptor;
import wmt.radiodist.sensormodels.RadioAlarmModel;

public final class TributaryDiagnosticsModel extends BaseController implements DiagnosticsListener {
	private final boolean radioSide;
	private final RadioAlarmModel tributaryModel;
	private int lineCount;
	/**
	 * These lists are filled in the same loop, so position i in each one belongs to line i + 1.
	 * aisControls stays empty when radioSide is true.
	 */
	private final List panels = new ArrayList();
	private final List lineLoopbacks = new ArrayList();
	private final List radioLoopbacks = new ArrayList();
	private final List aisControls = new ArrayList();
	/**
	 * A TreeSet, so indexes stay unique and come out in ascending order.
	 */
	final Set savedIndexes = new TreeSet();
	private static boolean assertionsDisabled;
	private static Class componentType;

	public TributaryDiagnosticsModel(Descriptor descriptor, boolean radioSide, RadioAlarmModel tributaryModel, int lineCount) {
		super(descriptor);
		this.radioSide = radioSide;
		this.tributaryModel = tributaryModel;
		this.lineCount = lineCount;
		this.addHandler((ConnectionHandler) tributaryModel);
		this.disableTransitions(false);
		// Must run after lineCount and tributaryModel are assigned, because it builds one set of
		// controls per line from them.
		this.releaseDependants();
	}

	/**
	 * Removes the index first. With assertions enabled, saving an index that was never marked as
	 * changed throws AssertionError.
	 */
	public final void saveDiagnosticsForIndex(ConfigStatus status, int index, SlotContext context) {
		System.out.println("TributaryDiagnosticsModel.saveDiagnosticsForIndex " + this.savedIndexes + " " + index + " " + context);
		boolean removed = this.savedIndexes.remove(new Integer(index));
		if (!assertionsDisabled && !removed) {
			throw new AssertionError("We only want to save tributary lines that have changed");
		} else {
			StatefulController lineLoopback = (StatefulController)this.lineLoopbacks.get(index);
			StatefulController radioLoopback = (StatefulController)this.radioLoopbacks.get(index);
			int lineNumber = index + 1;
			ObjectRequestSender sender = ObjectRequestSender.create(status, context, lineNumber);
			int loopback;
			int facing;
			// Only one loopback is sent. If the line-facing control is at its default, the
			// radio-facing state is sent with RADIO_FACING; otherwise the line-facing state wins
			// with LINE_FACING, even when both are set.
			if (lineLoopback.isDefault()) {
				loopback = radioLoopback.getCurrentState().getValue();
				facing = FacingType.RADIO_FACING.getCode();
			} else {
				loopback = lineLoopback.getCurrentState().getValue();
				facing = FacingType.LINE_FACING.getCode();
			}

			// radioSide selects which pair of MIB objects receives the loopback value and facing
			// code.
			sender.send(this.radioSide ? MibObjectRegistry.inuSmxBTribFaultLoopback : MibObjectRegistry.tribFaultTribLoopbackDuration, loopback, this.radioSide ? MibObjectRegistry.inuSmxBTribFaultLoopbackType : MibObjectRegistry.tribFaultTribLoopbackType, facing);
			// AIS is sent only on the line side, which is the only side that creates AIS controls.
			if (!this.radioSide) {
				StatefulController aisControl = (StatefulController)this.aisControls.get(index);
				ObjectRequestSender.sendValue(status, context, MibObjectRegistry.tribFaultTribAis, lineNumber, aisControl.getCurrentState().getValue());
			}

		}
	}

	public final Integer[] getItems2() {
		return (Integer[]) ((Integer[])this.savedIndexes.toArray(new Integer[this.savedIndexes.size()]));
	}

	/**
	 * Resets every control before the base finish runs.
	 */
	protected final void onFinish() {
		int i;
		for(i = 0; i < this.aisControls.size(); ++i) {
			((StatefulController)this.aisControls.get(i)).reset();
		}

		for(i = 0; i < this.lineLoopbacks.size(); ++i) {
			((StatefulController)this.lineLoopbacks.get(i)).reset();
		}

		for(i = 0; i < this.radioLoopbacks.size(); ++i) {
			((StatefulController)this.radioLoopbacks.get(i)).reset();
		}

		super.onFinish();
	}

	/**
	 * Applies every control, then refreshes the tributary model before the base reset.
	 */
	protected final void onReset() {
		int i;
		for(i = 0; i < this.aisControls.size(); ++i) {
			((StatefulController)this.aisControls.get(i)).apply();
		}

		for(i = 0; i < this.lineLoopbacks.size(); ++i) {
			((StatefulController)this.lineLoopbacks.get(i)).apply();
		}

		for(i = 0; i < this.radioLoopbacks.size(); ++i) {
			((StatefulController)this.radioLoopbacks.get(i)).apply();
		}

		this.tributaryModel.refresh();
		super.onReset();
	}

	/**
	 * Clears and rebuilds all per-line lists, so the list sizes always match lineCount after a
	 * call.
	 */
	private void releaseDependants() {
		this.lineLoopbacks.clear();
		this.aisControls.clear();
		this.radioLoopbacks.clear();
		this.panels.clear();
		int count = this.lineCount;

		for(int index = 0; index < count; index++) {
			int lineNumber = index + 1;
			ListenerHub hub = new ListenerHub();
			// The line- and radio-facing controls of a line share one loopback registry, keyed by
			// line number, and each is tagged with its facing.
			LoopbackRegistry registry = new LoopbackRegistry(this.tributaryModel, new ControlId(ControlId.TRIB_LOOPBACK_SELECTABLE, lineNumber));
			ControlId lineId = new ControlId(ControlId.TRIB_LOOPBACK_LINE_FACING, lineNumber);
			ControlId radioId = new ControlId(ControlId.TRIB_LOOPBACK_RADIO_FACING, lineNumber);
			StatefulController lineLoopback = StatefulController.create(registry, lineId);
			StatefulController radioLoopback = StatefulController.create(registry, radioId);
			registry.setFacing(lineId, FacingType.LINE_FACING);
			registry.setFacing(radioId, FacingType.RADIO_FACING);
			this.lineLoopbacks.add(lineLoopback);
			this.radioLoopbacks.add(radioLoopback);
			hub.register(lineLoopback);
			hub.register(radioLoopback);
			// A single listener, built with the line's index, is attached to every control of that
			// line.
			IndexedHandler listener = new IndexedHandler(this, index);
			lineLoopback.addListener(listener);
			radioLoopback.addListener(listener);
			ToggleablePanel panel;
			(panel = new ToggleablePanel()).setLayout(new ColumnLayout());
			JLabel radioLabel = new JLabel("Radio Facing Loopback:");
			JLabel lineLabel = new JLabel("Line Facing Loopback:");
			radioLabel.setDisplayedMnemonic('R');
			lineLabel.setDisplayedMnemonic('L');
			// Linking labels to controls lets the R, L and A mnemonics move focus to the matching
			// control.
			radioLabel.setLabelFor(radioLoopback.getComponent());
			lineLabel.setLabelFor(lineLoopback.getComponent());
			radioLabel.setFont(MetalLookAndFeel.getUserTextFont());
			lineLabel.setFont(MetalLookAndFeel.getUserTextFont());
			// Rows are laid out as line-facing loopback in row 0, radio-facing in row 1 and AIS in
			// row 2.
			panel.add(lineLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 6), 0, 0));
			panel.add(lineLoopback.getComponent(), new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(6, 0, 0, 0), 0, 0));
			panel.add(radioLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 6), 0, 0));
			panel.add(radioLoopback.getComponent(), new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(6, 0, 0, 0), 0, 0));
			if (!this.radioSide) {
				StatefulController aisControl = StatefulController.create(this.tributaryModel, new ControlId(ControlId.TRIB_AIS, lineNumber));
				this.aisControls.add(aisControl);
				hub.register(aisControl);
				aisControl.addListener(listener);
				JLabel aisLabel;
				(aisLabel = new JLabel("Transmit AIS:")).setDisplayedMnemonic('A');
				aisLabel.setFont(MetalLookAndFeel.getUserTextFont());
				aisLabel.setLabelFor(aisControl.getComponent());
				panel.add(aisLabel, new LayoutParams(0, 2, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(6, 0, 0, 6), 0, 0));
				panel.add(aisControl.getComponent(), new LayoutParams(1, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(6, 0, 0, 0), 0, 0));
			}

			this.panels.add(panel);
		}

	}

	/**
	 * The index is 0-based; one outside 0 to lineCount - 1 makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public final Component getPanel(int index) {
		return (Component)this.panels.get(index);
	}

	// Records a changed line and marks the model as modified; used by LineChangeListener.
	static void markLineChanged(TributaryDiagnosticsModel model, int index) {
		// Adding the same index again has no effect, so a line changed several times is saved
		// once, while the model is still flagged as modified.
		model.savedIndexes.add(new Integer(index));
		model.setModified(true);
	}

	static {
		// Reads this class's assertion status once, which decides whether the check in
		// saveDiagnosticsForIndex runs.
		Class type = componentType;
		if (type == null) {
			type = new TributaryDiagnosticsModel[0].getClass().getComponentType();
			componentType = type;
		}

		assertionsDisabled = !type.desiredAssertionStatus();
	}
}
