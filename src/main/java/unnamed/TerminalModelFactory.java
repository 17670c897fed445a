/*
 * Builds one model or panel of a card for a ModelId. execute picks the branch by identity,
 * requests each dependency by id through sendDefault or send with a ServerType, wires listeners
 * with setState, and returns the result. The dependencies form a graph rather than a tree:
 * CIRCUIT_MODEL needs SELECTION_PANEL, which needs COMPONENT_SET_VIEW, which needs WORKSPACE,
 * which needs RADIO_SENSOR_DATA. One request can therefore build many other ids first. The two
 * private helpers build objects that several ids use: the section panels and the helpdesk export
 * chain.
 */
package unnamed;

/**
 * Creates the components and models of a card, each identified by a {@link ModelId}. Components that depend on
 * others obtain them through this factory.
 */
public final class TerminalModelFactory extends AbstractOperation {
	private NameFormatter settings;
	/**
	 * This value is static, so every instance of this factory passes the same object to
	 * ReadyStateModel, ProfileSettings, StateModel and UnitProtectionIpAddressSensor.
	 */
	private static wmt.common.framework.HasRenderer defaultLogger = new DefaultCategoryProvider();

	public TerminalModelFactory(ModelSource modelSource, TerminalBinding terminalBinding,
			NameFormatter siteSettings, wmt.common.framework.ExecutionHook eventFirer,
			wmt.common.framework.HasRenderer renderer, wmt.common.framework.ComponentRegistry cRegistry) {
		// The fifth superclass argument is always null for this factory.
		super(modelSource, terminalBinding, eventFirer, renderer, null, cRegistry);
		// The site settings must not be null; they are stored and later given to
		// RadioSensorDataModel, ProtectionPlanner and the PluginListTask.
		Checks.notNull(siteSettings);
		settings = siteSettings;
	}

	/**
	 * Builds the object for one ModelId and returns it, or null when the id matches none of the
	 * branches. Ids are compared by identity, so each branch is reached only by its exact
	 * constant. Dependencies come from sendDefault or send with a ServerType, so a branch may
	 * trigger building other ids first; a new branch must not request, directly or through others,
	 * the id it is building.
	 */
	protected final wmt.common.framework.ActivityReporter execute(ModelId modelId, wmt.common.framework.Descriptor cardDescriptor) {
		wmt.common.framework.ActivityReporter activityReporter = null;

		if (modelId == ModelId.SENSOR_MODEL_CONTROLLER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The three sensors are requested before the controller is built. STATISTICS_SENSOR
			// requests WORKSPACE, which brings in DEVICE_SELECTION_MODEL and RADIO_SENSOR_DATA.
			// Whichever of its two sensor classes STATISTICS_SENSOR returns must be an
			// AbstractSensorModel2, or this cast fails.
			wmt.radiodist.sensormodels.StatusMonitor statusMonitor = (wmt.radiodist.sensormodels.StatusMonitor) this
					.sendDefault(ModelId.STATUS_MONITOR);
			wmt.radiodist.sensormodels.PairedSensorModel pairedSensorModel = (wmt.radiodist.sensormodels.PairedSensorModel) self
					.sendDefault(ModelId.PAIRED_SENSOR_MODEL);
			wmt.common.sensormodels.AbstractSensorModel2 mccSensor = (wmt.common.sensormodels.AbstractSensorModel2) this
					.sendDefault(ModelId.STATISTICS_SENSOR);
			// The controller is built before the HexDumpTask because the task takes the controller
			// in its constructor. The task is then set as the controller's state, so the two
			// refer to each other.
			SensorModelController controller = new SensorModelController(desc, statusMonitor, pairedSensorModel, mccSensor);
			// The task uses the descriptor's name, this factory's address and its device, like the
			// other listeners built in this method.
			HexDumpTask hexDumpTask = new HexDumpTask(desc.getName(), self.getAddress(), self.getDevice(),
					controller);
			controller.setState(hexDumpTask);
			activityReporter = controller;
		} else if (modelId == ModelId.PAIRED_SENSOR_MODEL) {
			// Built only from the factory's configuration and device, with no other id requested.
			// Asking for it from SENSOR_MODEL_CONTROLLER therefore builds nothing further.
			activityReporter = new wmt.radiodist.sensormodels.PairedSensorModel(cardDescriptor, getConfiguration(),
					getDevice());
			wmt.radiodist.sensormodels.PairedSensorModel pairedSensorModel = (wmt.radiodist.sensormodels.PairedSensorModel) activityReporter;
			// The paired sensor model and the status monitor both poll at rate 5000.
			pairedSensorModel.setRate(5000);
		} else if (modelId == ModelId.STATUS_MONITOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Unlike PairedSensorModel, the device is passed before the configuration. Like it,
			// the monitor requests no other id.
			activityReporter = new wmt.radiodist.sensormodels.StatusMonitor(desc, self.getDevice(), self.getConfiguration());
			((wmt.radiodist.sensormodels.StatusMonitor) activityReporter).setRate(5000);
		} else if (modelId == ModelId.CATALOG_SOURCE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// ALARM_CATALOG first requests VALUE_SOURCE and ALARM_USED, so this id builds the
			// whole chain of alarm definitions before the store.
			wmt.common.components.EventCatalog catalog = (wmt.common.components.EventCatalog) this
					.sendDefault(ModelId.ALARM_CATALOG);
			// The source holds the alarm action destinations and their conditions, the alarms by
			// definitions of this catalog; RowSource reads and writes it as the terminal's event
			// action rows.
			AlarmStore source = new AlarmStore(desc, catalog);
			// The RowSource listener receives the source it listens to, which ties the two
			// together in both directions.
			source.setState(new RowSource(desc.getName(), getAddress(), self.getDevice(), source));
			activityReporter = source;
		} else if (modelId == ModelId.VALUE_SOURCE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The value source is created with a null second argument and then gets the
			// DynamicAlarmPanel as a listener. The panel also holds the source.
			ValueSource4 valueSource = new ValueSource4(desc, null);
			DynamicAlarmPanel alarmPanel = new DynamicAlarmPanel(desc.getName(), getMode(),
					wmt.common.framework.CardType.TERMINAL, valueSource);
			valueSource.setState(alarmPanel);
			activityReporter = valueSource;
		} else if (modelId == ModelId.EVENT_SOURCE_FACADE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// SELECTION_PANEL itself reaches WORKSPACE through COMPONENT_SET_VIEW and
			// COMPONENT_MANAGER. One build of this id therefore asks for WORKSPACE several times
			// before the two requests below.
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			// The WORKSPACE result is requested twice and cast to two different types. The object
			// must therefore be both a Workspace and a PropertyStore, or the second cast fails at
			// run time.
			activityReporter = new SlotContainerModel(desc, selectionPanel, (wmt.common.framework.Workspace) this
					.sendDefault(ModelId.WORKSPACE), (wmt.common.framework.PropertyStore) this.sendDefault(ModelId.WORKSPACE));
		} else if (modelId == ModelId.HISTORY_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Both dependencies come from the PRIMARY server. TIME_ZONE_SETTING in turn requests
			// DATE_TIME_SENSOR, so the date/time sensor exists before the history panel gets its
			// time zone view.
			ByteArrayStore preferences = (ByteArrayStore) this
					.send(ModelId.NODE_PREFERENCES, ServerType.PRIMARY);
			TimeZoneSetting dateTimeView = (TimeZoneSetting) this.send(ModelId.TIME_ZONE_SETTING, ServerType.PRIMARY);
			activityReporter = new HistoryPanel(desc, preferences, dateTimeView);
		} else if (modelId == ModelId.ALARM_USED) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// EventOidAlarmSwitch takes null as its first argument. The AlarmUsedCommand listener is
			// bound to this model.
			EventOidAlarmSwitch resource = new EventOidAlarmSwitch(null, desc);
			// The command takes the switch in its constructor and then becomes the switch's state.
			// The switch and its command refer to each other, the same two-way wiring used for the
			// other device-backed tables in this method.
			resource.setState(new AlarmUsedCommand(desc.getName(), self.getAddress(), self.getDevice(), resource));
			activityReporter = resource;
		} else if (modelId == ModelId.EVENT_COLLECTOR) { // event collector
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// the last arc of the polled OID differs in enhanced mode
			byte[] oid = {1, 3, 6, 1, 4, 1, -109, 77, 7, 3};
			if (getMode().isActive()) {
				oid = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 4};
			}
			// The last-alarm index parameter starts from an DottedNumber of 0. The final true is
			// passed to the panel as given.
			LastIndexComponent alarmLogConfigurator = new LastIndexComponent(desc, getConfiguration(),
					getDevice(), new RangedIntParameter("Last alarm index", MibObjectRegistry.eventLogLatestEntryIndex,
							new DottedNumber(0)), true);
			// The collector gets the OID chosen above and the last-index component, whose
			// parameter reads MibObjectRegistry.eventLogLatestEntryIndex. This branch requests no
			// other id, although ALARM_LOG depends on it.
			activityReporter = new wmt.radiodist.sensormodels.OidEventCollector(desc, oid, getAddress(),
					getDevice(), alarmLogConfigurator);
		} else if (modelId == ModelId.ALARM_STATE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Unlike the other sensors, this takes getTerminal() along with the configuration and
			// device. ALARM_STATUS_PANEL casts this result to SensorModel, so AlarmStateModel must
			// be one.
			wmt.radiodist.sensormodels.AlarmStateModel alarmStateModel =
				new wmt.radiodist.sensormodels.AlarmStateModel(getConfiguration(), getDevice(), getTerminal(), desc);
			alarmStateModel.setServiceName(desc.getName());
			// Alarm state and severity monitoring poll at rate 4000, faster than the 5000 used by
			// most sensors here.
			alarmStateModel.setRate(4000);
			activityReporter = alarmStateModel;
		} else if (modelId == ModelId.PORT) { // port
			wmt.common.framework.Descriptor desc = cardDescriptor;
			// When the sub-mode is not supported, an EmptyItemModel stands in for the
			// StatefulPort, so callers always get a non-null object for PORT.
			activityReporter = getMode().isConnected() ?
					new StatefulPort(desc, getConfiguration())
							: new EmptyItemModel(desc);
		} else if (modelId == ModelId.SEVERITY_MONITOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The mode's terminal type supplies both the type argument and the event OID argument,
			// so the two always belong to the same terminal type.
			wmt.radiodist.sensormodels.SeverityMonitor severityMonitor = new wmt.radiodist.sensormodels.SeverityMonitor(desc,
					getMode().getTerminalType(), wmt.common.framework.CardType.TERMINAL, getConfiguration(),
					getDevice(), null, getMode().getTerminalType().getEventOid());
			severityMonitor.setRate(4000);
			severityMonitor.setServiceName(desc.getName());
			activityReporter = severityMonitor;
		} else if (modelId == ModelId.ALARM_STATUS_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// ALARM_CATALOG is requested before ALARM_STATE, so VALUE_SOURCE and ALARM_USED are
			// built before the alarm state model.
			wmt.common.components.EventCatalog alarmCatalog = (wmt.common.components.EventCatalog) this
					.sendDefault(ModelId.ALARM_CATALOG);
			wmt.common.sensormodels.SensorModel chain = (wmt.common.sensormodels.SensorModel) this
					.sendDefault(ModelId.ALARM_STATE);
			activityReporter = new wmt.common.components.SensorTreeView(desc, getConfiguration(), alarmCatalog, chain);
		} else if (modelId == ModelId.ALARM_CATALOG) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// VALUE_SOURCE and ALARM_USED request nothing further, so building the catalog needs
			// no device, workspace or circuit models.
			ValueSource4 valueSource = (ValueSource4) this
					.sendDefault(ModelId.VALUE_SOURCE);
			EventOidAlarmSwitch used = (EventOidAlarmSwitch) this.sendDefault(ModelId.ALARM_USED);
			activityReporter = new wmt.common.components.EventCatalog(valueSource, used, desc);
		} else if (modelId
				== ModelId.DESTINATION_GROUP_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The two panels come through sendDefault, while the AlarmStore comes from
			// CATALOG_SOURCE on the PRIMARY server. SELECTION_PANEL brings in the workspace,
			// component manager and alarm policy before the store's alarm chain is built.
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			SessionPanel panel = (SessionPanel) this
					.sendDefault(ModelId.SESSION_PANEL);
			AlarmStore source = (AlarmStore) this.send(ModelId.CATALOG_SOURCE, ServerType.PRIMARY);
			DestinationGroupPanel destinationController = new DestinationGroupPanel(desc, selectionPanel, panel,
					source);
			activityReporter = destinationController;
		} else if (modelId
				== ModelId.AUXILIARY_SECTION) {
			wmt.common.framework.Descriptor cd = cardDescriptor;
			TerminalModelFactory self = this;
			// AUXILIARY, WAYSIDE and TRIBUTARY sections differ only in the SectionKind passed on.
			activityReporter = this.createCompositeComponent(cd, wmt.common.framework.SectionKind.AUXILIARY);
		} else if (modelId
				== ModelId.WAYSIDE_SECTION) {
			wmt.common.framework.Descriptor cd = cardDescriptor;
			TerminalModelFactory self = this;
			activityReporter = this.createCompositeComponent(cd, wmt.common.framework.SectionKind.WAYSIDE);
		} else if (modelId == ModelId.PORT_STATE_CONTROLLER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// CIRCUIT_MODEL and DEVICE_SELECTION_MODEL come from the SECONDARY server here, unlike
			// most branches. CIRCUIT_MODEL itself requests SELECTION_PANEL, which this branch then
			// requests once more.
			CircuitModel circuitModel = (CircuitModel) this.send(ModelId.CIRCUIT_MODEL, ServerType.SECONDARY);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.send(ModelId.DEVICE_SELECTION_MODEL, ServerType.SECONDARY);
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			PortStateController portStateController = new PortStateController(circuitModel, deviceSelectionModel,
					selectionPanel, desc);
			activityReporter = portStateController;
		} else if (modelId
				== ModelId.CONFIG_BACKUP) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// A new ComponentFactory wrapping this factory is created for each CONFIG_BACKUP
			// request and passed only to the fetch task.
			ComponentFactory componentFactory = new ComponentFactory(this);
			// SESSION resolves through SESSION_PANEL. The other two come from PRIMARY, and
			// INTERFACE_ADDRESS_MODEL brings in INTERFACE_REGISTRY and, through it,
			// PORT_STATE_CONTROLLER and the circuit model chain.
			SessionPanel sessionPanel = (SessionPanel) this
					.sendDefault(ModelId.SESSION);
			wmt.radiodist.sensormodels.ComponentSensorModel sensorModelx = (wmt.radiodist.sensormodels.ComponentSensorModel) this
					.send(ModelId.COMPONENT_SENSOR_MODEL, ServerType.PRIMARY);
			InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this.send(ModelId.INTERFACE_ADDRESS_MODEL, ServerType.PRIMARY);
			Exportable expTasks[] = new Exportable[] {
					new RemoteFetchTask(desc, "cfg-active", sessionPanel, componentFactory),
					new SettingsExportSource(desc, interfaceAddressModel, sensorModelx, true),
					new SettingsExportSource(desc, interfaceAddressModel, sensorModelx, false)
			};
			TaskChain chain = new TaskChain(desc, expTasks, "helpdesk.dat");
			// The config backup offers one report entry. Its chain fetches "cfg-active" and then
			// exports settings twice, first with true and then with false, into "helpdesk.dat".
			ReportEntry reportEntry = new ReportEntry(chain, "Config Backup", FileType.BACKUP);

			ReportSelector chooser = new ReportSelector(desc, new ReportEntry[]{reportEntry});
			activityReporter = chooser;
		} else if (modelId
				== ModelId.LOOPBACK_STATE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Requests no other id; its state is a BusLoopbackScreen that holds the item in turn.
			NamedValueHolder item = new NamedValueHolder(desc);
			item.setState(new BusLoopbackScreen(desc.getName(), getAddress(), self.getDevice(), item));
			activityReporter = item;
		} else if (modelId
				== ModelId.LOOPBACK_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Both dependencies come from SECONDARY, so requesting this panel builds
			// LOOPBACK_STATE and the whole circuit model chain.
			NamedValueHolder item = (NamedValueHolder) this.send(ModelId.LOOPBACK_STATE, ServerType.SECONDARY);
			CircuitModel circuitModel = (CircuitModel) this.send(ModelId.CIRCUIT_MODEL, ServerType.SECONDARY);
			LoopbackPanel2 screen = new LoopbackPanel2(item, circuitModel, desc);
			activityReporter = screen;
		} else if (modelId
				== ModelId.INDEXED_DATA_SOURCE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Built only in this branch. DATA_SOURCE_CONTROLLER and unitProtectionCapabilityModel
			// both request it, and each wraps it in a different object.
			IndexedDataSource tributarySensor = new IndexedDataSource(desc, getConfiguration(), getDevice());
			tributarySensor.setEnabled(true);
			// The indexed data source is switched active before its rate is set to 20000, the
			// highest value set in this factory.
			tributarySensor.setRate(20000);
			activityReporter = tributarySensor;
		} else if (modelId
				== ModelId.CIRCUIT_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			ModeComponent modeComponent = (ModeComponent) this.sendDefault(ModelId.MODE_COMPONENT);
			// UNIT_PROTECTION_SETTINGS is cast to IduPartnerController here but to
			// ProtectionSettingsModel in RADIO_CHANNEL_CONTROLLER and PROTECTION_STATE_MODEL. The
			// IduPartnerController built for that id must therefore be both, or one of the casts
			// fails at run time.
			IduPartnerController partnerController = (IduPartnerController) this
					.sendDefault(ModelId.UNIT_PROTECTION_SETTINGS);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			// The circuit model needs the selection panel, mode component, unit protection
			// settings and device selection model, so all four are built before it.
			CircuitModel circuitModel = new CircuitModel(desc, selectionPanel, modeComponent, partnerController,
					deviceSelectionModel);
			circuitModel.setState(new CircuitConnectionList(desc.getName(), getAddress(), self.getDevice(),
					circuitModel));
			activityReporter = circuitModel;
		} else if (modelId
				== ModelId.PAIR_GROUP_CALCULATOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// CIRCUIT_MODEL is requested before the two panels. Every section panel later requests
			// this calculator through createCompositeComponent.
			CircuitModel circuitModel = (CircuitModel) this.sendDefault(ModelId.CIRCUIT_MODEL);
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			SessionPanel panel = (SessionPanel) this.sendDefault(ModelId.SESSION_PANEL);
			activityReporter = new PairGroupCalculator(desc, circuitModel, selectionPanel, panel);
		} else if (modelId
				== ModelId.CIRCUIT_MODE_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The requests come in a different order from ValueRange's arguments, which are device
			// selection model, mode component and then circuit model.
			ModeComponent modeComponent = (ModeComponent) this
					.sendDefault(ModelId.MODE_COMPONENT);
			CircuitModel circuitModel = (CircuitModel) this
					.sendDefault(ModelId.CIRCUIT_MODEL);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			activityReporter = new wmt.common.components.ValueRange(desc, deviceSelectionModel, modeComponent, circuitModel);
		} else if (modelId
				== ModelId.CONNECTION_REGISTRY) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			CircuitModel tributaryController = (CircuitModel) this.sendDefault(ModelId.CIRCUIT_MODEL);
			activityReporter = new wmt.common.app.ConnectionRegistry(tributaryController, desc);
		} else if (modelId
				== ModelId.MODE_COMPONENT) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			// Built from the configuration alone and requests nothing. CIRCUIT_MODEL,
			// CIRCUIT_MODE_PANEL, CHANNEL_STATUS_PANEL and every section panel can ask for it
			// without building further ids.
			activityReporter = new ModeComponent(desc, getConfiguration());
		} else if (modelId
				== ModelId.CIRCUIT_TYPE_RECEIVER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The object built is a CircuitTypeSet; createCompositeComponent casts it to
			// CircuitTypeReceiver, so the set must be one.
			CircuitTypeSet receiver = new CircuitTypeSet(desc);
			receiver.setState(new BusCircuitTypesRequest(desc.getName(), getAddress(), self.getDevice(), receiver));
			activityReporter = receiver;
		} else if (modelId
				== ModelId.TRIBUTARY_SECTION) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			activityReporter = this.createCompositeComponent(desc, wmt.common.framework.SectionKind.TRIBUTARY);
		} else if (modelId
				== ModelId.PAIRED_COMPONENT) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// INTERFACE_ADDRESS_MODEL is requested before TRIBUTARY_ENTRY, and TRIBUTARY_ENTRY
			// asks for INTERFACE_ADDRESS_MODEL again on the SECONDARY server.
			InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this
					.sendDefault(ModelId.INTERFACE_ADDRESS_MODEL);
			RouteTable tributaryEntry = (RouteTable) this
					.sendDefault(ModelId.TRIBUTARY_ENTRY);
			activityReporter = new wmt.common.framework.PairedComponent(interfaceAddressModel, tributaryEntry, desc);
		} else if (modelId
				== ModelId.CUSTOMER_INFO) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SiteInfo customerInfoModel = new SiteInfo(desc);
			customerInfoModel.setState(new ConfigPage(desc.getName(), getAddress(), self.getDevice(),
					customerInfoModel));
			activityReporter = customerInfoModel;
		} else if (modelId
				== ModelId.TIME_ZONE_SETTING) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// DATE_TIME_SENSOR is built first because the setting takes the sensor in its
			// constructor. The DataRequestState listener is then bound to the setting.
			wmt.radiodist.sensormodels.DateTimeSensorModel sensorModel = (wmt.radiodist.sensormodels.DateTimeSensorModel) this
					.sendDefault(ModelId.DATE_TIME_SENSOR);
			TimeZoneSetting timeZoneSetting = new TimeZoneSetting(sensorModel, desc);
			timeZoneSetting.setState(new DataRequestState(desc.getName(), getAddress(), self.getDevice(),
					timeZoneSetting));
			activityReporter = timeZoneSetting;
		} else if (modelId
				== ModelId.DATE_TIME_SENSOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The arguments are configuration, device and descriptor, while most sensors here take
			// the descriptor first.
			wmt.radiodist.sensormodels.DateTimeSensorModel model = new wmt.radiodist.sensormodels.DateTimeSensorModel(getConfiguration(), getDevice(), desc);
			model.setServiceName(desc.getName());
			// The date/time sensor uses rate 500, the lowest value set in this factory.
			model.setRate(500);
			activityReporter = model;
		} else if (modelId
				== ModelId.RADIO_SENSOR_DATA) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Needs only DEVICE_SELECTION_MODEL from PRIMARY and the stored site settings.
			// WORKSPACE, MULTI_CHANNEL_SENSOR, MULTI_SENSOR_MODEL and RADIO_PROTECTION_PANEL all
			// build on it.
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.send(ModelId.DEVICE_SELECTION_MODEL, ServerType.PRIMARY);
			wmt.radiodist.sensormodels.RadioSensorDataModel sensor = new wmt.radiodist.sensormodels.RadioSensorDataModel(desc,
					deviceSelectionModel, getConfiguration(), this.getDevice(), this.settings);
			sensor.setServiceName(desc.getName());
			sensor.setRate(5000);
			activityReporter = sensor;
		} else if (modelId == ModelId.SITE_CONTEXT) {
			wmt.common.framework.Descriptor d = cardDescriptor;
			TerminalModelFactory cf = this;
			// Requests no other id; its state is a TerminalSiteSettings listener that holds the
			// context. COMPOSITE_NAMER and EVENT_BROWSER request this id.
			SiteContext sys = new SiteContext(d);
			TerminalSiteSettings sss = new TerminalSiteSettings(d.getName(), getAddress(), cf.getDevice(), sys);
			sys.setState(sss);
			activityReporter = sys;
		} else if (modelId
				== ModelId.INTERFACE_REGISTRY) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// INTERFACE_ADDRESS_MODEL and TRIBUTARY_ENTRY both request this id on SECONDARY. Any
			// IP interface or route model therefore also builds the port state controller and the
			// circuit chain behind it.
			PortStateController localRouteRegistry = (PortStateController) this
					.sendDefault(ModelId.PORT_STATE_CONTROLLER);
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			activityReporter = new InterfaceRegistry(desc, localRouteRegistry, selectionPanel);
		} else if (modelId
				== ModelId.STATISTICS_SENSOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The workspace is fetched from the PRIMARY server before the branch, so both sensor
			// kinds share it.
			wmt.common.framework.Workspace table = (wmt.common.framework.Workspace) this
					.send(ModelId.WORKSPACE, ServerType.PRIMARY);
			// The local EthernetStatisticsSensor is used only when the mode is enhanced and not mixed. Every
			// other combination gets a DataSetModel that polls the device at rate 5000.
			if (getMode().isActive() && !getMode().hasLocation()) {
				activityReporter = new wmt.common.sensormodels.EthernetStatisticsSensor(desc, table);
			} else {
				// SENSOR_MODEL_CONTROLLER, CHANNEL_STATUS_PANEL, CHANNEL_LICENCE_MANAGER and
				// createCompositeComponent all cast this id's result to AbstractSensorModel2. Both
				// EthernetStatisticsSensor and DataSetModel must therefore be of that type.
				wmt.radiodist.sensormodels.DataSetModel sensor = new wmt.radiodist.sensormodels.DataSetModel(desc, getConfiguration(),
						getDevice(), table);
				sensor.setRate(5000);
				activityReporter = sensor;
			}
		} else if (modelId
				== ModelId.CHANNEL_STATUS_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// SENSOR_MODEL_CONTROLLER already requests STATISTICS_SENSOR, and this branch asks for
			// it again before MODE_COMPONENT and CIRCUIT_MODEL.
			SensorModelController control = (SensorModelController) this.sendDefault(ModelId.SENSOR_MODEL_CONTROLLER);
			wmt.common.sensormodels.AbstractSensorModel2 sensorModel = (wmt.common.sensormodels.AbstractSensorModel2) this
					.sendDefault(ModelId.STATISTICS_SENSOR);
			ModeComponent component = (ModeComponent) this
					.sendDefault(ModelId.MODE_COMPONENT);
			CircuitModel circuitModel = (CircuitModel) this
					.sendDefault(ModelId.CIRCUIT_MODEL);
			activityReporter = new wmt.common.components.LicenseCapacityPanel(desc, control, sensorModel, circuitModel, component);
		} else if (modelId
				== ModelId.SENSOR_CONTROLLER_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SensorModelController control = (SensorModelController) this.sendDefault(ModelId.SENSOR_MODEL_CONTROLLER);
			wmt.common.components.FileListPanel resource = new wmt.common.components.FileListPanel(desc, control);
			activityReporter = resource;
		} else if (modelId
				== ModelId.SELECTION_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// COMPONENT_SET_VIEW and COMPONENT_MANAGER both request WORKSPACE on PRIMARY, and
			// ALARM_POLICY requests DEVICE_SELECTION_MODEL. All of them exist before the planner
			// is built.
			ComponentSetView componentSetView = (ComponentSetView) this
					.sendDefault(ModelId.COMPONENT_SET_VIEW);
			ProtectionPairManager manager = (ProtectionPairManager) this.sendDefault(ModelId.COMPONENT_MANAGER);
			wmt.common.framework.AlarmPolicy policy = (wmt.common.framework.AlarmPolicy) this
					.sendDefault(ModelId.ALARM_POLICY);
			SessionPanel sessionPanel = (SessionPanel) this
					.send(ModelId.SESSION_PANEL, ServerType.PRIMARY);
			// The terminal pool is taken from the PRIMARY session panel's items and handed to the
			// protection planner. This needs the session panel to be built first.
			ChannelFactory terminalPool = sessionPanel.getChannelFactory();
			// The component manager is passed twice, once for each of two planner parameters.
			ProtectionPlanner protectionPlanner = new ProtectionPlanner(desc, manager, manager, policy, settings, getAddress(),
					terminalPool, getContext());
			// The selection panel gets the same manager object that was passed twice to the
			// planner.
			SelectionPanel selectionPanel = new SelectionPanel(desc, componentSetView, manager, protectionPlanner);
			activityReporter = selectionPanel;
		} else if (modelId
				== ModelId.MULTI_CHANNEL_SENSOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// RADIO_SENSOR_DATA from PRIMARY is the only id this branch requests; the rest comes
			// from the factory's own address, device, terminal and configuration.
			wmt.radiodist.sensormodels.RadioSensorDataModel table = (wmt.radiodist.sensormodels.RadioSensorDataModel) send(ModelId.RADIO_SENSOR_DATA, ServerType.PRIMARY);
			activityReporter = new wmt.radiodist.sensormodels.ManufactureDetailsSensor(desc, getAddress(), getDevice(), getTerminal(),
					null, table, getConfiguration());
		} else if (modelId
				== ModelId.COMPOSITE_NAMER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// COMPONENT_MANAGER is cast to PropertyStore here but to ProtectionPairManager
			// elsewhere, and WORKSPACE is cast to PropertyStore here but to Workspace elsewhere.
			// Each object must be both types.
			wmt.common.framework.PropertyStore components = (wmt.common.framework.PropertyStore) this
					.sendDefault(ModelId.COMPONENT_MANAGER);
			wmt.common.framework.PropertyStore workspace = (wmt.common.framework.PropertyStore) this
					.sendDefault(ModelId.WORKSPACE);
			SiteContext siteContext = (SiteContext) this
					.sendDefault(ModelId.SITE_CONTEXT);
			activityReporter = new CompositeNamer(desc, components, workspace, siteContext);
		} else if (modelId
				== ModelId.NODE_PREFERENCES) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Requests no other id. HISTORY_PANEL and NODE_REGISTER both request this id, each
			// wrapping the same store in its own way.
			ByteArrayStore table = new ByteArrayStore(desc);
			table.setState(new NodePreferencesListener(desc.getName(), getAddress(), self.getDevice(), table));
			activityReporter = table;
		} else if (modelId
				== ModelId.STATUS_INDICATOR_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Needs SELECTION_PANEL and SESSION_PANEL. STATUS_INDICATOR_VIEW and
			// RADIO_PROTECTION_PANEL both build on this model.
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			SessionPanel sessionPanel = (SessionPanel) this
					.sendDefault(ModelId.SESSION_PANEL);
			activityReporter = new StatusIndicatorModel(desc, selectionPanel, sessionPanel);
		} else if (modelId
				== ModelId.STATUS_INDICATOR_VIEW) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			StatusIndicatorModel statusIndicatorModel = (StatusIndicatorModel) this
					.sendDefault(ModelId.STATUS_INDICATOR_MODEL);
			activityReporter = new wmt.common.components.ProtectionTableModel(statusIndicatorModel, desc);
		} else if (modelId
				== ModelId.COMPONENT_OVERVIEW_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			ProtectionPairManager manager = (ProtectionPairManager) this.sendDefault(ModelId.COMPONENT_MANAGER);
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			CircuitModel circuitModel = (CircuitModel) this
					.sendDefault(ModelId.CIRCUIT_MODEL);
			RemoteLaunchMenu managedSensor = (RemoteLaunchMenu) this
					.sendDefault(ModelId.REMOTE_LAUNCH_MENU);
			activityReporter = new wmt.common.components.ComponentListPanel(desc, manager, selectionPanel, circuitModel, managedSensor);
		} else if (modelId
				== ModelId.COMPONENT_MANAGER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// WORKSPACE on PRIMARY already requests DEVICE_SELECTION_MODEL, so that id is asked
			// for twice while this branch runs.
			wmt.common.framework.Workspace workspace = (wmt.common.framework.Workspace) this
					.send(ModelId.WORKSPACE, ServerType.PRIMARY);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			ProtectionPairManager manager = new ProtectionPairManager(desc, workspace, deviceSelectionModel);
			manager.setState(new ComponentManagerCommand(desc.getName(), getAddress(), getDevice(), manager));
			activityReporter = manager;
		} else if (modelId
				== ModelId.ALARM_POLICY) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			activityReporter = new wmt.common.framework.AlarmPolicy(desc, deviceSelectionModel);
		} else if (modelId
				== ModelId.RADIO_CHANNEL_CONTROLLER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The ReadyStateModel gets a fixed service name instead of the descriptor's name used
			// by the other sensors. It also gets the static defaultLogger shared by every factory.
			ProtectionSettingsModel protectionSettingsModel = (ProtectionSettingsModel) this
					.sendDefault(ModelId.UNIT_PROTECTION_SETTINGS);
			wmt.radiodist.sensormodels.ReadyStateModel stateModel =
				new wmt.radiodist.sensormodels.ReadyStateModel(desc, getAddress(), defaultLogger, protectionSettingsModel);
			stateModel.setServiceName("RadioProtectionDiagnosticsSensor");
			stateModel.setRate(5000);
			RadioChannelController channelController = new RadioChannelController(desc,
					protectionSettingsModel, stateModel);
			// The SystemItemPanel is built after the controller because it takes the controller.
			// It then becomes the controller's state, so the two refer to each other.
			SystemItemPanel profileSettings = new SystemItemPanel(desc.getName(), getAddress(), defaultLogger,
					channelController);
			channelController.setState(profileSettings);
			activityReporter = channelController;
		} else if (modelId
				== ModelId.PROTECTION_STATE_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			ProtectionSettingsModel protectionSettingsModel = (ProtectionSettingsModel) this
					.sendDefault(ModelId.UNIT_PROTECTION_SETTINGS);
			// RADIO_PROTECTION_PANEL casts this StateModel to ParameterizedModel, so StateModel
			// must be one.
			wmt.radiodist.sensormodels.StateModel sensorModel =
				new wmt.radiodist.sensormodels.StateModel(desc, protectionSettingsModel, getConfiguration(), defaultLogger);
			sensorModel.setRate(4000);
			activityReporter = sensorModel;
		} else if (modelId
				== ModelId.RADIO_PROTECTION_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			wmt.common.sensormodels.ParameterizedModel sensorModel = (wmt.common.sensormodels.ParameterizedModel) sendDefault(ModelId.PROTECTION_STATE_MODEL);
			RadioChannelController resource = (RadioChannelController) this
					.sendDefault(ModelId.RADIO_CHANNEL_CONTROLLER);
			StatusIndicatorModel statusIndicatorModel = (StatusIndicatorModel) this
					.sendDefault(ModelId.STATUS_INDICATOR_MODEL);
			wmt.radiodist.sensormodels.RadioSensorDataModel radioSensor = (wmt.radiodist.sensormodels.RadioSensorDataModel) this
					.sendDefault(ModelId.RADIO_SENSOR_DATA);
			// Here MODE_COMPONENT comes from PRIMARY, while the other panels request it through
			// sendDefault.
			ModeComponent modeComponent = (ModeComponent) this.send(ModelId.MODE_COMPONENT, ServerType.PRIMARY);
			// The fourth argument is always null here, and a new PanelFactory is created for each
			// panel.
			activityReporter = new wmt.common.components.SensorPanel(desc, sensorModel, resource, null,
					statusIndicatorModel, radioSensor, new wmt.common.components.PanelFactory(), modeComponent);
		} else if (modelId == ModelId.WORKSPACE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// DEVICE_SELECTION_MODEL comes from PRIMARY. RADIO_SENSOR_DATA, requested next through
			// sendDefault, asks for DEVICE_SELECTION_MODEL on PRIMARY once more.
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this.send(ModelId.DEVICE_SELECTION_MODEL, ServerType.PRIMARY);
			wmt.radiodist.sensormodels.RadioSensorDataModel sensorModel = (wmt.radiodist.sensormodels.RadioSensorDataModel) this
					.sendDefault(ModelId.RADIO_SENSOR_DATA);
			wmt.common.framework.Workspace workspace = new wmt.common.framework.Workspace(desc,
					deviceSelectionModel, sensorModel);
			PluginListTask updater = new PluginListTask(desc.getName(), getConfiguration(), getAddress(),
					getDevice(), workspace, settings);
			// the updater is registered in both of its listener roles
			workspace.attachListener((wmt.common.framework.Marker2) updater);
			workspace.setState(updater);
			activityReporter = workspace;
		} else if (modelId
				== ModelId.TOGGLE_COMPONENT) {
			activityReporter = new wmt.common.framework.ToggleComponent(cardDescriptor, getConfiguration());
		} else if (modelId == ModelId.REPORTS) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory cf = this;
			// The as-built CSV report is fetched through a WorkerControllerProvider wrapping this factory.
			// The helpdesk bundle is offered as a second entry in the same selector.
			WorkerControllerProvider gen = new WorkerControllerProvider(cf);
			String name = "AsBuiltReport.csv";
			SessionPanel session = (SessionPanel) this
					.sendDefault(ModelId.SESSION);
			// createHelpdeskBundle builds a new chain for this selector with its own
			// ComponentSupplier, separate from the WorkerControllerProvider used by the CSV fetch.
			TaskChain helpdeskBundle = cf.createHelpdeskBundle(desc);
			RemoteFetchTask fes = new RemoteFetchTask(desc, name, session, gen);
			ReportEntry repEntry = new ReportEntry(fes, "As-built report (CSV format)", FileType.CSV);
			ReportEntry repEntry2 = new ReportEntry(helpdeskBundle, "Helpdesk Report", FileType.DAT);
			ReportSelector chooser = new ReportSelector(desc, new ReportEntry[]{repEntry, repEntry2});
			activityReporter = chooser;
		} else if (modelId
				== ModelId.ADDRESS_BOOK) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// TableRowsState reads and writes the book's rows and calls any row it ignores "Remote
			// address". REMOTE_LAUNCH_MENU requests this id.
			AddressBook addressBook = new AddressBook(desc);
			addressBook.setState(new TableRowsState(desc.getName(), getAddress(), self.getDevice(),
					addressBook));
			activityReporter = addressBook;
		} else if (modelId
				== ModelId.REMOTE_LAUNCH_MENU) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			AddressBook addressBook = (AddressBook) this
					.sendDefault(ModelId.ADDRESS_BOOK);
			activityReporter = new RemoteLaunchMenu(desc, addressBook);
		} else if (modelId
				== ModelId.SENSOR_REQUEST) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// STATUS_RULE brings in KEY_HOLDER and TERMINAL_LOGIN. Those two branches and this one
			// each create their own PollingSensor from the same address and device.
			StatusRule statusRule = (StatusRule) this
					.sendDefault(ModelId.STATUS_RULE);
			wmt.radiodist.sensormodels.PollingSensor converter =
				new wmt.radiodist.sensormodels.PollingSensor(getAddress(), getDevice());
			activityReporter = new SensorRequest(converter, statusRule, desc);
		} else if (modelId
				== ModelId.KEY_HOLDER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			KeyHolder keyHolder = new KeyHolder(new wmt.radiodist.sensormodels.PollingSensor(getAddress(),
					getDevice()), desc);
			keyHolder.setState(new TributaryLogCommand(desc.getName(), getAddress(), getDevice(), keyHolder));
			activityReporter = keyHolder;
		} else if (modelId
				== ModelId.STATUS_RULE) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			KeyHolder keyHolder = (KeyHolder) this
					.sendDefault(ModelId.KEY_HOLDER);
			TerminalLogin terminalLogin = (TerminalLogin) this
					.sendDefault(ModelId.TERMINAL_LOGIN);
			activityReporter = new StatusRule(terminalLogin, keyHolder, desc);
		} else if (modelId
				== ModelId.TERMINAL_LOGIN) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			activityReporter = new TerminalLogin(new wmt.radiodist.sensormodels.PollingSensor(getAddress(), getDevice()),
					desc);
		} else if (modelId
				== ModelId.SENSOR_MODEL_PRESENTER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			activityReporter = new SensorModelPresenter(new wmt.radiodist.sensormodels.PollingSensor(getAddress(), getDevice()), desc);
		} else if (modelId
				== ModelId.SENSORS_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SessionPanel session = (SessionPanel) this
					.sendDefault(ModelId.SESSION_PANEL);
			// The status panel is an EmptyStatusPanel around a NamedItem with an empty name.
			activityReporter = new SensorsModelImpl(desc, getContext(), session, getDevice(), new EmptyStatusPanel(new wmt.common.framework.NamedItem("")));
		} else if (modelId
				== ModelId.COMPONENT_SET_VIEW) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The connector is read from the PRIMARY session panel before the view is built, as in
			// SELECTION_PANEL.
			ChannelFactory connector = ((SessionPanel) this
					.send(ModelId.SESSION_PANEL, ServerType.PRIMARY)).getChannelFactory();
			wmt.common.framework.Workspace workspace = (wmt.common.framework.Workspace) this
					.send(ModelId.WORKSPACE, ServerType.PRIMARY);
			// The same workspace object fills two constructor parameters.
			ComponentSetView componentSetView =
				new ComponentSetView(desc, connector, workspace, workspace, getAddress(), getContext(), getConfiguration());
			activityReporter = componentSetView;
		} else if (modelId
				== ModelId.CONFIGURATION_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// MULTI_SENSOR_MODEL is built as a MultiSensorModel and cast here to
			// ComponentStateModel, as it is in SOFTWARE_LOADER and SOFTWARE_TABLE_PANEL, so it
			// must be of that type.
			wmt.common.sensormodels.ComponentStateModel productMonitor = (wmt.common.sensormodels.ComponentStateModel) this
					.sendDefault(ModelId.MULTI_SENSOR_MODEL);
			activityReporter = new ConfigurationModel(getAddress(), productMonitor, desc);
		} else if (modelId
				== ModelId.SOFTWARE_LOADER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// CONFIGURATION_MODEL already requests MULTI_SENSOR_MODEL, and this branch asks for it
			// again for the loader.
			SessionPanel sessionPanel = (SessionPanel) this
					.sendDefault(ModelId.SESSION);
			ConfigurationModel configurationModel = (ConfigurationModel) this
					.sendDefault(ModelId.CONFIGURATION_MODEL);
			wmt.common.sensormodels.ComponentStateModel sensorModel = (wmt.common.sensormodels.ComponentStateModel) this
					.sendDefault(ModelId.MULTI_SENSOR_MODEL);
			activityReporter = new SoftwareLoader(sessionPanel, configurationModel, sensorModel, desc);
		} else if (modelId
				== ModelId.SOFTWARE_TABLE_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Brings in the software loader chain and STATUS_RULE, so the login and key holder
			// models are built along with the component sensors.
			wmt.common.sensormodels.ComponentStateModel sensorModel = (wmt.common.sensormodels.ComponentStateModel) this
					.sendDefault(ModelId.MULTI_SENSOR_MODEL);
			wmt.radiodist.sensormodels.ComponentSensorModel softwareSensor = (wmt.radiodist.sensormodels.ComponentSensorModel) this
					.sendDefault(ModelId.COMPONENT_SENSOR_MODEL);
			SoftwareLoader loader = (SoftwareLoader) this
					.sendDefault(ModelId.SOFTWARE_LOADER);
			StatusRule chain = (StatusRule) this
					.sendDefault(ModelId.STATUS_RULE);
			activityReporter = new wmt.common.components.SoftwareTablePanel(desc, loader, sensorModel, softwareSensor, chain);
		} else if (modelId
				== ModelId.MULTI_SENSOR_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// COMPONENT_SET_VIEW, RADIO_SENSOR_DATA from PRIMARY, and TOGGLE_COMPONENT inside the
			// argument list are requested in that order.
			ComponentSetView componentSetView = (ComponentSetView) this
					.sendDefault(ModelId.COMPONENT_SET_VIEW);
			wmt.radiodist.sensormodels.RadioSensorDataModel table = (wmt.radiodist.sensormodels.RadioSensorDataModel) this.send(ModelId.RADIO_SENSOR_DATA, ServerType.PRIMARY);
			wmt.radiodist.sensormodels.MultiSensorModel sensor = new wmt.radiodist.sensormodels.MultiSensorModel(desc, getAddress(),
					getDevice(), componentSetView, table, (wmt.common.framework.ToggleComponent) this
									.sendDefault(ModelId.TOGGLE_COMPONENT));
			sensor.setServiceName(desc.getName());
			sensor.setRate(5000);
			activityReporter = sensor;
		} else if (modelId
				== ModelId.COMPONENT_SENSOR_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory cf = this;
			// Depends only on COMPONENT_SET_VIEW. CONFIG_BACKUP, SOFTWARE_TABLE_PANEL and the
			// helpdesk bundle all request it.
			ComponentSetView sys = (ComponentSetView) this
					.sendDefault(ModelId.COMPONENT_SET_VIEW);
			wmt.radiodist.sensormodels.ComponentSensorModel softwareSensor = new wmt.radiodist.sensormodels.ComponentSensorModel(desc,
					getAddress(), getDevice(), sys);
			softwareSensor.setServiceName(desc.getName());
			softwareSensor.setRate(5000);
			activityReporter = softwareSensor;
		} else if (modelId
				== ModelId.SESSION) {
			// SESSION is not a model of its own. It returns whatever SESSION_PANEL resolves to
			// through sendDefault, so callers asking for either id get the object that resolution
			// gives.
			activityReporter = sendDefault(ModelId.SESSION_PANEL);
		} else if (modelId
				== ModelId.EVENT_BROWSER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// ALARM_LOG is built first, with its workspace, namer and collector, and then
			// HISTORY_PANEL, SITE_CONTEXT and SESSION from PRIMARY. The mode's isActive flag goes
			// straight to the browser.
			AlarmLog table = (AlarmLog) this
					.sendDefault(ModelId.ALARM_LOG);
			HistoryPanel historyPanel = (HistoryPanel) this.send(ModelId.HISTORY_PANEL, ServerType.PRIMARY);
			SiteContext siteContext =
				(SiteContext) this
							.send(ModelId.SITE_CONTEXT, ServerType.PRIMARY);
			SessionPanel session = (SessionPanel) this
					.send(ModelId.SESSION, ServerType.PRIMARY);
			activityReporter = new wmt.common.components.EventBrowser(desc, getConfiguration(), table, historyPanel,
					siteContext, session, getMode().isActive());
		} else if (modelId
				== ModelId.STATE_MACHINE_HOLDER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Unlike the device-backed holders, the panel takes no device, only the name, the
			// address and the holder.
			wmt.common.framework.ValueHolder alarmUsedItems = new wmt.common.framework.ValueHolder(
					desc);
			StateMachinePanel panel = new StateMachinePanel(desc.getName(), getAddress(), alarmUsedItems);
			alarmUsedItems.setState(panel);
			activityReporter = alarmUsedItems;
		} else if (modelId
				== ModelId.CONTROLLER_HOLDER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			wmt.common.framework.ValueHolder valueHolder = new wmt.common.framework.ValueHolder(
					desc);
			ConfigurationStateMachine controller = new ConfigurationStateMachine(desc.getName(), getAddress(), valueHolder);
			valueHolder.setState(controller);
			activityReporter = valueHolder;
		} else if (modelId
				== ModelId.ALARM_LOG) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// COMPOSITE_NAMER on PRIMARY brings in COMPONENT_MANAGER, WORKSPACE and SITE_CONTEXT,
			// while EVENT_COLLECTOR requests nothing further. EVENT_BROWSER and the helpdesk
			// bundle both depend on this id.
			wmt.common.framework.Workspace workspace = (wmt.common.framework.Workspace) this
					.send(ModelId.WORKSPACE, ServerType.PRIMARY);
			CompositeNamer namer = (CompositeNamer) this
					.send(ModelId.COMPOSITE_NAMER, ServerType.PRIMARY);
			wmt.radiodist.sensormodels.OidEventCollector collector = (wmt.radiodist.sensormodels.OidEventCollector) this
					.sendDefault(ModelId.EVENT_COLLECTOR);
			activityReporter = new AlarmLog(desc, workspace, collector, namer);
		} else if (modelId
				== ModelId.HELPDESK_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Both dependencies come from SECONDARY. The bundle is built from cardDescriptor,
			// which is the same descriptor as desc.
			ComponentSetView connections = (ComponentSetView) this
					.send(ModelId.COMPONENT_SET_VIEW, ServerType.SECONDARY);
			SensorRequest sensorModel = (SensorRequest) this
					.send(ModelId.SENSOR_REQUEST, ServerType.SECONDARY);
			TaskChain savedSettings = this.createHelpdeskBundle(cardDescriptor);
			wmt.common.components.HelpdeskSaver node = new wmt.common.components.HelpdeskSaver(connections, savedSettings, sensorModel,
					desc);
			activityReporter = node;
		} else if (modelId
				== ModelId.INTERFACE_SETTINGS_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this
					.sendDefault(ModelId.INTERFACE_ADDRESS_MODEL);
			// MTU_OPTION and SETTINGS_MODEL request nothing further; INTERFACE_ADDRESS_MODEL
			// brings in the interface registry chain.
			FlagSettings mtuChoice = (FlagSettings) this
					.sendDefault(ModelId.MTU_OPTION);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			SettingsModel2 settingsModel2 = (SettingsModel2) this
					.sendDefault(ModelId.SETTINGS_MODEL);
			activityReporter = new wmt.common.components.InterfaceConfigPanel(desc, interfaceAddressModel, mtuChoice, deviceSelectionModel,
					settingsModel2);
		} else if (modelId
				== ModelId.DHCP_SERVER_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this
					.sendDefault(ModelId.INTERFACE_ADDRESS_MODEL);
			DhcpServerPanel serverPanel = new DhcpServerPanel(desc, interfaceAddressModel);
			// The listener gets the panel's text rather than the panel itself.
			serverPanel.setState(new ComponentBatch(desc.getName(), getAddress(), self.getDevice(),
					serverPanel.getText()));
			activityReporter = serverPanel;
		} else if (modelId
				== ModelId.TRIBUTARY_ENTRY) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Both dependencies come from SECONDARY. INTERFACE_ADDRESS_MODEL itself requests
			// INTERFACE_REGISTRY again, so that id is asked for twice here.
			InterfaceRegistry localRoutes = (InterfaceRegistry) this
					.send(ModelId.INTERFACE_REGISTRY, ServerType.SECONDARY);
			InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this
					.send(ModelId.INTERFACE_ADDRESS_MODEL, ServerType.SECONDARY);
			RouteTable tributaryEntry = new RouteTable(localRoutes, interfaceAddressModel, desc);
			tributaryEntry.setState(new StaticRouteTask(desc.getName(), getAddress(), self.getDevice(),
					tributaryEntry));
			activityReporter = tributaryEntry;
		} else if (modelId
				== ModelId.STATIC_ROUTE_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			RouteTable tributaryRoute = (RouteTable) this
					.sendDefault(ModelId.TRIBUTARY_ENTRY);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			activityReporter = new wmt.common.components.RouteTable(desc, tributaryRoute, deviceSelectionModel);
		} else if (modelId
				== ModelId.DEVICE_SELECTION_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Requests no other id; its state is a TerminalModuleConfig listener. Nearly every
			// chain in this method reaches it: WORKSPACE, RADIO_SENSOR_DATA, COMPONENT_MANAGER,
			// ALARM_POLICY, the circuit models and the route and interface panels.
			DeviceSelectionModel resource = new DeviceSelectionModel(desc);
			resource.setState(new TerminalModuleConfig(desc.getName(), getAddress(), self.getDevice(), resource));
			activityReporter = resource;
		} else if (modelId
				== ModelId.TRAP_RECEIVER_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// Requests no other id. TRAP_RECEIVER_PANEL asks for it on SECONDARY.
			ItemListModel receiverModel = new ItemListModel(desc);
			TrapDestinationsTable trapTable = new TrapDestinationsTable(desc.getName(), getAddress(), self.getDevice(),
					receiverModel);
			receiverModel.setState(trapTable);
			activityReporter = receiverModel;
		} else if (modelId
				== ModelId.TRAP_RECEIVER_PANEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			ItemListModel receiverModel2 = (ItemListModel) this
					.send(ModelId.TRAP_RECEIVER_MODEL, ServerType.SECONDARY);
			activityReporter = new wmt.common.components.TrapDestinationTable(receiverModel2, desc);
		} else if (modelId
				== ModelId.SETTINGS_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SettingsModel2 model = new SettingsModel2(desc);
			model.setState(new SettingsListener(desc.getName(), getAddress(), self.getDevice(), model));
			activityReporter = model;
		} else if (modelId
				== ModelId.INTERFACE_ADDRESS_MODEL) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The interface registry is requested from the SECONDARY server, as it is in
			// TRIBUTARY_ENTRY.
			InterfaceRegistry interfaceRegistry = (InterfaceRegistry) this
					.send(ModelId.INTERFACE_REGISTRY, ServerType.SECONDARY);
			// The model is built after the registry because it takes the registry. The
			// IpInterfaceTable listener is then bound to the model.
			InterfaceAddressModel interfaceAddressModel = new InterfaceAddressModel(desc, interfaceRegistry);
			IpInterfaceTable ipInterfaceTable = new IpInterfaceTable(desc.getName(), getAddress(), getDevice(),
					interfaceAddressModel);
			interfaceAddressModel.setState(ipInterfaceTable);
			activityReporter = interfaceAddressModel;
		} else if (modelId
				== ModelId.ETHERNET_STATISTICS_SENSOR) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			// The object is a UnitProtectionIpAddressSensor, which UNIT_PROTECTION_SETTINGS
			// requests under this id. It shares the static defaultLogger.
			wmt.radiodist.sensormodels.UnitProtectionIpAddressSensor ethernetStatisticsSensor = new wmt.radiodist.sensormodels.UnitProtectionIpAddressSensor(desc,
					getConfiguration(), defaultLogger);
			ethernetStatisticsSensor.setServiceName(desc.getName());
			// Ethernet statistics poll at rate 1000.
			ethernetStatisticsSensor.setRate(1000);
			activityReporter = ethernetStatisticsSensor;

		} else if (modelId
				== ModelId.UNIT_PROTECTION_SETTINGS) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			ProtectionPairManager manager = (ProtectionPairManager) this.sendDefault(ModelId.COMPONENT_MANAGER);
			wmt.radiodist.sensormodels.UnitProtectionIpAddressSensor sensorModel = (wmt.radiodist.sensormodels.UnitProtectionIpAddressSensor) this
					.sendDefault(ModelId.ETHERNET_STATISTICS_SENSOR);
			DeviceSelectionModel deviceSelectionModel = (DeviceSelectionModel) this
					.sendDefault(ModelId.DEVICE_SELECTION_MODEL);
			// Unit protection settings depend on the component manager, the Ethernet statistics
			// sensor and the device selection model. The current mode is passed in as well.
			IduPartnerController unitProtectionSettings = new IduPartnerController(desc, getMode(), getAddress(),
					manager, sensorModel, deviceSelectionModel);
			// The ProtectionModeSetting is built from the finished controller and only then set as
			// its state.
			ProtectionModeSetting setting = new ProtectionModeSetting(desc.getName(), getAddress(), getDevice(),
					unitProtectionSettings);
			unitProtectionSettings.setState(setting);
			activityReporter = unitProtectionSettings;
		} else if (modelId
				== ModelId.DATA_SOURCE_CONTROLLER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			IndexedDataSource sensor = (IndexedDataSource) this
					.sendDefault(ModelId.INDEXED_DATA_SOURCE);
			AccessSettings controller = new AccessSettings(desc, sensor);
			activityReporter = controller;
		} else if (modelId
				== ModelId.unitProtectionCapabilityModel) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			IndexedDataSource sensor = (IndexedDataSource) this
					.sendDefault(ModelId.INDEXED_DATA_SOURCE);
			// The protection types the unit offers, from its capability table.
			activityReporter = new IdListPanel(desc, sensor);
		} else if (modelId
				== ModelId.MTU_OPTION) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			FlagSettings mtuChoice = new FlagSettings(desc);
			mtuChoice.setState(new MtuEnabledSetting(desc.getName(), getAddress(), self.getDevice(), mtuChoice));
			activityReporter = mtuChoice;
		} else if (modelId
				== ModelId.CHANNEL_LICENCE_MANAGER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			SessionPanel session = (SessionPanel) this
					.sendDefault(ModelId.SESSION_PANEL);
			SelectionPanel selectionPanel = (SelectionPanel) this
					.sendDefault(ModelId.SELECTION_PANEL);
			// The circuit model and statistics sensor are requested only when licensing is
			// enabled. Otherwise an EmptyPortModel is returned and neither dependency is built on
			// this path. The session and selection panels are requested in both cases.
			if (self.getMode().isLineFacing()) {
				CircuitModel circuitModel = (CircuitModel) this
						.sendDefault(ModelId.CIRCUIT_MODEL);
				wmt.common.sensormodels.AbstractSensorModel2
						mccSensor = (wmt.common.sensormodels.AbstractSensorModel2) this
						.sendDefault(ModelId.STATISTICS_SENSOR);
				activityReporter =
						new ChannelLicenceManager(desc, selectionPanel, session, circuitModel, mccSensor);
			} else {
				activityReporter = new EmptyPortModel(desc);
			}
		} else if (modelId
				== ModelId.NODE_REGISTER) {
			wmt.common.framework.Descriptor desc = cardDescriptor;
			TerminalModelFactory self = this;
			ByteArrayStore table = (ByteArrayStore) this
					.sendDefault(ModelId.NODE_PREFERENCES);
			PointerRegister nodeRegister = new PointerRegister(desc, table);
			activityReporter = nodeRegister;

		}
		// This stays null when no branch matched.
		return activityReporter;
	}

	/**
	 * Builds a SectionPanel of the given kind. It pulls eight shared models through sendDefault,
	 * so requesting any section id also builds the selection panel, circuit model, mode component,
	 * connection registry, statistics sensor, circuit type receiver, session panel and pair group
	 * calculator.
	 */
	private wmt.common.framework.ActivityReporter createCompositeComponent(wmt.common.framework.Descriptor desc, wmt.common.framework.SectionKind kind) {
		// Requests run in a fixed order. CIRCUIT_MODEL's own build asks for SELECTION_PANEL again,
		// and CONNECTION_REGISTRY and PAIR_GROUP_CALCULATOR each ask for CIRCUIT_MODEL once more.
		SelectionPanel selectionPanel = (SelectionPanel) this
				.sendDefault(ModelId.SELECTION_PANEL);
		CircuitModel circuitModel = (CircuitModel) this
				.sendDefault(ModelId.CIRCUIT_MODEL);
		ModeComponent modeComponent = (ModeComponent) this
				.sendDefault(ModelId.MODE_COMPONENT);
		wmt.common.app.ConnectionRegistry registry = (wmt.common.app.ConnectionRegistry) this
				.sendDefault(ModelId.CONNECTION_REGISTRY);
		wmt.common.sensormodels.AbstractSensorModel2 mccSensor = (wmt.common.sensormodels.AbstractSensorModel2) this
				.sendDefault(ModelId.STATISTICS_SENSOR);
		CircuitTypeReceiver circuitTypeReceiver = (CircuitTypeReceiver) this
				.sendDefault(ModelId.CIRCUIT_TYPE_RECEIVER);
		SessionPanel sessionPanel = (SessionPanel) this
				.sendDefault(ModelId.SESSION_PANEL);
		PairGroupCalculator pairGroupCalculator = (PairGroupCalculator) this
				.sendDefault(ModelId.PAIR_GROUP_CALCULATOR);
		// The constructor's argument order differs from the request order: mccSensor comes before
		// the registry, and the section kind before the pair group calculator.
		return new wmt.common.components.ConnectableComponentsPanel(selectionPanel, circuitModel, modeComponent, mccSensor,
				registry, circuitTypeReceiver, sessionPanel, kind, pairGroupCalculator, desc);
	}

	/**
	 * Builds a new helpdesk TaskChain on every call, shared by REPORTS and HELPDESK_PANEL. The
	 * chain runs ten exports into "helpdesk.dat": four named remote fetches, the as-built CSV, two
	 * settings exports, the log archive, history data and the alarm log as CSV.
	 */
	private TaskChain createHelpdeskBundle(wmt.common.framework.Descriptor desc) {
		// SESSION resolves through SESSION_PANEL. ALARM_LOG, requested last, is used only by the
		// final EventLogCsvExporter.
		SessionPanel session = (SessionPanel) this
				.sendDefault(ModelId.SESSION);
		// Each bundle gets its own ComponentSupplier, shared by its five fetch tasks.
		ComponentSupplier supplier = new ComponentSupplier(this);
		wmt.radiodist.sensormodels.ComponentSensorModel softwareSensor = (wmt.radiodist.sensormodels.ComponentSensorModel) this
				.send(ModelId.COMPONENT_SENSOR_MODEL, ServerType.PRIMARY);
		InterfaceAddressModel interfaceAddressModel = (InterfaceAddressModel) this.send(ModelId.INTERFACE_ADDRESS_MODEL, ServerType.PRIMARY);
		AlarmLog table = (AlarmLog) this
				.sendDefault(ModelId.ALARM_LOG);
		// The array order is the export order into "helpdesk.dat": four five-argument fetches,
		// then the four-argument AsBuiltReport.csv fetch, which REPORTS also offers on its own.
		Exportable expTasks[] = new Exportable[] {
				new RemoteFetchTask(desc, "syslst", "syslst.txt", session, supplier),
				new RemoteFetchTask(desc, "cfg-active", "cfg-active.txt", session, supplier),
				new RemoteFetchTask(desc, "cfg-inactive", "cfg-inactive.txt", session, supplier),
				new RemoteFetchTask(desc, "logread", "logread.txt", session, supplier),
				new RemoteFetchTask(desc, "AsBuiltReport.csv", session, supplier),
				new SettingsExportSource(desc, interfaceAddressModel, softwareSensor, true),
				new SettingsExportSource(desc, interfaceAddressModel, softwareSensor, false),
				new LogArchiveExport(desc),
				new HistoryDataExporter(desc, getConfiguration()),
				new EventLogCsvExporter(desc, table)
		};
		return new TaskChain(desc, expTasks, "helpdesk.dat");
	}
}
