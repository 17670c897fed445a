/*
 * Drives the East and West lock controls of a ring and shows each side's state, countdown and
 * unwrap duration. The ring, the settings model and both sensors are registered as dependants and
 * children, and onEvent acts on their events according to the event's source. Two
 * StatefulControllers hold the chosen lock modes. A state change notifies this controller; a
 * shown-state change, like a ring event, passes the current modes and controller states to
 * countdownView. handle(ItemHandler) reports only controllers that are applying; onFinish resets
 * them, and onAbort applies them and refreshes the ring.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class SensorLinkPanel extends wmt.common.framework.BaseController implements RmHandler, LabeledComponent, wmt.common.framework.StatefulControllerListener {
    private wmt.common.framework.StatefulController primaryLink;
    private wmt.common.framework.StatefulController secondaryLink;
    private ToggleablePanel primaryPanel = new ToggleablePanel();
    private ToggleablePanel secondaryPanel = new ToggleablePanel();
    private ToggleablePanel ringPanel = new ToggleablePanel();
    private final RingNodePanel countdownView;
    private JTextField primaryStatusField = new JTextField();
    private JTextField secondaryStatusField = new JTextField();
    /**
     * These hold the last modes read from the ring. Both stay null until the first ring event, and
     * releaseDependants passes them on as they are.
     */
    private InterfaceMode secondaryState;
    private InterfaceMode primaryState;
    private wmt.radiodist.sensormodels.DualStatusMonitor ring;
    private JComponent rootPanel = new ToggleablePanel();
    private ProtectionSettingsModel ringModel;
    private final wmt.common.sensormodels.RingUnwrapDurationSensor primarySensor;
    private final wmt.common.sensormodels.RingUnwrapDurationSensor secondarySensor;
    private final String ringName;
    private NamedIconLabel primaryControl;
    private NamedIconLabel secondaryControl;
    private JLabel primaryStatusLabel = new JLabel();
    private JLabel secondaryStatusLabel = new JLabel();
    private JLabel primaryCountdownLabel;
    private JLabel secondaryCountdownLabel;

    public SensorLinkPanel(wmt.common.framework.Descriptor object, wmt.radiodist.sensormodels.DualStatusMonitor ring, 
            ProtectionSettingsModel model, wmt.common.sensormodels.RingUnwrapDurationSensor primarySensor, 
            wmt.common.sensormodels.RingUnwrapDurationSensor secondarySensor, String ringName) {
        super(object);
        Icons.warning14Icon.loadIconFor(this, false);
        Icons.unknown32Icon.loadScaledIconFor(this, 0.6F);
        Icons.probCheckingIcon.loadScaledIconFor(this, 0.6F);
        // Both countdown labels start with the same text and are enabled or disabled on ring
        // events.
        this.primaryCountdownLabel = new JLabel("Countdown timer:");
        this.secondaryCountdownLabel = new JLabel("Countdown timer:");
        this.ringModel = model;
        this.primarySensor = primarySensor;
        this.secondarySensor = secondarySensor;
        this.ring = ring;
        this.ringName = ringName;
        this.addDependant((wmt.common.framework.Dependant) ring);
        this.addDependant((wmt.common.framework.Dependant) model);
        this.addChild((wmt.common.framework.ActivityReporter) ring);
        this.addChild((wmt.common.framework.ActivityReporter) model);
        this.addDependant((wmt.common.framework.Dependant) primarySensor, true);
        this.addDependant((wmt.common.framework.Dependant) secondarySensor, true);
        this.addChild((wmt.common.framework.ActivityReporter) primarySensor);
        this.addChild((wmt.common.framework.ActivityReporter) secondarySensor);
        this.countdownView = new RingNodePanel(model);
        // Both controllers work on the same ring monitor with the selectable modes and OFF_AUTO;
        // they differ only in their control id.
        this.primaryLink = 
            new wmt.common.framework.StatefulController(ring, 
                    new wmt.common.framework.ControlId(wmt.common.framework.ControlId.RING_CONTROL_PRIMARY), 
                    InterfaceMode.selectableModes(), 
                    InterfaceMode.OFF_AUTO);
        this.secondaryLink = 
            new wmt.common.framework.StatefulController(ring, 
                    new wmt.common.framework.ControlId(wmt.common.framework.ControlId.RING_CONTROL_SECONDARY), 
                    InterfaceMode.selectableModes(), 
                    InterfaceMode.OFF_AUTO);
        // This panel listens for state changes, which lead to notifyWith(true). One shared
        // ChangeHandler listens for shown-state changes and refreshes the countdown view.
        this.primaryLink.addListener(this);
        this.secondaryLink.addListener(this);
        ChangeHandler handler = new ChangeHandler(this);
        this.primaryLink.addChangeListener(handler);
        this.secondaryLink.addChangeListener(handler);
        this.primaryStatusField.setColumns(8);
        this.secondaryStatusField.setColumns(8);
        this.primaryStatusField.setForeground(Color.BLUE);
        this.secondaryStatusField.setForeground(Color.BLUE);
        // The primary label takes the model's onOk value and text; the secondary takes its
        // hasAllDependantsAvailable value and describe text.
        this.primaryControl = new NamedIconLabel(this.ringModel.onOk(), this.ringModel.getText());
        this.secondaryControl = new NamedIconLabel(this.ringModel.hasAllDependantsAvailable(), this.ringModel.describe());
        // Primary is laid out as the East side with mnemonic O and secondary as West with mnemonic
        // L; below, West goes in column 0 and East in column 1.
        SensorLinkPanel.layoutLinkPanel(this.primaryControl, this.primaryStatusField, this.primaryPanel, this.primaryLink.getComponent(), "East", 'O', this.primaryStatusLabel, this.primaryCountdownLabel);
        SensorLinkPanel.layoutLinkPanel(this.secondaryControl, this.secondaryStatusField, this.secondaryPanel, this.secondaryLink.getComponent(), "West", 'L', this.secondaryStatusLabel, this.secondaryCountdownLabel);
        this.ringPanel.setLayout(new BorderLayout());
        this.ringPanel.add(this.countdownView, "Center");
        this.rootPanel.setLayout(new ColumnLayout());
        // Root grid: the countdown view spans two columns on row 0, the West and East side panels
        // sit on row 1, and a weighted spacer at 2,3 takes the spare room.
        this.rootPanel.add(this.ringPanel, new LayoutParams(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 10, 0), 0, 0));
        this.rootPanel.add(this.secondaryPanel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(18, 12, 6, 12), 0, 0));
        this.rootPanel.add(this.primaryPanel, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(18, 24, 6, 12), 0, 0));
        this.rootPanel.add(new SpacerPanel(), new LayoutParams(2, 3, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.disableTransitions(false);
    }

    @Override
    public final void handle(wmt.common.framework.StatefulController link) {
        this.notifyWith(true);
    }

    /**
     * Reads both controllers' current timer states and passes them, with the last ring modes, to
     * countdownView. It runs on each ring event and on each shown-state change.
     */
    final void releaseDependants() {
        wmt.common.framework.ControlTimerState primary = this.primaryLink.getCurrentState();
        wmt.common.framework.ControlTimerState secondary = this.secondaryLink.getCurrentState();
        this.countdownView.updateStates(this.primaryState, primary, this.secondaryState, secondary);
    }

    /**
     * Only a controller that is applying is reported, with its control id, current value and mode,
     * so none, one or both may be sent.
     */
    @Override
    public final void handle(ItemHandler handler) {
        if (this.primaryLink.isApplying()) {
            handler.handle(wmt.common.framework.ControlId.RING_CONTROL_PRIMARY, this.primaryLink.getCurrentState().getValue(), 
                    (InterfaceMode)this.primaryLink.getCurrentState().getState());
        }
        if (this.secondaryLink.isApplying()) {
            handler.handle(wmt.common.framework.ControlId.RING_CONTROL_SECONDARY, this.secondaryLink.getCurrentState().getValue(), 
                    (InterfaceMode)this.secondaryLink.getCurrentState().getState());
        }
    }

    @Override
    protected final void onFinish() {
        this.primaryLink.reset();
        this.secondaryLink.reset();
        super.onFinish();
    }

    @Override
    protected final void onAbort() {
        this.primaryLink.apply();
        this.secondaryLink.apply();
        this.ring.refresh();
        super.onAbort();
    }

    /**
     * Lays out one side. The NamedIconLabel spans two columns on row 0, the status label and the
     * read-only, disabled field sit on row 1, the countdown and sensor status labels on row 2, and
     * the lock label with the controller component on row 3. side builds texts such as East
     * Status: and Lock East:, and control2 is the lock label's mnemonic.
     */
    private static void layoutLinkPanel(NamedIconLabel control, JTextField status, ToggleablePanel panel, Component controlContainer, 
            String side, char control2, JLabel errorLabel, JLabel commentLabel) {
        JLabel statusLabel = new JLabel(new StringBuffer().append(side).append(" Status:").toString());
        statusLabel.setFont(UiTheme.getUserTextFont());
        JLabel controlLabel = new JLabel(new StringBuffer().append("Lock ").append(side).append(":").toString());
        controlLabel.setFont(UiTheme.getUserTextFont());
        controlLabel.setLabelFor(controlContainer);
        controlLabel.setDisplayedMnemonic(control2);
        status.setEditable(false);
        status.setEnabled(false);
        errorLabel.setFont(UiTheme.getUserTextFont());
        String message = "This side of the ring will come online when the countdown reaches zero.";
        commentLabel.setFont(UiTheme.getUserTextFont());
        commentLabel.setToolTipText(message);
        // The countdown label and the sensor status label share the same countdown tooltip.
        errorLabel.setToolTipText(message);
        panel.setLayout(new ColumnLayout());
        panel.add(control, new LayoutParams(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 12), 0, 0));
        panel.add(statusLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(status, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(commentLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(6, 0, 0, 12), 0, 0));
        panel.add(errorLabel, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(6, 0, 0, 0), 0, 0));
        panel.add(controlLabel, new LayoutParams(0, 3, 3, 1, 0.0, 0.0, 17, 0, new Insets(12, 0, 0, 12), 0, 0));
        panel.add(controlContainer, new LayoutParams(1, 3, 3, 1, 0.0, 0.0, 18, 0, new Insets(12, 0, 0, 0), 0, 0));
        panel.add(new SpacerPanel(), new LayoutParams(9, 9, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public final JComponent getComponent() {
        return this.rootPanel;
    }

    @Override
    public final String getText() {
        return this.ringName;
    }

    @Override
    protected final void onEvent(wmt.common.framework.Attributes2 event) {
        // Sources are compared by identity. A sensor event updates only its own status label, and
        // an event from any other source is ignored.
        if (event.getSource() == this.primarySensor) {
            SensorLinkPanel.showSensorStatus(this.primarySensor, this.primaryStatusLabel);
        } else if (event.getSource() == this.secondarySensor) {
            SensorLinkPanel.showSensorStatus(this.secondarySensor, this.secondaryStatusLabel);
        } else if (event.getSource() == this.ring) {
            this.primaryState = this.ring.getFirstStatus();
            this.secondaryState = this.ring.getSecondStatus();
            this.primaryStatusField.setText(this.primaryState.toString());
            this.secondaryStatusField.setText(this.secondaryState.toString());
            // A side that is not ONLINE shows its status label and enables its countdown label.
            // For example, primary ONLINE with secondary not shows only the secondary status label
            // and enables only its countdown label.
            boolean primaryInvisible = this.primaryState != InterfaceMode.ONLINE;
            boolean secondaryInvisible = this.secondaryState != InterfaceMode.ONLINE;
            this.primaryStatusLabel.setVisible(primaryInvisible);
            this.primaryCountdownLabel.setEnabled(primaryInvisible);
            this.secondaryStatusLabel.setVisible(secondaryInvisible);
            this.secondaryCountdownLabel.setEnabled(secondaryInvisible);
            // The countdown view is refreshed before listeners are told of the update.
            this.releaseDependants();
            this.notifyUpdate();
        }
    }

    /**
     * Shows the unwrap duration formatted from milliseconds and clears any icon; if reading the
     * duration throws FrameworkException, the label keeps its previous text and icon.
     */
    private static void showSensorStatus(wmt.common.sensormodels.RingUnwrapDurationSensor sensor, JLabel label) {
        try {
            label.setText(DateFormatter2.formatMillis(sensor.getRingUnwrapDuration(), false));
            label.setIcon(null);
            return;
        }
        catch (wmt.common.framework.FrameworkException e) {
            return;
        }
    }

    /**
     * A lock control whose shown state changed: the countdown view takes the new lock states.
     */
    private static final class ChangeHandler implements wmt.common.framework.DisplayedStateListener {
        private final SensorLinkPanel owner;

        ChangeHandler(SensorLinkPanel owner) {
            this.owner = owner;
        }

        public final void changed() {
            this.owner.releaseDependants();
        }
    }
}
