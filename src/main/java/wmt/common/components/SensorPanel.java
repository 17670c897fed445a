/*
 * Ties a sensor model, a radio channel controller, an optional terminal module and status and
 * radio data models into one lifecycle component, shown through a ProtectionPanel2 outline. The
 * constructor registers each model as both dependant and child. It then builds a table panel
 * through the given ComponentBuilder from a DeviceModelAdapter and a ComponentDataSource over this
 * panel, and only then points the outline at this panel. Most accessors delegate to the controller
 * or the sensor model. The outline is refreshed when dependants become ready and on each event.
 */
package wmt.common.components;

import java.awt.Component;

import javax.swing.JComponent;

import unnamed.DeviceModelAdapter;
import unnamed.LabeledComponent;
import unnamed.ManagedPanelContract;
import unnamed.ModeComponent;
import unnamed.Preconditions;
import unnamed.ProtectionPanel2;
import unnamed.RadioChannelController;
import unnamed.StatusIndicatorModel;

import wmt.common.framework.LifecycleComponent;

public final class SensorPanel extends LifecycleComponent implements ManagedPanelContract, LabeledComponent {

    final wmt.common.sensormodels.ParameterizedModel sensorModel;
    final RadioChannelController view;
    final wmt.common.framework.TerminalModule selectionOwner;
    private final ComponentProvider tablePanel;
    private ProtectionPanel2 outline;

    public SensorPanel(wmt.common.framework.Descriptor descriptor, wmt.common.sensormodels.ParameterizedModel sensorModel, RadioChannelController view, wmt.common.framework.TerminalModule selectionOwner, StatusIndicatorModel statusModel, wmt.radiodist.sensormodels.RadioSensorDataModel radioDataModel, ComponentBuilder factory, ModeComponent modeComponent) {
        // Same as the full constructor with dense set to false.
        this(descriptor, sensorModel, view, selectionOwner, statusModel, radioDataModel, factory, modeComponent, false);
    }

    public SensorPanel(wmt.common.framework.Descriptor descriptor, wmt.common.sensormodels.ParameterizedModel sensorModel, RadioChannelController view, wmt.common.framework.TerminalModule selectionOwner, StatusIndicatorModel statusModel, wmt.radiodist.sensormodels.RadioSensorDataModel radioDataModel, ComponentBuilder factory, ModeComponent modeComponent, boolean dense) {
        super(descriptor);
        // selectionOwner is left out of this check and may be null; below it is registered only
        // when present.
        Preconditions.check(new Object[] {
            sensorModel, view, statusModel, radioDataModel, modeComponent, factory
        });
        // Created before the fields are set, but given its target only at the end of the
        // constructor, once the table panel exists.
        outline = new ProtectionPanel2(dense, true);
        this.sensorModel = sensorModel;
        this.view = view;
        this.selectionOwner = selectionOwner;
        addDependant(this.sensorModel);
        addDependant(this.view);
        addDependant(modeComponent);
        addDependant(statusModel);
        addDependant(radioDataModel);
        addChild(this.sensorModel);
        addChild(this.view);
        addChild(statusModel);
        addChild(radioDataModel);
        if(this.selectionOwner != null) {
            addDependant(this.selectionOwner);
            addChild(this.selectionOwner);
        }
        DeviceModelAdapter source = new DeviceModelAdapter(statusModel, radioDataModel, modeComponent);
        // getFirstRange builds a new ComponentDataSource on every call; the table panel keeps this
        // one.
        tablePanel = factory.create(getFirstRange(), source);
        outline.setTarget(this);
    }

    protected final void onDependantsReady() {
        super.onDependantsReady();
        outline.updateState();
    }

    protected final void onEvent(wmt.common.framework.Attributes2 event) {
        // Events from the selection owner refresh only the outline; any other event also notifies
        // this component's listeners.
        if(event.getSource() != selectionOwner) {
            notifyUpdate();
        }
        outline.updateState();
    }

    public final Component getPrimaryComponent() {
        return view.getFirstRange();
    }

    public final Component reset() {
        return view.describe();
    }

    public final Component onOk() {
        return view.onOk();
    }

    public final boolean describe() {
        return sensorModel.isEnabled();
    }

    public final boolean hasSelection() {
        return view.getText();
    }

    public final String getText(int side) {
        wmt.common.framework.ProtectionType criteria = view.getItems2();
        // Side 0 reads the primary side from the controller. Any other value is treated as the
        // secondary side, which needs a selection owner whose releaseDependants returns true;
        // otherwise the text is "Unknown".
        if(side == 0) {
            return criteria.withPrimarySide(view.getComboBoxModel());
        }
        if(selectionOwner == null || !selectionOwner.releaseDependants()) {
            return "Unknown";
        } else {
            return criteria.withSecondarySide(view.reset());
        }
    }

    public final JComponent getTablePanel() {
        // The table panel is refreshed each time before its component is handed out.
        tablePanel.refresh();
        return tablePanel.getComponent();
    }

    public final JComponent getItems2() {
        return outline;
    }

    /**
     * The outline, not the table panel, is this panel's component.
     */
    public final JComponent getComponent() {
        return getItems2();
    }

    public final String getText() {
        return selectionOwner.getDisplayName();
    }

    public final ColumnEditors getFirstRange() {
        return new ComponentDataSource(this);
    }
   
}
