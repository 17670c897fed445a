/*
 * Shows a protected-link lock panel, with a warning label above it and a spacer below, and copies
 * the state of a SensorPanel into it. setTarget must be called before updateState, which reads the
 * target afresh on each call. The lock panel is enabled only when the target is active and has a
 * selection, and the warning shows whenever there is no selection.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ProtectionPanel2 extends JPanel
{
	private final ValidityGroup validity;
	private final OnlineLockPanel lockPanel;
	private final JLabel warningLabel;
	private wmt.common.components.SensorPanel target;
	
	public ProtectionPanel2(boolean aFlag, boolean aFlag1)
	{
		super();
		validity = new ValidityGroup();
		warningLabel = new JLabel();
		target = null;
		lockPanel = new OnlineLockPanel(aFlag, true);
		validity.add(lockPanel);
		// Starts disabled until updateState finds an active target with a selection.
		validity.setEnabled(false);
		setLayout(new ColumnLayout());
		UiTheme.setTitledBorder(lockPanel, "Protected Link");
		warningLabel.setIcon(Icons.information24Icon.loadIcon(ProtectionPanel2.this, false));
		warningLabel.setText("Protection controls are unavailable.  Some fields have been disabled.");
		warningLabel.setVisible(false);
		// The layout is set twice; the second ColumnLayout replaces the first, before the warning
		// label is added.
		setLayout(new ColumnLayout());
		// Rows 0 to 2 hold the warning, the lock panel and the spacer; the warning spans four
		// columns and has a 12-pixel bottom inset.
		add(warningLabel, new LayoutParams(0, 0, 4, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		add(lockPanel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
		add(new SpacerPanel(), new LayoutParams(0, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
	}
	
	public final void setTarget(wmt.common.components.SensorPanel aTarget)
	{
		target = aTarget;
	}
	
	public final void updateState()
	{
		validity.setEnabled(target.isActive6() && target.hasSelection());
		warningLabel.setVisible(!target.hasSelection());
		
		if (target.isActive6())
		{
			boolean flag = target.hasSelection();
			// Side 0 is the transmitting side and side 1 the receiving side.
			lockPanel.setTxValue(target.getText(0));
			lockPanel.setRxValue(target.getText(1));
			
			// Content, locks and the receive source are copied only when there is a selection;
			// without one, the values set last stay in place.
			if (flag)
			{
				lockPanel.setContent(target.getTablePanel());
				lockPanel.setTxLock(target.getPrimaryComponent());
				lockPanel.setRxLock(target.reset());
				lockPanel.setRxSource(target.onOk(), target.describe());
			}
		}
	}
	
	/**
	 * Also sets the validity group's active flag, which is separate from the enabled state that
	 * updateState sets on it.
	 */
	public final void setEnabled(boolean aFlag)
	{
		validity.setActive(aFlag);
		super.setEnabled(aFlag);
	}
}
