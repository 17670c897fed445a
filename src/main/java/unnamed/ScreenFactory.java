/*
 * Builds the model objects for a terminal screen from a ModelId. execute compares the id with a
 * fixed set of ids and builds the matching model from the descriptor and from other models fetched
 * by id. Every other id goes to the base factory's execute. Dependencies come either through send
 * with a ServerType or through sendDefault, and several of the fetched ids are built by other
 * branches of this same method. Some branches create the model first and then call setState with a
 * state object that takes the model itself. getMode().isActive() picks the event OID in one branch
 * and the model class in another.
 */
package unnamed;

import wmt.common.components.ChannelTablePanel;
import wmt.common.components.EventCatalog;
import wmt.common.components.PortListModel;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.CardType;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Element2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.NamedConfig;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ExecutionHook;
import wmt.common.sensormodels.AlarmStatusModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

public final class ScreenFactory extends AbstractComponentFactory {
    /**
     * Set once in the static block from the class's desired assertion status.
     */
    private static boolean assertionsDisabled;
    private static final Class arrayClass;

    public ScreenFactory(ModelSource modelType, TerminalBinding terminalSpec, ExecutionHook visitor, HasRenderer helpIdentifier, Element2 registry, ComponentRegistry serviceManager) {
        super(modelType, terminalSpec, visitor, helpIdentifier, registry, serviceManager);
    }

    /**
     * Ids are compared by reference, one branch per id, and each call builds a new object. Fetched
     * dependencies are cast to concrete types, so a model of another type throws
     * ClassCastException.
     */
    protected final ActivityReporter execute(ModelId modelId, Descriptor descriptor) {
        ActivityReporter retObj = null;
        if (modelId == ModelId.alarmDefinitionsModel) {
            ValueSource4 multiModel = new ValueSource4(descriptor, this.getTerminal());
            // The settings panel reads a NamedConfig named "alarmRenamer" on the same descriptor.
            // It is bound before setState hands the model to a DynamicAlarmPanel with
            // CardType.AUX.
            multiModel.bind(new SettingsPanel(new NamedConfig(descriptor, "alarmRenamer"), this.getConfiguration(), this.buildNode()));
            multiModel.setState(new DynamicAlarmPanel(descriptor.getName(), this.getMode(), CardType.AUX, multiModel));
            retObj = multiModel;
        } else if (modelId == ModelId.alarmSeveritySensor) {
            // Active mode uses the first OID string and any other mode the second. The status
            // sensor comes from the LOCAL_ONLY scope.
            EventOID sourceId = this.getMode().isActive() ? new EventOID("7.4.1.5") : new EventOID("7.3.1.5");
            AlarmStatusModel statusModel = (AlarmStatusModel)this.lookupModel(ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
            SeverityMonitor sensorModel = new SeverityMonitor(descriptor, this.getMode().getTerminalType(), this.getTerminal().getConfig(), this.getConfiguration(), this.getDevice(), statusModel, sourceId);
            // Every severity monitor built here gets rate 4000 and the descriptor's name.
            sensorModel.setRate(4000);
            sensorModel.setName(descriptor.getName());
            retObj = sensorModel;
        } else if (modelId == ModelId.auxPortAsyncCapabilityModel) {
            // The capability model is fetched with sendDefault and wrapped, not copied.
            IndexedDataSource capabilityModel = (IndexedDataSource)this.sendDefault(ModelId.capabilityModel);
            retObj = new AuxPortCapabilities(descriptor, capabilityModel);
        } else if (modelId == ModelId.auxPortDiagnosticsModel) {
            // Protection pairs are looked up in the TERMINAL scope. The state object gets the
            // address, the device and the new pair model.
            ProtectionPairManager protectionManager = (ProtectionPairManager)this.lookupModel(ModelId.protectionModel, ServerType.TERMINAL);
            PairModel multiModel = new PairModel(descriptor, protectionManager);
            multiModel.setState(new LoopbackPhaseTracker(descriptor.getName(), this.getAddress(), this.getDevice(), multiModel));
            retObj = multiModel;
        } else if (modelId == ModelId.auxPortDiagnosticsViewModel) {
            // The view combines three models from sendDefault: port configuration, diagnostics
            // pair and status adapter, each of which has its own branch here.
            PortConfiguration portConfig = (PortConfiguration)this.sendDefault(ModelId.auxPortModel);
            PairModel pairModel = (PairModel)this.sendDefault(ModelId.auxPortDiagnosticsModel);
            AlarmSensorAdapter alarmAdapter = (AlarmSensorAdapter)this.sendDefault(ModelId.auxPortStatusModel);
            retObj = new PortListModel(portConfig, pairModel, alarmAdapter, descriptor);
        } else if (modelId == ModelId.auxPortModel) {
            // Capabilities and function come from LOCAL_ONLY, and protection comes from TERMINAL.
            // The AuxiliaryPortConfig state is attached after the model exists, because it takes
            // the model.
            AuxPortCapabilities portCapabilities = (AuxPortCapabilities)this.lookupModel(ModelId.auxPortAsyncCapabilityModel, ServerType.LOCAL_ONLY);
            ChannelModel basicModel = (ChannelModel)this.lookupModel(ModelId.auxPortFunctionModel, ServerType.LOCAL_ONLY);
            ProtectionPairManager protectionManager = (ProtectionPairManager)this.lookupModel(ModelId.protectionModel, ServerType.TERMINAL);
            PortConfiguration multiModel = new PortConfiguration(descriptor, portCapabilities, basicModel, protectionManager);
            multiModel.setState(new AuxiliaryPortConfig(descriptor.getName(), this.getAddress(), this.getDevice(), multiModel));
            retObj = multiModel;
        } else if (modelId == ModelId.auxPortNumberOfPortsModel) {
            // The row set is built on the capability model, and a SelectionCommand state is
            // attached to it.
            AuxPortCapabilities model = (AuxPortCapabilities)this.lookupModel(ModelId.auxPortAsyncCapabilityModel, ServerType.LOCAL_ONLY);
            RowSetModel multiModel = new RowSetModel(model, descriptor);
            multiModel.setState(new SelectionCommand(descriptor.getName(), this.getAddress(), this.getDevice(), multiModel));
            retObj = multiModel;
        } else if (modelId == ModelId.auxPortFunctionModel) {
            // The circuit model comes from TERMINAL scope, and the property key is the terminal
            // renderer's name.
            PortStateController circuitModel = (PortStateController)this.lookupModel(ModelId.auxPortFunctionCircuitModel, ServerType.TERMINAL);
            String propertyKey = this.getTerminal().getRenderer().getName();
            retObj = new ChannelModel(propertyKey, circuitModel, descriptor);
        } else if (modelId == ModelId.auxPortViewModel) {
            PortConfiguration portConfig = (PortConfiguration)this.lookupModel(ModelId.auxPortModel, ServerType.LOCAL_ONLY);
            AlarmSensorAdapter alarmAdapter = (AlarmSensorAdapter)this.sendDefault(ModelId.auxPortStatusModel);
            retObj = new ChannelTablePanel(descriptor, portConfig, alarmAdapter);
        } else if (modelId == ModelId.auxPortStatusModel) {
            EventCatalog alarmDefModel;
            // The assert statements below run only when assertions are enabled. With them off,
            // null models reach the constructor.
            boolean active = this.getMode().isActive();
            alarmDefModel = (EventCatalog)this.sendDefault(ModelId.usedAlarmDefinitionsModel);
            AlarmStatusModel alarmSource = (AlarmStatusModel)this.sendDefault(ModelId.alarmStatusSensor);
            assert(alarmDefModel != null);
            assert(alarmSource != null);
            retObj = new TimeSourceEventOids(descriptor.getName(), alarmDefModel, alarmSource, active, descriptor);
        } else if (modelId == ModelId.tributaryPortModel) {
            RowSetModel portCountModel = (RowSetModel)this.lookupModel(ModelId.auxPortNumberOfPortsModel, ServerType.LOCAL_ONLY);
            retObj = new AuxiliaryPortModel(portCountModel, descriptor);
        } else if (modelId == ModelId.problemStatusModel) {
            // Active mode builds EventedSensorModel and any other mode builds EventBasedSensor,
            // with the same seven arguments.
            CvLookup alarmDefModel = (CvLookup)this.sendDefault(ModelId.alarmDefinitionsModel);
            AlarmStatusModel alarmSource = (AlarmStatusModel)this.sendDefault(ModelId.alarmStatusSensor);
            ItemCollection physicalComponentsModel = (ItemCollection)this.lookupModel(ModelId.physicalComponentsModel, ServerType.TERMINAL);
            PhysicalLocation physicalLocation = this.getTerminal().getModeType();
            retObj = (this.getMode().isActive()) ?
                    (new EventedSensorModel(descriptor.getName(), alarmDefModel, alarmSource, physicalComponentsModel, physicalLocation, this.getTerminal(), descriptor)) :
                    (new EventBasedSensor(descriptor.getName(), alarmDefModel, alarmSource, physicalComponentsModel, physicalLocation, this.getTerminal(), descriptor));
        } else {
            // Every id not listed above goes to the base factory.
            retObj = this.createComponent(modelId, descriptor);
        }
        return retObj;
    }

    /*
     * The names this factory reads its context by, each one of the operation's own.
     */

    /**
     * A model of this terminal server, built first when it is not there yet.
     */

    private ActivityReporter lookupModel(ModelId modelId, ServerType serverType) {
        // Hands the id and scope to the inherited send.
        return send(modelId, serverType);
    }

    /**
     * The ids this factory does not build go to the base factory.
     */
    private ActivityReporter createComponent(ModelId modelId, Descriptor descriptor) {
        // super.execute skips this class's override, so the call cannot loop back into the
        // dispatch above.
        return super.execute(modelId, descriptor);
    }

    static {
        // The component type of ScreenFactory[] is ScreenFactory's class, and the negated desired
        // assertion status fills assertionsDisabled.
        arrayClass = ((new ScreenFactory[0]).getClass().getComponentType());
        assertionsDisabled = !ScreenFactory.arrayClass.desiredAssertionStatus();
    }
}
