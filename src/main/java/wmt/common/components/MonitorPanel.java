/*
 * Builds the Swing panels for one tributary monitor and keeps them in step with three models: the
 * tributary list, the monitor and its status. The models are registered as dependants and
 * children, and any event from them redraws all four panels through onEvent; each count field also
 * redraws the count table by itself. User actions go the other way: the combo, the direction
 * buttons and the reset button send their events through small listener classes back into this
 * panel, which writes to the monitor. The four get methods hand out the panels for a screen to
 * place.
 */
package wmt.common.components;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import unnamed.AllocationEditor;
import unnamed.DeviceChannels;
import unnamed.FormattedField;
import unnamed.PartArrayProvider;
import unnamed.Preconditions;
import unnamed.TributaryDirection;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.LifecycleComponent;

/**
 * The setup of a tributary performance monitor: which tributary it watches and in which direction,
 * the tributary's status, the counts gathered since the last setup change and their reset.
 */
public final class MonitorPanel extends LifecycleComponent {

    /**
     * Package-private so the listener classes can reach the monitor; access$900 resets it through
     * this field.
     */
    final AllocationEditor monitor;
    private final DeviceChannels tributaries;
    private final PartArrayProvider status;

    /**
     * The combo and the direction buttons are package-private so their listeners, such as
     * LineFacingMeterListener, can read their selection.
     */
    final JComboBox tributaryCombo = new JComboBox();
    final JRadioButton lineFacingButton = new JRadioButton(TributaryDirection.LINE_FACING.getName());
    final JRadioButton busFacingButton = new JRadioButton(TributaryDirection.BUS_FACING.getName());
    private final JButton resetButton = new JButton("Reset");

    private final JPanel summary = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel setup = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * Two columns and any number of rows, with 12 px between columns and 2 px between rows, so
     * each count takes one row.
     */
    private final JPanel performance = new JPanel(new GridLayout(0, 2, 12, 2));
    private final JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public MonitorPanel(Descriptor descriptor, DeviceChannels tributaries, AllocationEditor monitor,
            PartArrayProvider status) {
        super(descriptor);
        Preconditions.checkNotNull(tributaries, monitor, status);
        this.tributaries = tributaries;
        this.monitor = monitor;
        this.status = status;
        // The three models are cast to ConnectionHandler and ActivityReporter, so each must
        // implement both or the constructor throws ClassCastException.
        addDependant((ConnectionHandler) tributaries);
        addDependant((ConnectionHandler) monitor);
        addDependant((ConnectionHandler) status);
        addChild((ActivityReporter) tributaries);
        addChild((ActivityReporter) monitor);
        addChild((ActivityReporter) status);

        ButtonGroup directions = new ButtonGroup();
        directions.add(lineFacingButton);
        directions.add(busFacingButton);
        tributaryCombo.addActionListener(new ChannelSelectionListener(this));
        lineFacingButton.addActionListener(new LineFacingMeterListener(this));
        busFacingButton.addActionListener(new CheckBoxActionListener(this));
        resetButton.addActionListener(new ClickHandler(this));
        // The counts since the last setup change are shown again as each of them changes.
        FormattedField[] counts = monitor.getViewers().getResults();
        // Only the count fields present now get a listener, but showPerformance reads the current
        // fields each time it runs.
        for (int i = 0; i < counts.length; i++) {
            counts[i].addItem(event -> showPerformance());
        }

        setup.add(new JLabel("Tributary"));
        setup.add(tributaryCombo);
        setup.add(lineFacingButton);
        setup.add(busFacingButton);
        controls.add(resetButton);
    }

    /**
     * Any change of the tributaries, the monitor or the status is shown again in full.
     */
    protected final void onEvent(Attributes2 event) {
        showTributaries();
        showDirection();
        showStatus();
        showPerformance();
    }

    final void setDirection(TributaryDirection direction) {
        // Writing only on a real change leaves the monitor untouched when the direction already
        // set is chosen again.
        if (monitor.getDirection() != direction) {
            monitor.setDirection(direction);
        }
    }

    final void readMeter(TributaryDirection direction) {
        setDirection(direction);
    }

    /** The reset button starts the counts again. */
    static void access$900(MonitorPanel panel) {
        panel.monitor.reset();
    }

    public final JComponent getSummaryComponent() {
        return summary;
    }

    public final JComponent getSetupComponent() {
        return setup;
    }

    public final JComponent getPerformanceTable() {
        return performance;
    }

    public final JComponent getPerformanceControls() {
        return controls;
    }

    /**
     * The performance panels are shown only while the monitor holds valid counts.
     */
    public final boolean hasPerformanceData() {
        return monitor.isActive() && monitor.isValid();
    }

    private void showTributaries() {
        DefaultComboBoxModel names = new DefaultComboBoxModel();
        // The combo lists each tributary's channel weight, for indices 0 up to the count that
        // getComboBoxModel returns.
        for (int i = 0; i < tributaries.getComboBoxModel(); i++) {
            names.addElement(new Integer(tributaries.getChannelWeight(i)));
        }
        // The model is replaced only when the number of items changes; with the same count the
        // existing items stay.
        if (names.getSize() != tributaryCombo.getItemCount()) {
            tributaryCombo.setModel(names);
        }
        // The watched line is the one shown (none while none is watched).
        if (tributaryCombo.getSelectedIndex() != monitor.getSlot()) {
            tributaryCombo.setSelectedIndex(monitor.getSlot());
        }
        tributaryCombo.setEnabled(monitor.isEditable());
    }

    private void showDirection() {
        // setSelected on a radio button fires no action event, so redrawing the direction does not
        // call back into readMeter.
        lineFacingButton.setSelected(monitor.getDirection() == TributaryDirection.LINE_FACING);
        busFacingButton.setSelected(monitor.getDirection() == TributaryDirection.BUS_FACING);
        lineFacingButton.setEnabled(monitor.isEditable());
        busFacingButton.setEnabled(monitor.isEditable());
    }

    private void showStatus() {
        summary.removeAll();
        // Only the parts at index 0 of the status provider are shown, one icon label each,
        // replacing the labels drawn before.
        Displayable[] parts = status.getPartsAt(0);
        for (int i = 0; i < parts.length; i++) {
            summary.add(new JLabel(parts[i].getTitle(), parts[i].getIcon(), JLabel.LEFT));
        }
        summary.revalidate();
    }

    private void showPerformance() {
        performance.removeAll();
        FormattedField[] counts = monitor.getViewers().getResults();
        for (int i = 0; i < counts.length; i++) {
            performance.add(new JLabel(counts[i].getDescription()));
            // Each count adds two cells, its description and then its value as text, e.g. a value
            // of 12 becomes "12".
            performance.add(new JLabel(String.valueOf(counts[i].getValue())));
        }
        performance.revalidate();
        // Reset follows the same editability rule as the combo and the direction buttons.
        resetButton.setEnabled(monitor.isEditable());
    }
}
