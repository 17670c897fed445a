/*
 * Maps each ModelId that this card supports to a model, sensor or panel, returned as an
 * ActivityReporter. Dependencies are obtained by asking the factory again through sendDefault, or
 * through send with an explicit ServerType, and the results are cast to the expected type. Data
 * models get a terminal-facing helper through setState once they exist. View models combine models
 * obtained that way. The bus and group diagnostics chains are built in parallel, differing only in
 * a flag and a count, and any unmatched id falls through to the inherited createComponent.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Creates the models and panels for each model id, leaving unknown ids to the superclass.
 */

public final class Dac155omComponentFactory extends SensorModelFactory3 {
    /**
     * Passes every collaborator unchanged to SensorModelFactory3; this class adds no state of its
     * own.
     */
    public Dac155omComponentFactory(ModelSource modelSource, TerminalBinding binding, wmt.common.framework.ExecutionHook bus,
                             wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element,
                             wmt.common.framework.ComponentRegistry registry) {
        super(modelSource, binding, bus, renderer, element, registry);
    }

    /**
     * Each branch builds one component and resolves what it depends on through resolve or lookup.
     * The same pairs show up repeatedly: busTributaryTable needs busTributaries, eventIdMap and
     * busDiagnostics, and tributaryGroup needs thresholdModel, oidSelection and tributaryRegistry.
     * A new dependency must not form a cycle with these. Ids that match no branch go to
     * createComponent.
     */
    protected final wmt.common.framework.ActivityReporter execute(ModelId modelId, wmt.common.framework.Descriptor descriptor) {
        Object unused = null;
        wmt.common.framework.ActivityReporter reporter;

        // Each branch copies descriptor and this into locals first. The copies change nothing and
        // behave exactly like the originals.
        if (modelId == ModelId.alarmDefinitionsModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The panel is given card type DAC_155OM, whereas DacComponentFactory's matching
            // branch passes DAC.
            ValueSource4 valueSource = new ValueSource4(localDescriptor, self.getTerminal());
            // The value source and its alarm panel refer to each other, so the source is created
            // first and the panel attached afterwards.
            valueSource.setState(new DynamicAlarmPanel(localDescriptor.getName(), self.getMode(), wmt.common.framework.CardType.DAC_155OM, valueSource));
            reporter = valueSource;

        } else if (modelId == ModelId.alarmSeveritySensor) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The severity monitor reads from whatever alarmStatusSensor yields on the LOCAL_ONLY
            // server, and must be given a SeverityProvider or the cast fails.
            wmt.common.sensormodels.SeverityProvider sensorModel = (wmt.common.sensormodels.SeverityProvider) self.send(ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
            EventOID oid = new EventOID("7.3.1.10");
            wmt.radiodist.sensormodels.SeverityMonitor severityMonitor = new wmt.radiodist.sensormodels.SeverityMonitor(localDescriptor, self.getMode().getTerminalType(), self.getTerminal().getConfig(), self.getConfiguration(), self.getDevice(), sensorModel, oid);
            // Polls every 4000 ms, under the fixed event OID used by this branch.
            severityMonitor.setRate(4000);
            // The monitor takes the descriptor's name, like the helpers built elsewhere in this
            // method.
            severityMonitor.setName(localDescriptor.getName());
            reporter = severityMonitor;

        } else if (modelId == ModelId.busTributaryDiagnosticsModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The true flag marks this as the bus variant; groupDiagnostics builds the same model
            // with false.
            wmt.radiodist.sensormodels.RadioAlarmModel radioAlarmModel = new wmt.radiodist.sensormodels.RadioAlarmModel(localDescriptor, true, self.getAddress(), self.getDevice());
            radioAlarmModel.setDirty(false);
            // The alarm model refreshes every 5000 ms and starts clean.
            radioAlarmModel.setRate(5000);
            // The bus variant is built with 84; the group variant uses 5.
            TributaryDiagnosticsModel diagnosticsModel = new TributaryDiagnosticsModel(localDescriptor, true, radioAlarmModel, 84);
            // The task needs the finished diagnostics model, so it is attached after construction.
            diagnosticsModel.setState(new SequenceTask(localDescriptor.getName(), self.getAddress(), self.getDevice(), diagnosticsModel));
            reporter = diagnosticsModel;

        } else if (modelId == ModelId.busTributaryDiagnosticsViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The casts require these ids to yield a BusTributarySet, an AlarmSensorAdapter and a
            // TributaryDiagnosticsModel. In this class those ids build a BusTributarySet, an
            // EventIdMap and a TributaryDiagnosticsModel, so EventIdMap must be an
            // AlarmSensorAdapter.
            BusTributarySet busTributarySet = (BusTributarySet) self.sendDefault(ModelId.busTributaryModel);
            AlarmSensorAdapter alarmSensorAdapter = (AlarmSensorAdapter) self.sendDefault(ModelId.busTributaryStatusModel);
            TributaryDiagnosticsModel diagnosticsModel = (TributaryDiagnosticsModel) self.sendDefault(ModelId.busTributaryDiagnosticsModel);
            // The three nulls are optional collaborators that this table does without.
            wmt.common.components.TributaryTablePanel tributaryTablePanel = new wmt.common.components.TributaryTablePanel(busTributarySet, alarmSensorAdapter, diagnosticsModel, null, null, null, localDescriptor);
            reporter = tributaryTablePanel;

        } else if (modelId == ModelId.busTributaryModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            BusTributarySet busTributarySet = new BusTributarySet(localDescriptor);
            // Several models in this factory get a helper that is built with a reference back to
            // the model, then attached through a setter. That happens here and for stmMuxSettings,
            // thresholdModel, oidSelection, tributaryGroup and tributaryRegistry.
            busTributarySet.setState(new TributaryConfigModule(localDescriptor.getName(), self.getAddress(), self.getDevice(), busTributarySet));
            reporter = busTributarySet;

        } else if (modelId == ModelId.busTributaryViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            BusTributarySet busTributarySet = (BusTributarySet) self.sendDefault(ModelId.busTributaryModel);
            // Looked up on the terminal server, unlike the local-only mux settings below.
            ModeComponent modeComponent = (ModeComponent) self.send(ModelId.circuitTypeModel, ServerType.TERMINAL);
            // LOCAL_ONLY is requested for stmMuxModel here, while tributaryPortModel asks for the
            // same id through sendDefault.
            StmMuxSettings stmMuxSettings = (StmMuxSettings) self.send(ModelId.stmMuxModel, ServerType.LOCAL_ONLY);
            wmt.common.components.TributaryConfigTable tributaryConfigTable = new wmt.common.components.TributaryConfigTable(localDescriptor, busTributarySet, modeComponent, stmMuxSettings);
            reporter = tributaryConfigTable;

        } else if (modelId == ModelId.busTributaryStatusModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // No branch in this class handles usedAlarmDefinitionsModel or alarmStatusSensor, so
            // execute would pass those ids to createComponent.
            wmt.common.components.EventCatalog eventCatalog = (wmt.common.components.EventCatalog) self.sendDefault(ModelId.usedAlarmDefinitionsModel);
            wmt.common.sensormodels.SensorModel sensorModel = (wmt.common.sensormodels.SensorModel) self.sendDefault(ModelId.alarmStatusSensor);
            // EventIdMap combines the alarm catalog and the alarm status sensor under this
            // descriptor's name. tributaryStatusModel builds a CounterOidTable from the same two
            // inputs.
            EventIdMap eventIdMap = new EventIdMap(localDescriptor.getName(), eventCatalog, sensorModel, localDescriptor);
            reporter = eventIdMap;

        } else if (modelId == ModelId.tributaryPortModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The multiplexed port combines the tributary group, the bus set and the mux settings,
            // all fetched with the default server type. That chain pulls in tributaryModel and
            // everything it depends on.
            TributaryGroup tributaryGroup = (TributaryGroup) self.sendDefault(ModelId.tributaryModel);
            BusTributarySet busTributarySet = (BusTributarySet) self.sendDefault(ModelId.busTributaryModel);
            StmMuxSettings stmMuxSettings = (StmMuxSettings) self.sendDefault(ModelId.stmMuxModel);
            reporter = new MultiplexedTributary(localDescriptor, tributaryGroup, busTributarySet, stmMuxSettings);

        } else if (modelId == ModelId.diagnosticViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // This panel puts the group table first and the bus table second; dualPanelView uses
            // the opposite order.
            wmt.common.components.TributaryTablePanel tributaryTablePanel = (wmt.common.components.TributaryTablePanel) self.sendDefault(ModelId.tributaryDiagnosticsViewModel);
            wmt.common.components.TributaryTablePanel tributaryTablePanel2 = (wmt.common.components.TributaryTablePanel) self.sendDefault(ModelId.busTributaryDiagnosticsViewModel);
            // The terminal label is passed along with the two tables.
            reporter = new DualComponentPanel(localDescriptor, tributaryTablePanel, tributaryTablePanel2, self.getTerminal().getLabel());

        } else if (modelId == ModelId.prbsModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The controller is given the list it belongs to and is then attached to it, and the
            // list is what gets returned.
            ItemList2 itemList2 = new ItemList2(localDescriptor);
            itemList2.setState(new PrbsTributaryController(localDescriptor.getName(), self.getAddress(), self.getDevice(), itemList2));
            reporter = itemList2;

        } else if (modelId == ModelId.prbsSensor) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // Unlike DacComponentFactory's prbsSensor branch, this one sets no rate, so the sensor
            // keeps the rate it was constructed with.
            reporter = new wmt.radiodist.sensormodels.PositionSensorModel(self.getConfiguration(), self.getDevice(), localDescriptor);

        } else if (modelId == ModelId.eventOidSetModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // alarmDefinitionsModel builds a ValueSource4 in this class, so this cast needs
            // ValueSource4 to be a CvLookup.
            CvLookup cvLookup = (CvLookup) self.sendDefault(ModelId.alarmDefinitionsModel);
            wmt.common.sensormodels.SensorModel sensorModel = (wmt.common.sensormodels.SensorModel) self.sendDefault(ModelId.alarmStatusSensor);
            // physicalComponentsModel is fetched from the TERMINAL server, and the terminal's mode
            // type supplies the physical location.
            wmt.common.framework.ItemCollection itemCollection = (wmt.common.framework.ItemCollection) self.send(ModelId.physicalComponentsModel, ServerType.TERMINAL);
            wmt.common.framework.PhysicalLocation physicalLocation = self.getTerminal().getModeType();
            SensorEventScreen sensorEventScreen = new SensorEventScreen(localDescriptor.getName(), cvLookup, sensorModel, itemCollection, physicalLocation, self.getTerminal(), localDescriptor);
            reporter = sensorEventScreen;

        } else if (modelId == ModelId.dacSmxPluginViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // In this class tributaryViewModel builds a TributaryTablePanel2, so this cast needs
            // TributaryTablePanel2 to be a ComponentSelector.
            wmt.common.components.ComponentSelector componentSelector = (wmt.common.components.ComponentSelector) self.send(ModelId.tributaryViewModel, ServerType.LOCAL_ONLY);
            wmt.common.components.TributaryConfigTable tributaryConfigTable = (wmt.common.components.TributaryConfigTable) self.send(ModelId.busTributaryViewModel, ServerType.LOCAL_ONLY);
            // The result is discarded; only the lookup itself happens.
            self.send(ModelId.stmMuxModel, ServerType.LOCAL_ONLY);
            // The nulls fill the second and fourth places, so the table receives only the group
            // selector and the bus config table.
            reporter = new wmt.common.components.ModelPairTable(componentSelector, null, tributaryConfigTable, null, localDescriptor);

        } else if (modelId == ModelId.sensorsModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The terminal id is requested from the TERMINAL server and must yield a SessionPanel.
            SessionPanel sessionPanel = (SessionPanel) self.send(ModelId.terminal, ServerType.TERMINAL);
            // The empty status panel carries an empty name.
            reporter = new SensorsModelImpl(localDescriptor, self.getContext(), sessionPanel, self.getDevice(), new EmptyStatusPanel(new wmt.common.framework.NamedItem("")));

        } else if (modelId == ModelId.stmMuxModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            StmMuxSettings stmMuxSettings = new StmMuxSettings(localDescriptor);
            stmMuxSettings.setState(new PortSettingsProfile(localDescriptor.getName(), self.getAddress(), self.getDevice(), stmMuxSettings));
            reporter = stmMuxSettings;

        } else if (modelId == ModelId.systemControlViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            wmt.common.components.TributaryTablePanel tributaryTablePanel = (wmt.common.components.TributaryTablePanel) self.sendDefault(ModelId.busTributaryDiagnosticsViewModel);
            wmt.common.components.TributaryTablePanel tributaryTablePanel2 = (wmt.common.components.TributaryTablePanel) self.sendDefault(ModelId.tributaryDiagnosticsViewModel);
            // DualPanelView receives the whole terminal, where DualComponentPanel above gets only
            // its label.
            DualPanelView dualPanelView = new DualPanelView(localDescriptor, tributaryTablePanel, tributaryTablePanel2, self.getTerminal());
            reporter = dualPanelView;

        } else if (modelId == ModelId.tributaryBasicModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            ThresholdModel thresholdModel = new ThresholdModel(localDescriptor);
            thresholdModel.setState(new TributaryCountSetting(localDescriptor.getName(), self.getAddress(), self.getDevice(), thresholdModel));
            reporter = thresholdModel;

        } else if (modelId == ModelId.tributaryModeModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            OidSelection oidSelection = new OidSelection(localDescriptor);
            oidSelection.setState(new MuxModeItem(localDescriptor.getName(), self.getAddress(), self.getDevice(), oidSelection));
            reporter = oidSelection;

        } else if (modelId == ModelId.tributaryModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // The group needs the models for tributaryBasicModel, tributaryModeModel and
            // tributaryCapabilityModel. The capability branch itself requests tributaryModeModel
            // too, so building a group asks for that id twice.
            ThresholdModel thresholdModel = (ThresholdModel) self.sendDefault(ModelId.tributaryBasicModel);
            OidSelection oidSelection = (OidSelection) self.sendDefault(ModelId.tributaryModeModel);
            TributaryRegistry tributaryRegistry = (TributaryRegistry) self.sendDefault(ModelId.tributaryCapabilityModel);
            TributaryGroup tributaryGroup = new TributaryGroup(localDescriptor, thresholdModel, oidSelection, tributaryRegistry);
            tributaryGroup.setState(new TributaryBuilder(localDescriptor.getName(), self.getAddress(), self.getDevice(), tributaryGroup));
            reporter = tributaryGroup;

        } else if (modelId == ModelId.tributaryCapabilityModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            OidSelection oidSelection = (OidSelection) self.sendDefault(ModelId.tributaryModeModel);
            // The registry is built from the mode selection, so tributaryModeModel must be
            // obtainable before the capability model can exist.
            TributaryRegistry tributaryRegistry = new TributaryRegistry(oidSelection, localDescriptor);
            // The true flag is passed through to the capability task.
            tributaryRegistry.setState(new TributaryCapabilityTask(localDescriptor.getName(), self.getAddress(), self.getDevice(), tributaryRegistry, true));
            reporter = tributaryRegistry;

        } else if (modelId == ModelId.tributaryDiagnosticsModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            // Apart from the false flags and the count of 5, this setup follows the bus branch
            // step by step, including setDirty(false) before setRate(5000).
            wmt.radiodist.sensormodels.RadioAlarmModel radioAlarmModel = new wmt.radiodist.sensormodels.RadioAlarmModel(localDescriptor, false, self.getAddress(), self.getDevice());
            radioAlarmModel.setDirty(false);
            radioAlarmModel.setRate(5000);
            TributaryDiagnosticsModel diagnosticsModel = new TributaryDiagnosticsModel(localDescriptor, false, radioAlarmModel, 5);
            diagnosticsModel.setState(new SequenceTask(localDescriptor.getName(), self.getAddress(), self.getDevice(), diagnosticsModel));
            reporter = diagnosticsModel;

        } else if (modelId == ModelId.tributaryDiagnosticsViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            TributaryGroup tributaryGroup = (TributaryGroup) self.sendDefault(ModelId.tributaryModel);
            // The group table reads alarms from counterOidTable, while the bus table reads them
            // from eventIdMap.
            AlarmSensorAdapter alarmSensorAdapter = (AlarmSensorAdapter) self.sendDefault(ModelId.tributaryStatusModel);
            TributaryDiagnosticsModel diagnosticsModel = (TributaryDiagnosticsModel) self.sendDefault(ModelId.tributaryDiagnosticsModel);
            // As in the bus table, the three trailing collaborators are null. DacComponentFactory
            // fills them with the PRBS list, the PRBS sensor and a ModelLoader.
            wmt.common.components.TributaryTablePanel tributaryTablePanel = new wmt.common.components.TributaryTablePanel(tributaryGroup, alarmSensorAdapter, diagnosticsModel, null, null, null, localDescriptor);
            reporter = tributaryTablePanel;

        } else if (modelId == ModelId.tributaryStatusModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            wmt.common.components.EventCatalog eventCatalog = (wmt.common.components.EventCatalog) self.sendDefault(ModelId.usedAlarmDefinitionsModel);
            wmt.common.sensormodels.SensorModel sensorModel = (wmt.common.sensormodels.SensorModel) self.sendDefault(ModelId.alarmStatusSensor);
            // CounterOidTable must be an AlarmSensorAdapter, because tributaryDiagnosticsViewModel
            // and tributaryViewModel both cast this id's component to that type.
            CounterOidTable counterOidTable = new CounterOidTable(localDescriptor.getName(), eventCatalog, sensorModel, localDescriptor);
            reporter = counterOidTable;

        } else if (modelId == ModelId.tributaryViewModel) {
            wmt.common.framework.Descriptor localDescriptor = descriptor;
            Dac155omComponentFactory self = this;
            TributaryGroup tributaryGroup = (TributaryGroup) self.sendDefault(ModelId.tributaryModel);
            AlarmSensorAdapter alarmSensorAdapter = (AlarmSensorAdapter) self.sendDefault(ModelId.tributaryStatusModel);
            // circuitTypeModel comes from the TERMINAL server, as in busTributaryViewModel.
            ModeComponent modeComponent = (ModeComponent) self.send(ModelId.circuitTypeModel, ServerType.TERMINAL);
            // Same group and alarm sources as groupTributaryTable, plus the terminal mode
            // component.
            wmt.common.components.TributaryTablePanel2 tributaryTablePanel2 = new wmt.common.components.TributaryTablePanel2(localDescriptor, tributaryGroup, alarmSensorAdapter, modeComponent);
            reporter = tributaryTablePanel2;

        } else {
            reporter = createComponent(modelId, descriptor);
        }

        // Every branch assigns reporter before this return, so the variable is never left unset.
        return reporter;
    }
}
