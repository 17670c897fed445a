/*
 * Builds the model object for a requested ModelId, one branch per id, and hands every id it does
 * not handle to createComponent. Most branches first gather the models they depend on, through
 * sendDefault by id or through lookupModel with an explicit ServerType, then pass them to a
 * constructor. Many branches then call setState with a task object that takes the descriptor name,
 * the address, the device and the newly built model, so the model must exist before its task. The
 * active mode, read through getMode().isActive(), chooses event OIDs, flags and the alarm sensor
 * class.
 */
package unnamed;

import wmt.common.components.ItemCollection;
import wmt.common.components.ModemSettingsPanel;
import wmt.common.components.PortRole;
import wmt.common.components.TimelineView;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.NamedConfig;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.TerminalModule;
import wmt.common.sensormodels.AbstractSensorModel2;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.ModemProfileModel;
import wmt.radiodist.sensormodels.BucketHistoryModel;
import wmt.radiodist.sensormodels.DateTimeSensorModel2;
import wmt.radiodist.sensormodels.RadioSensorDataModel;
import wmt.radiodist.sensormodels.RadioSensorValueModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

/**
 * Final subclass of SensorModelFactory3; the constructor only forwards its six arguments, and the
 * branches read them back through inherited getters such as getAddress, getDevice, getMode,
 * getTerminal and getConfiguration.
 */
public final class ComponentFactory8 extends SensorModelFactory3 {

  public ComponentFactory8(ModelSource modelSource, TerminalBinding terminalBinding,
                           wmt.common.framework.ExecutionHook context, HasRenderer hasRenderer, Element2 element2,
                           ComponentRegistry registry) {
    super(modelSource, terminalBinding, context, hasRenderer, element2, registry);
  }

  /**
   * Picks the branch by comparing id with == against ModelId constants, so only the identical
   * constant matches. Every branch here constructs a new object and assigns it to reporter once.
   * The hint is passed on as the descriptor, wrapped in a NamedConfig for the two power sensors.
   */
  protected final ActivityReporter execute(ModelId id, Descriptor hint) {
    ActivityReporter reporter;
    if (id == ModelId.atpcModel) {
      Descriptor descriptor = hint;
      // mo is only another name for this; calls with and without it reach the same object.
      ComponentFactory8 mo = this;
      // The atpcModel controller depends on the oduPresenceModel, txPowerModel and atpcActiveModel
      // models, each fetched by id before construction.
      SensorStatusNode versionTask = (SensorStatusNode) mo.sendDefault(ModelId.oduPresenceModel);
      TxPowerControl powerController = (TxPowerControl) mo.sendDefault(ModelId.txPowerModel);
      ChannelDataBundle channelDataBundle = (ChannelDataBundle) mo.sendDefault(ModelId.atpcActiveModel);
      AtpcController controller = new AtpcController(descriptor, versionTask, powerController, channelDataBundle);
      // The state batch takes controller.getItems(), so it can only be built after the controller.
      controller.setState(new ComponentBatch(descriptor.getName(), mo.getAddress(), 
                                                mo.getDevice(), controller.getItems()));
      reporter = controller;
    } else if (id == ModelId.atpcActiveModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      reporter = new ChannelDataBundle(descriptor, mo.getConfiguration(),
            mo.buildNode(), mo.getTerminal());
    } else if (id == ModelId.alarmSeveritySensor) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      EventOID oid;
      // Active mode watches one event OID and other modes another; the same flag also picks the
      // alarm sensor class under problemStatusModel.
      if (getMode().isActive()) {
        oid = new EventOID("7.4.1.3");
      } else {
        oid = new EventOID("7.3.1.3");
      }

      // The only lookup here with LOCAL_ONLY; every other lookupModel call in this factory asks
      // for TERMINAL.
      wmt.radiodist.sensormodels.AlarmStateModel sensor = (wmt.radiodist.sensormodels.AlarmStateModel) mo.lookupModel(
            ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
      SeverityMonitor severityModel = new SeverityMonitor(descriptor, mo.getMode().getTerminalType(),
            mo.getTerminal().getConfig(), mo.getConfiguration(), mo.getDevice(), sensor, oid);
      // Rate 4000, the same value given to modemProfileSensor and to both profile capability
      // models; the fade margin and forward power sensors get 1500.
      severityModel.setRate(4000);
      severityModel.setName(descriptor.getName());
      reporter = severityModel;
    } else if (id == ModelId.alarmDefinitionsModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      ValueSource4 source = new ValueSource4(descriptor, 
            mo.getTerminal());
      // The panel is given the source itself, so setState has to follow the ValueSource4
      // constructor.
      source.setState(new DynamicAlarmPanel(descriptor.getName(), 
            mo.getMode(), mo.getTerminal().getConfig(), source));
      reporter = source;
    } else if (id == ModelId.terminalLinkModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // Combines modemModel, peerModel and adaptiveModemModel; the constructor takes the
      // classifier before the peer model.
      ModuleCapacityControl modemModel = (ModuleCapacityControl) sendDefault(ModelId.modemModel);
      ChoiceComboModel peerModeModel = (ChoiceComboModel) mo.sendDefault(ModelId.peerModel);
      TimeRangeClassifier timeRangeClassifier = (TimeRangeClassifier) 
            mo.sendDefault(ModelId.adaptiveModemModel);
      reporter = new TerminalLink(modemModel, timeRangeClassifier, peerModeModel, descriptor);
    } else if (id == ModelId.diagnosticViewModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // The diagnostic and system control views both read peerModel as a ComboSource and the
      // terminal session through lookupModel; they differ in the panel class and in whether the
      // terminal label or the terminal itself is passed last.
      ComboSource comboSource = (ComboSource) sendDefault(ModelId.peerModel);
      SessionPanel sessionPanel = (SessionPanel) mo.lookupModel(ModelId.terminal, ServerType.TERMINAL);
      reporter = new TitledPanel(descriptor, comboSource, sessionPanel, getTerminal(),
            getTerminal().getLabel());
    } else if (id == ModelId.fadeMarginSensor) {
      // The two power sensors share createSensorValueModel; only the name given through
      // NamedConfig differs.
      reporter = createSensorValueModel(new NamedConfig(hint, "AtpcFadeMargin"));
    } else if (id == ModelId.forwardPowerSensor) {
      reporter = createSensorValueModel(new NamedConfig(hint, "ForwardPower"));
    } else if (id == ModelId.frequencyBandCapabilityModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // This is the only branch that reads frequencySpacingModel; it also needs the
      // oduPresenceModel and versionModel models.
      BigDecimalBounds bigDecimalBounds = (BigDecimalBounds) sendDefault(ModelId.frequencySpacingModel);
      SensorStatusNode versionTask = (SensorStatusNode) mo.sendDefault(ModelId.oduPresenceModel);
      StatusReporter statusReporter = (StatusReporter) mo.sendDefault(ModelId.versionModel);
      BandLimits bandLimits = new BandLimits(bigDecimalBounds, versionTask, 
            statusReporter, descriptor);
      // As in the other setState branches, the request task needs the finished BandLimits, so it
      // is attached afterwards.
      bandLimits.setState(new RequestTask(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), bandLimits));
      reporter = bandLimits;
    } else if (id == ModelId.frequencySpacingModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SensorStatusNode versionTask = (SensorStatusNode) sendDefault(ModelId.oduPresenceModel);
      // Spacing depends only on oduPresenceModel.
      SpacingController spacingController = new SpacingController(versionTask, descriptor);
      spacingController.setState(new DecimalRangeCommand(descriptor.getName(), 
            mo.getAddress(), mo.getDevice(), spacingController));
      reporter = spacingController;
    } else if (id == ModelId.frequencySpacingCapabilityModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SensorStatusNode versionTask = (SensorStatusNode) sendDefault(ModelId.oduPresenceModel);
      StatusReporter statusReporter = (StatusReporter) mo.sendDefault(ModelId.versionModel);
      BandSpacingModel bandSpacingModel = new BandSpacingModel(descriptor, versionTask, statusReporter);
      bandSpacingModel.setState(new StreamCommandTask(descriptor.getName(), mo.getAddress(),
            mo.getDevice(), bandSpacingModel));
      reporter = bandSpacingModel;
    } else if (id == ModelId.frequencyBandModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SensorStatusNode mibVersionTask = (SensorStatusNode) sendDefault(ModelId.oduPresenceModel);
      StatusReporter statusReporter = (StatusReporter) mo.sendDefault(ModelId.versionModel);
      FrequencyBandController frequencyBandController = new FrequencyBandController(descriptor,
            mibVersionTask, statusReporter);
      frequencyBandController.setState(new ConnectTaskStarter(descriptor.getName(), 
            mo.getAddress(), mo.getDevice(), frequencyBandController));
      reporter = frequencyBandController;
    } else if (id == ModelId.frequencyRangesModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // The tuning controller joins five models: spacing capability, band capability,
      // oduPresenceModel, modemModel and frequencyBandModel, each asked for before construction.
      BandSpacingModel bandSpacingModel = (BandSpacingModel) sendDefault(ModelId.frequencySpacingCapabilityModel);
      BandLimits bandLimits = (BandLimits) mo.sendDefault(ModelId.frequencyBandCapabilityModel);
      SensorStatusNode versionTask = (SensorStatusNode) mo.sendDefault(ModelId.oduPresenceModel);
      ModuleCapacityControl modemModel = (ModuleCapacityControl) mo.sendDefault(ModelId.modemModel);
      ViewState viewState = (ViewState) mo.sendDefault(ModelId.frequencyBandModel);
      TuningController tuningController = new TuningController(descriptor, bandSpacingModel, versionTask, modemModel,
            bandLimits, viewState);
      tuningController.setState(new FrequencyCalibrationState(descriptor.getName(), 
            mo.getAddress(), mo.getDevice(), tuningController));
      reporter = tuningController;
    } else if (id == ModelId.linkDetailsModel) {
      Descriptor descriptor = hint;
      ModuleCapacityControl modemModel = (ModuleCapacityControl) sendDefault(ModelId.modemModel);
      reporter = new ConfiguredPanel(modemModel, descriptor);
    } else if (id == ModelId.modemBasicModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // The basic modem panel reads ethernetChannelSize from the terminal and wraps a fresh
      // SelectedSettings built from the same configuration, node and terminal arguments that
      // atpcActiveModel and adaptiveModemModel use.
      ModelValue modelValue = (ModelValue) lookupModel(ModelId.ethernetChannelSize, ServerType.TERMINAL);
      RadioConfigPanel radioConfigPanel = new RadioConfigPanel(descriptor, modelValue,
            new SelectedSettings(descriptor, mo.getConfiguration(), mo.buildNode(),
                  mo.getTerminal()));
      // The batch polls the panel's own poll group, which exists only after construction.
      radioConfigPanel.setState(new ComponentBatch(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), radioConfigPanel.getPollGroup()));
      reporter = radioConfigPanel;
    } else if (id == ModelId.modemModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // modemModel is a composite of modemCapabilityModel, modemBasicModel and the local profile
      // capability model; the frequency range, link, terminal link and power capability branches
      // read it.
      ItemValueStore modemCapabilityModel = (ItemValueStore) sendDefault(ModelId.modemCapabilityModel);
      RadioConfigPanel modemBasicModel = (RadioConfigPanel) mo.sendDefault(ModelId.modemBasicModel);
      SelectedItemsModel localModemProfileCapabilityModel = (SelectedItemsModel) 
            mo.sendDefault(ModelId.localModemProfileCapabilityModel);
      reporter = new ModuleCapacityControl(descriptor, modemBasicModel, modemCapabilityModel,
            localModemProfileCapabilityModel);
    } else if (id == ModelId.adaptiveModemModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      reporter = new TimeRangeClassifier(descriptor, mo.getConfiguration(), mo.buildNode(),
            mo.getTerminal());
    } else if (id == ModelId.localModemProfileCapabilityModel) {
      // Local and remote profile capability models differ only in the toggle, which
      // createSelectedItemsModel also uses to enable or disable the model.
      reporter = createSelectedItemsModel(hint, true);
    } else if (id == ModelId.remoteModemProfileCapabilityModel) {
      reporter = createSelectedItemsModel(hint, false);
    } else if (id == ModelId.modemProfileSensor) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // The profile sensor is built over remoteModemProfileCapabilityModel, not the local one.
      SelectedItemsModel localModemProfileCapabilityModel = (SelectedItemsModel) 
            sendDefault(ModelId.remoteModemProfileCapabilityModel);
      ModemProfileModel modemProfileModel = new ModemProfileModel(descriptor, mo.getConfiguration(),
            mo.getDevice(), localModemProfileCapabilityModel);
      modemProfileModel.setRate(4000);
      reporter = modemProfileModel;
    } else if (id == ModelId.modemCapabilityModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      ItemValueStore valueStore = new ItemValueStore(descriptor);
      // The command gets the inverse of the active flag, so it is true outside active mode;
      // ProtocolStarter under txPowerCapabilitiesModel gets the flag unnegated.
      valueStore.setState(new RadioSettingsCommand(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), valueStore,
            !mo.getMode().isActive()));
      reporter = valueStore;
    } else if (id == ModelId.modelConstraintsModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SelectionPanel selectionPanel = (SelectionPanel) 
            lookupModel(ModelId.logicalComponentsModel, ServerType.TERMINAL);
      AbstractSensorModel2 sensorModel = (AbstractSensorModel2) 
            mo.lookupModel(ModelId.licensedCapabilitiesSensor, ServerType.TERMINAL);
      ModeComponent modeComponent = (ModeComponent) 
            mo.lookupModel(ModelId.circuitTypeModel, ServerType.TERMINAL);
      // The modemCapabilityModel result is cast here to PortRouting, while modemModel casts the
      // same id to ItemValueStore.
      PortRouting portRouting = (PortRouting) 
            mo.sendDefault(ModelId.modemCapabilityModel);
      reporter = new ModemSettingsPanel(descriptor, mo.getDevice().getRenderer(),
            selectionPanel, sensorModel, modeComponent, portRouting);
    } else if (id == ModelId.txPowerCapabilitiesModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;

      // txPowerCapabilitiesModel depends on modemModel, versionModel read as a LevelGatedItem,
      // oduPresenceModel and adaptiveModemModel.
      ModuleCapacityControl modemModel = (ModuleCapacityControl) sendDefault(ModelId.modemModel);
      LevelGatedItem levelModel = (LevelGatedItem) mo.sendDefault(ModelId.versionModel);
      SensorStatusNode mibVersionTask = (SensorStatusNode) mo.sendDefault(ModelId.oduPresenceModel);
      TimeRangeClassifier timeRangeClassifier = (TimeRangeClassifier) 
            mo.sendDefault(ModelId.adaptiveModemModel);
      TributaryRangeModel tributaryRangeModel = new TributaryRangeModel(descriptor, modemModel,
            levelModel, mibVersionTask, timeRangeClassifier);
      tributaryRangeModel.setState(new ProtocolStarter(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), mo.getMode().isActive(),
            tributaryRangeModel));
      reporter = tributaryRangeModel;
    } else if (id == ModelId.operationalHistoryViewModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;

      // hourData holds the timelineQHour model and qhourData the timelineDay model; each gets
      // PortRole.none as listener before both go to TimelineView in that order.
      ItemCollection hourData = (ItemCollection) sendDefault(ModelId.timelineQHour);
      ItemCollection qhourData = (ItemCollection) 
            mo.sendDefault(ModelId.timelineDay);
      hourData.addChangeListener(PortRole.none);
      qhourData.addChangeListener(PortRole.none);
      reporter = new TimelineView(hourData, qhourData, descriptor, false);
    } else if (id == ModelId.oduPresenceModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      RadioSensorDataModel sensorDataModel = (RadioSensorDataModel)
            lookupModel(ModelId.detectedPhysicalComponentsSensor, ServerType.TERMINAL);
      // Wraps the detected physical components sensor with the terminal's mode type; nine branches
      // here read this model through sendDefault.
      reporter = new SensorStatusNode(descriptor, mo.getTerminal().getModeType(), sensorDataModel);
    } else if (id == ModelId.peerModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      ChoiceComboModel choiceComboModel = new ChoiceComboModel(descriptor);
      choiceComboModel.setState(new PeerPolarityCommand(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), choiceComboModel));
      reporter = choiceComboModel;
    } else if (id == ModelId.problemStatusModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      // alarmDefinitionsModel is read as a CvLookup, and alarmStatusSensor comes through
      // sendDefault rather than the LOCAL_ONLY lookup used by alarmSeveritySensor.
      CvLookup cvLookup = (CvLookup) sendDefault(ModelId.alarmDefinitionsModel);
      wmt.radiodist.sensormodels.AlarmStateModel alarmStatusSensor = (wmt.radiodist.sensormodels.AlarmStateModel) mo.sendDefault(ModelId.alarmStatusSensor);
      wmt.common.framework.ItemCollection physicalComponentsSensor = (wmt.common.framework.ItemCollection) 
            mo.lookupModel(ModelId.physicalComponentsModel, ServerType.TERMINAL);
      PhysicalLocation modeType = getTerminal().getModeType();
      BaseSensorObject sensorObject;
      // Active mode uses SensorOidPanel and other modes EventOidModel; both get the same seven
      // arguments.
      if (mo.getMode().isActive()) {
        sensorObject = new SensorOidPanel(descriptor.getName(), cvLookup, alarmStatusSensor,
              physicalComponentsSensor, modeType, getTerminal(), descriptor);
      } else {
        sensorObject = new EventOidModel(descriptor.getName(), cvLookup, alarmStatusSensor,
              physicalComponentsSensor, modeType, getTerminal(), descriptor);
      }
      reporter = sensorObject;
    } else if (id == ModelId.systemControlViewModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      ComboSource comboSource = (ComboSource) sendDefault(ModelId.peerModel);
      SessionPanel sessionPanel = (SessionPanel) 
            mo.lookupModel(ModelId.terminal, ServerType.TERMINAL);
      reporter = new ContentPanelView(descriptor, comboSource, mo.getTerminal(),
            sessionPanel, mo.getTerminal());
    } else if (id == ModelId.txPowerModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SensorStatusNode mibVersionTask = (SensorStatusNode) sendDefault(ModelId.oduPresenceModel);
      // TxPowerControl takes oduPresenceModel and the txPowerCapabilitiesModel range model;
      // atpcModel in turn reads this controller.
      TributaryRangeModel tributaryRangeModel =
            (TributaryRangeModel) mo.sendDefault(ModelId.txPowerCapabilitiesModel);
      TxPowerControl controller = new TxPowerControl(descriptor, mibVersionTask, tributaryRangeModel);
      controller.setState(new TxPowerCommand(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), controller));
      reporter = controller;
    } else if (id == ModelId.timelineDay) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      DateAndTimeValueInterface dateTimeSensor = (DateAndTimeValueInterface) 
            lookupModel(ModelId.dateTimeSensor, ServerType.TERMINAL);
      // The last-change-index parameter starts at DottedNumber(0) and uses g826LastDayChangeIndex;
      // timelineQHour builds the same with g826LastQHourChangeIndex.
      LastIndexComponent configurablePanel = new LastIndexComponent(descriptor, mo.getConfiguration(),
            mo.getDevice(), new RangedIntParameter("Daily G826 Last Change Index",
            MibObjectRegistry.g826LastDayChangeIndex, new DottedNumber(0)));
      BucketHistoryModel bucketHistoryModel = new BucketHistoryModel(descriptor,
            mo.getAddress(), mo.getDevice(), dateTimeSensor,
            configurablePanel);
      AlarmLog alarmLog =
            (AlarmLog) mo.lookupModel(ModelId.terminalCorrelatedAlarmLogModel, ServerType.TERMINAL);
      HistoryPanel historyPanel = (HistoryPanel) mo.lookupModel(ModelId.historyClearModel, ServerType.TERMINAL);
      // The day timeline passes 30 and the QHour timeline 672 to PeriodDataSource; both add the
      // correlated alarm log, the history clear model and the role from getThresholdMode.
      reporter = new wmt.common.components.PeriodDataSource(descriptor,
            bucketHistoryModel, 30, alarmLog, historyPanel, getThresholdMode());
    } else if (id == ModelId.timelineQHour) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      DateAndTimeValueInterface dateTimeSensor = (DateAndTimeValueInterface) 
            lookupModel(ModelId.dateTimeSensor, ServerType.TERMINAL);
      LastIndexComponent configurablePanel = new LastIndexComponent(descriptor, mo.getConfiguration(),
            mo.getDevice(), new RangedIntParameter("QHour G826 Last Change Index",
            MibObjectRegistry.g826LastQHourChangeIndex, new DottedNumber(0)));
      // Same inputs as timelineDay, but the history model is DateTimeSensorModel2 instead of
      // BucketHistoryModel.
      DateTimeSensorModel2 sensorModel = new DateTimeSensorModel2(descriptor,
            mo.getAddress(), mo.getDevice(), dateTimeSensor,
            configurablePanel);
      AlarmLog alarmLog =
            (AlarmLog) mo.lookupModel(ModelId.terminalCorrelatedAlarmLogModel, ServerType.TERMINAL);
      HistoryPanel historyPanel = (HistoryPanel) mo.lookupModel(ModelId.historyClearModel, ServerType.TERMINAL);
      reporter = new wmt.common.components.PeriodDataSource(descriptor, sensorModel, 672,
            alarmLog, historyPanel, getThresholdMode());
    } else if (id == ModelId.versionModel) {
      Descriptor descriptor = hint;
      ComponentFactory8 mo = this;
      SensorStatusNode mibVersionTask = (SensorStatusNode) sendDefault(ModelId.oduPresenceModel);
      LevelGatedItem levelGatedItem = new LevelGatedItem(descriptor, mibVersionTask);
      // The version task is given the LevelGatedItem, so it is built after the item and then
      // installed with setState.
      MibVersionTask versionRequestTask = new MibVersionTask(descriptor.getName(),
            mo.getAddress(), mo.getDevice(), levelGatedItem);
      levelGatedItem.setState(versionRequestTask);
      reporter = levelGatedItem;
    } else {
      // Any id not matched above is left to createComponent.
      reporter = createComponent(id, hint);
    }
    return reporter;
  }

  /**
   * toggle goes both to the constructor and to setEnabled, so the local model (true) starts
   * enabled and the remote one (false) disabled; both get rate 4000.
   */
  private ActivityReporter createSelectedItemsModel(Descriptor descriptor, boolean toggle) {
    SelectedItemsModel selectedItemsModel = new SelectedItemsModel(descriptor,
          getConfiguration(), getDevice(), toggle);
    selectedItemsModel.setRate(4000);
    selectedItemsModel.setEnabled(toggle);
    return selectedItemsModel;
  }

  /**
   * Builds a RadioSensorValueModel from the configuration and device with rate 1500.
   */
  private ActivityReporter createSensorValueModel(Descriptor descriptor) {
    RadioSensorValueModel model = new RadioSensorValueModel(descriptor, 
        getConfiguration(), getDevice());
    model.setRate(1500);
    return model;
  }

  /**
   * Gives primary when the terminal module releases dependants and its group equals this terminal,
   * secondary when it releases dependants under another group, and none otherwise; both timeline
   * branches pass the result to PeriodDataSource.
   */
  private PortRole getThresholdMode() {
    Element2 element2 = getTerminal();
    // The terminal's parent must be a TerminalModule, otherwise the cast throws
    // ClassCastException.
    TerminalModule terminalModule = (TerminalModule) element2.getParent();
    if (terminalModule.releaseDependants()) {
      if (terminalModule.getGroup().equals(element2)) {
        return PortRole.primary;
      } else {
        return PortRole.secondary;
      }
    } else {
      return PortRole.none;
    }
  }

  /**
   * The context this factory builds from, under the names its branches use.
   */
  private ActivityReporter lookupModel(ModelId id, ServerType serverType) {
    // Same as send with the given ServerType; branches use it where they need a model from a
    // specific server type rather than sendDefault.
    return send(id, serverType);
  }
}
