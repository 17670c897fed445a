/*
 * Defines the fixed set of identifiers used to name terminal models and sensors, each a ModelId
 * wrapping a name string. Instances come only from this class's private constructor, so the public
 * constants are the whole usable set. Some constants are aliases that hold the very same object as
 * an earlier constant, so comparing with == matches both names, while equals and hashCode compare
 * the wrapped name. SensorModelFactory picks its branches with ==, so these shared instances
 * decide which builder a request reaches.
 */
package unnamed;

/**
 * Final, with only a private constructor, so no subclass or outside code can add identifiers; a
 * new one has to be added here as a constant.
 */
public final class ModelId {

	/**
	 * Never null: every constructor call in this class passes a string literal, which lets equals,
	 * hashCode and toString use it without checks.
	 */
	private final String name;

    /**
     * Private, so each constant is created exactly once, when the class initializes, and reference
     * comparisons elsewhere can rely on that single object.
     */
    private ModelId( String name ) {
		this.name = name;
	}

	/**
	 * Returns the wrapped name unchanged, so dhcpModel prints as DHCPModel rather than as its
	 * field name.
	 */
	public final String toString() {
		return name;
	}

	/**
	 * Two identifiers are equal when their names match exactly. An alias such as CIRCUIT_MODEL is
	 * the same object as circuitModel and passes the first check; two separate instances carrying
	 * the same name would also be equal.
	 */
	public final boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( !( obj instanceof ModelId ) ) {
			return false;
		}
		ModelId other = ( ModelId ) obj;
		// String.equals is case sensitive: an identifier named DhcpModel would not equal
		// dhcpModel, whose name is DHCPModel.
		if ( !name.equals( other.name ) ) {
			return false;
		}
		return true;
	}

	/**
	 * Uses only the name's hash, matching equals, so an alias and its target always land in the
	 * same hash bucket.
	 */
	public final int hashCode() {
		return name.hashCode();
	}

	/**
	 * Constants are initialized in textual order when the class loads. Each alias further down
	 * copies a reference from a constant declared earlier, so it must stay below the constant it
	 * names; an alias placed above its target would read the field before it is set.
	 */
	public static final ModelId activeLicenseModel = new ModelId( "ActiveLicenseModel" );

	public static final ModelId activeLicensePathLicensesSensor = new ModelId( "ActiveLicensePathLicensesSensor" );

	public static final ModelId activeLicenseStatusSensor = new ModelId( "ActiveLicenseStatusSensor" );

	public static final ModelId alarmActionModel = new ModelId( "AlarmActionModel" );

	// Identifiers created in a static block are built but never kept in a field.
	static {
		new ModelId( "AlarmActionViewModel" );
	}

	/**
	 * SensorModelFactory builds this id as a ValueSource4 holding a DynamicAlarmPanel for the NCC
	 * card type, and its problem-status branch fetches it through sendDefault and casts the result
	 * to CvLookup.
	 */
	public static final ModelId alarmDefinitionsModel = new ModelId( "AlarmDefinitionsModel" );

	public static final ModelId alarmIsUsedModel = new ModelId( "AlarmIsUsedModel" );

	public static final ModelId alarmLogSensor = new ModelId( "AlarmLogSensor" );

	public static final ModelId alarmLogViewModel = new ModelId( "AlarmLogViewModel" );

	/**
	 * Selects SensorModelFactory's SeverityMonitor branch; SEVERITY_MONITOR below is the same
	 * object, so a request made under that name builds the same monitor.
	 */
	public static final ModelId alarmSeveritySensor = new ModelId( "AlarmSeveritySensor" );

	/**
	 * Requested by two SensorModelFactory branches and cast to AlarmStatusModel in both: the
	 * severity branch asks with ServerType.LOCAL_ONLY, the problem-status branch through
	 * sendDefault.
	 */
	public static final ModelId alarmStatusSensor = new ModelId( "AlarmStatusSensor" );

	public static final ModelId alarmTreeModel = new ModelId( "AlarmTreeModel" );

	public static final ModelId allAlarmActionsModel = new ModelId( "AllAlarmActionsModel" );

	public static final ModelId allComponentsModel = new ModelId( "AllComponentsModel" );

	public static final ModelId atpcActiveModel = new ModelId( "AtpcActiveModel" );

	public static final ModelId atpcModel = new ModelId( "AtpcModel" );

	static {
		new ModelId( "AtpcTxPowerSensor" );
	}

	public static final ModelId auxCircuitViewModel = new ModelId( "AuxCircuitViewModel" );

	public static final ModelId auxPortAsyncCapabilityModel = new ModelId( "AuxPortAsyncCapabilityModel" );

	public static final ModelId auxPortDiagnosticsModel = new ModelId( "AuxPortDiagnosticsModel" );

	public static final ModelId auxPortDiagnosticsViewModel = new ModelId( "AuxPortDiagnosticsViewModel" );

	public static final ModelId auxPortFunctionCircuitModel = new ModelId( "AuxPortFunctionCircuitModel" );

	public static final ModelId auxPortFunctionModel = new ModelId( "AuxPortFunctionModel" );

	public static final ModelId auxPortModel = new ModelId( "AuxPortModel" );

	public static final ModelId auxPortNumberOfPortsModel = new ModelId( "AuxPortNumberOfPortsModel" );

	public static final ModelId auxPortStatusModel = new ModelId( "AuxPortStatusModel" );

	public static final ModelId auxPortViewModel = new ModelId( "AuxPortViewModel" );

	public static final ModelId backupViewModel = new ModelId( "BackupViewModel" );

	public static final ModelId busLoopbackModel = new ModelId( "BusLoopbackModel" );

	public static final ModelId busLoopbackViewModel = new ModelId( "BusLoopbackViewModel" );

	public static final ModelId busTributaryDiagnosticsModel = new ModelId( "BusTributaryDiagnosticsModel" );

	public static final ModelId busTributaryDiagnosticsViewModel = new ModelId( "BusTributaryDiagnosticsViewModel" );

	public static final ModelId busTributaryModel = new ModelId( "BusTributaryModel" );

	public static final ModelId busTributaryStatusModel = new ModelId( "BusTributaryStatusModel" );

	public static final ModelId busTributaryViewModel = new ModelId( "BusTributaryViewModel" );

	static {
		new ModelId( "CableAgcSensor" );
	}

	public static final ModelId capabilityModel = new ModelId( "CapabilityModel" );

	public static final ModelId circuitBundleMaker = new ModelId( "CircuitBundleMaker" );

	public static final ModelId circuitCapacityModel = new ModelId( "CircuitCapacityModel" );

	public static final ModelId circuitModel = new ModelId( "CircuitModel" );

	public static final ModelId circuitTreeModelManager = new ModelId( "CircuitTreeModelManager" );

	public static final ModelId circuitTypeCapabilitiesModel = new ModelId( "CircuitTypeCapabilitiesModel" );

	public static final ModelId circuitTypeModel = new ModelId( "CircuitTypeModel" );

	public static final ModelId circuitViewModel = new ModelId( "CircuitViewModel" );

	public static final ModelId combinedDiagnosticViewModel = new ModelId( "CombinedDiagnosticViewModel" );

	public static final ModelId connectableDetailsModel = new ModelId( "ConnectableDetailsModel" );

	public static final ModelId conversionDependentsModel = new ModelId( "ConversionDependentsModel" );

	public static final ModelId customerInfoModel = new ModelId( "CustomerInfoModel" );

	static {
		new ModelId( "DacEsPerformanceViewModel" );
	}

	public static final ModelId dacSmxPluginViewModel = new ModelId( "DacSmxPluginViewModel" );

	public static final ModelId dateTimeModel = new ModelId( "DateTimeModel" );

	public static final ModelId dateTimeSensor = new ModelId( "DateTimeSensor" );

	public static final ModelId detectedPhysicalComponentsSensor = new ModelId( "DetectedPhysicalComponentsSensor" );

	public static final ModelId diagnosticViewModel = new ModelId( "DiagnosticViewModel" );

	/**
	 * Its name is written DHCPModel in capitals, unlike the camel case of its field;
	 * DHCP_SERVER_PANEL is an alias of this object.
	 */
	public static final ModelId dhcpModel = new ModelId( "DHCPModel" );

	public static final ModelId dualOduProtectionModel = new ModelId( "DualOduProtectionModel" );

	public static final ModelId ethernetCapacityCapabilitiesModel = new ModelId( "EthernetCapacityCapabilitiesModel" );

	public static final ModelId ethernetCapacityModel = new ModelId( "EthernetCapacityModel" );

	public static final ModelId ethernetChannelMbpsModel = new ModelId( "EthernetChannelMbpsModel" );

	public static final ModelId ethernetChannelModel = new ModelId( "EthernetChannelModel" );

	public static final ModelId ethernetChannelSize = new ModelId( "EthernetChannelSize" );

	public static final ModelId ethernetChannelViewModel = new ModelId( "EthernetChannelViewModel" );

	public static final ModelId ethernetChannelVlanModel = new ModelId( "EthernetChannelVlanModel" );

	public static final ModelId ethernetChannelVlanTaggingViewModel = new ModelId( "EthernetChannelVlanTaggingViewModel" );

	static {
		new ModelId( "EthernetDaySensor" );
	}

	public static final ModelId ethernetHistoryModel = new ModelId( "EthernetHistoryModel" );

	public static final ModelId ethernetLinkAggGroupModel = new ModelId( "EthernetLinkAggGroupModel" );

	static {
		new ModelId( "EthernetMacAddressModel" );
	}

	static {
		new ModelId( "EthernetMacAddressViewModel" );
	}

	public static final ModelId ethernetMaxPacketSizeModel = new ModelId( "EthernetMaxPacketSizeModel" );

	public static final ModelId ethernetOptionModel = new ModelId( "EthernetOptionModel" );

	static {
		new ModelId( "EthernetPerformanceSmootherModel" );
	}

	public static final ModelId ethernetPortFaultStatusViewModel = new ModelId( "EthernetPortFaultStatusViewModel" );

	public static final ModelId ethernetPortMaxPacketSizeModel = new ModelId( "EthernetPortMaxPacketSizeModel" );

	public static final ModelId ethernetPortModel = new ModelId( "EthernetPortModel" );

	public static final ModelId ethernetPortStatusSensor = new ModelId( "EthernetPortStatusSensor" );

	public static final ModelId ethernetPortViewModel = new ModelId( "EthernetPortViewModel" );

	static {
		new ModelId( "EthernetQHourSensor" );
	}

	public static final ModelId ethernetRstpBridgeModel = new ModelId( "EthernetRstpBridgeModel" );

	public static final ModelId ethernetRstpCapabilityModel = new ModelId( "EthernetRstpCapabilityModel" );

	public static final ModelId ethernetRstpChannelModel = new ModelId( "EthernetRstpChannelModel" );

	public static final ModelId ethernetRstpPortModel = new ModelId( "EthernetRstpPortModel" );

	public static final ModelId ethernetRstpPortStatusSensor = new ModelId( "EthernetRstpPortStatusSensor" );

	public static final ModelId ethernetRstpStatusBridgeIdSensor = new ModelId( "EthernetRstpStatusBridgeIdSensor" );

	public static final ModelId ethernetRstpStatusBridgeSensor = new ModelId( "EthernetRstpStatusBridgeSensor" );

	public static final ModelId ethernetRstpViewModel = new ModelId( "EthernetRstpViewModel" );

	static {
		new ModelId( "EthernetRstpStatusViewModel" );
	}
	
	public static final ModelId ethernetSwitchModel = new ModelId( "EthernetSwitchModel" );

	public static final ModelId ethernetTCCapabilityModel = new ModelId( "EthernetTCCapabilityModel" );

	public static final ModelId ethernetTcStatusSensor = new ModelId( "EthernetTcStatusSensor" );

	public static final ModelId ethernetTcStatusViewModel = new ModelId( "EthernetTcStatusViewModel" );

	public static final ModelId ethernetVlanModel = new ModelId( "EthernetVlanModel" );

	public static final ModelId ethernetVlanTaggingViewModel = new ModelId( "EthernetVlanTaggingViewModel" );

	public static final ModelId fadeMarginSensor = new ModelId( "FadeMarginSensor" );

	public static final ModelId finalCommitModel = new ModelId( "FinalCommitModel" );

	public static final ModelId forwardPowerSensor = new ModelId( "ForwardPowerSensor" );

	public static final ModelId frequencyBandCapabilityModel = new ModelId( "FrequencyBandCapabilityModel" );

	public static final ModelId frequencyBandModel = new ModelId( "FrequencyBandModel" );

	public static final ModelId frequencyRangesModel = new ModelId( "FrequencyRangesModel" );

	public static final ModelId frequencySpacingCapabilityModel = new ModelId( "FrequencySpacingCapabilityModel" );

	public static final ModelId frequencySpacingModel = new ModelId( "FrequencySpacingModel" );

	static {
		new ModelId( "G826AggregatedModel" );
	}

	public static final ModelId historyClearModel = new ModelId( "HistoryClearModel" );

	public static final ModelId identityModel = new ModelId( "IdentityModel" );

	static {
		new ModelId( "If1AgcSensor" );
	}

	static {
		new ModelId( "If2AgcSensor" );
	}

	static {
		new ModelId( "IfTempSensor" );
	}

	public static final ModelId ipInterfaceModel = new ModelId( "IpInterfaceModel" );

	public static final ModelId ipRoutingModel = new ModelId( "IpRoutingModel" );

	public static final ModelId ipRoutingViewModel = new ModelId( "IpRoutingViewModel" );

	public static final ModelId licensedCapabilitiesSensor = new ModelId( "LicensedCapabilitiesSensor" );

	public static final ModelId licensingViewModel = new ModelId( "LicensingViewModel" );

	public static final ModelId linkDetailsModel = new ModelId( "LinkDetailsModel" );

	public static final ModelId linkSynchroniserModel = new ModelId( "LinkSynchroniserModel" );

	public static final ModelId loadLicenseViewModel = new ModelId( "LoadLicenseViewModel" );

	public static final ModelId localModemProfileCapabilityModel = new ModelId( "LocalModemProfileCapabilityModel" );

	public static final ModelId logicalComponentInfoModel = new ModelId( "LogicalComponentInfoModel" );

	public static final ModelId logicalComponentsModel = new ModelId( "LogicalComponentsModel" );

	public static final ModelId manufactureDetailsSensor = new ModelId( "ManufactureDetailsSensor" );

	public static final ModelId modelConstraintsModel = new ModelId( "ModelConstraintsModel" );

	public static final ModelId modemBasicModel = new ModelId( "ModemBasicModel" );

	public static final ModelId modemCapabilityModel = new ModelId( "ModemCapabilityModel" );

	public static final ModelId modemModel = new ModelId( "ModemModel" );
	
	public static final ModelId modemProfileSensor = new ModelId( "ModemProfileSensor" );

	public static final ModelId adaptiveModemModel = new ModelId( "AdaptiveModemModel" );

	public static final ModelId modemViewModel = new ModelId( "ModemViewModel" );

	public static final ModelId namingModel = new ModelId( "NamingModel" );

	/**
	 * The name contains a hyphen and differs from the -48VSupplySensor instance made in a static
	 * block, so the two never compare equal. SensorModelFactory builds this id as a default radio
	 * sensor whose config name is Ncc-48VSupply.
	 */
	public static final ModelId nccSupplySensor = new ModelId( "Ncc-48VSupplySensor" );

	/**
	 * SensorModelFactory builds this id the same way as nccSupplySensor, through
	 * createDefaultSensor, with the config name NccTemperature.
	 */
	public static final ModelId nccTemperatureSensor = new ModelId( "NccTemperatureSensor" );

	static {
		new ModelId( "-48VSupplySensor" );
	}

	public static final ModelId nodePreferencesModel = new ModelId( "NodePreferencesModel" );

	public static final ModelId npcFaultModel = new ModelId( "NpcFaultModel" );

	public static final ModelId npcFaultSensor = new ModelId( "NpcFaultSensor" );

	public static final ModelId npcFaultViewModel = new ModelId( "NpcFaultViewModel" );

	public static final ModelId oduPresenceModel = new ModelId( "OduPresenceModel" );

	public static final ModelId operationalHistoryViewModel = new ModelId( "OperationalHistoryViewModel" );

	public static final ModelId ospfAreaModel = new ModelId( "OspfAreaModel" );

	static {
		new ModelId( "PaTempSensor" );
	}

	public static final ModelId partsViewModel = new ModelId( "PartsViewModel" );

	public static final ModelId peerModel = new ModelId( "PeerModel" );

	/**
	 * The problem-status branch of SensorModelFactory fetches this from ServerType.TERMINAL and
	 * casts it to ItemCollection; WORKSPACE is an alias of this object.
	 */
	public static final ModelId physicalComponentsModel = new ModelId( "PhysicalComponentsModel" );

	public static final ModelId prbsModel = new ModelId( "PrbsModel" );

	public static final ModelId prbsSensor = new ModelId( "PrbsSensor" );

	public static final ModelId preCommitModel = new ModelId( "PreCommitModel" );

	/**
	 * Selects SensorModelFactory's problem-status branch, which builds an EventStatusProvider or a
	 * SensorEventRegistrar. alarmControllerModel is the same object, so a request under that name
	 * reaches the branch too.
	 */
	public static final ModelId problemStatusModel = new ModelId( "ProblemStatusModel" );

	public static final ModelId problemSummaryModel = new ModelId( "ProblemSummaryModel" );
	/**
	 * A separate instance from problemSummaryModel on the line above. Of the two, only
	 * problemSummaryModel is aliased, as STATUS_INDICATOR_MODEL.
	 */
	public static final ModelId problemHandlerModel = new ModelId( "ProblemHandlerModel" );

	public static final ModelId problemSummaryViewModel = new ModelId( "ProblemSummaryViewModel" );

	public static final ModelId protectionDiagnosticsModel = new ModelId( "ProtectionDiagnosticsModel" );

	public static final ModelId protectionDiagnosticsStatusSensor = new ModelId( "ProtectionDiagnosticsStatusSensor" );

	public static final ModelId protectionDiagnosticsViewModel = new ModelId( "ProtectionDiagnosticsViewModel" );

	public static final ModelId protectionInfoModel = new ModelId( "ProtectionInfoModel" );

	public static final ModelId protectionLayoutViewModel = new ModelId( "ProtectionLayoutViewModel" );

	public static final ModelId protectionModel = new ModelId( "ProtectionModel" );

	public static final ModelId protectionPairingRulesModel = new ModelId( "ProtectionPairingRulesModel" );

	public static final ModelId protectionPluginViewModel = new ModelId( "ProtectionPluginViewModel" );

	public static final ModelId protectionViewModel = new ModelId( "ProtectionViewModel" );

	static {
		new ModelId( "Rac40MasterEnergySensor" );
	}

	static {
		new ModelId( "Rac40SlaveEnergySensor" );
	}

	static {
		new ModelId( "Rac40CrossPoleDiscriminationSensor" );
	}

	public static final ModelId remoteInfoModel = new ModelId( "RemoteInfoModel" );

	public static final ModelId remoteMenuModel = new ModelId( "RemoteMenuModel" );

	public static final ModelId remoteModemProfileCapabilityModel = new ModelId( "RemoteModemProfileCapabilityModel" );

	public static final ModelId reportViewModel = new ModelId( "ReportViewModel" );

	public static final ModelId resetModel = new ModelId( "ResetModel" );

	public static final ModelId ringConnectionsModel = new ModelId( "RingConnectionsModel" );

	public static final ModelId ringDiagnosticsModel = new ModelId( "RingDiagnosticsModel" );

	public static final ModelId ringDiagnosticsStatusSensor = new ModelId( "RingDiagnosticsStatusSensor" );

	public static final ModelId ringModel = new ModelId( "RingModel" );

	public static final ModelId ringPrimaryUnwrapDurationSensor = new ModelId( "RingPrimaryUnwrapDurationSensor" );

	public static final ModelId ringSecondaryUnwrapDurationSensor = new ModelId( "RingSecondaryUnwrapDurationSensor" );

	public static final ModelId ringSystemControlViewModel = new ModelId( "RingSystemControlViewModel" );

	static {
		new ModelId( "RslSensor" );
	}

	static {
		new ModelId( "RxGainSensor" );
	}

	static {
		new ModelId( "RxPerformSeconds" );
	}

	static {
		new ModelId( "RxTempSensor" );
	}

	public static final ModelId securityAccessRightsModel = new ModelId( "SecurityAccessRightsModel" );

	public static final ModelId securityControlModel = new ModelId( "SecurityControlModel" );

	public static final ModelId securityLoginModel = new ModelId( "SecurityLoginModel" );

	public static final ModelId securityUserModel = new ModelId( "SecurityUserModel" );

	public static final ModelId selectableAlarmTreeModel = new ModelId( "SelectableAlarmTreeModel" );

	/**
	 * SensorModelFactory builds a SensorsModelImpl for this id; SENSORS_MODEL is the same object.
	 */
	public static final ModelId sensorsModel = new ModelId( "SensorsModel" );

	public static final ModelId slotComponentsModel = new ModelId( "SlotComponentsModel" );

	static {
		new ModelId( "SnrSensor" );
	}

	public static final ModelId softwareCommitModel = new ModelId( "SoftwareCommitModel" );

	public static final ModelId softwareLoadModel = new ModelId( "SoftwareLoadModel" );

	public static final ModelId softwareLoadingViewModel = new ModelId( "SoftwareLoadingViewModel" );

	public static final ModelId softwareProgressSensor = new ModelId( "SoftwareProgressSensor" );

	public static final ModelId softwareVersionsSensor = new ModelId( "SoftwareVersionsSensor" );

	static {
		new ModelId( "StmMuxDiagnosicsSensor" );
	}

	static {
		new ModelId( "StmMuxDiagnosticsModel" );
	}

	public static final ModelId stmMuxModel = new ModelId( "StmMuxModel" );

	/**
	 * Target of CHANNEL_LICENCE_MANAGER and, through it, of ethernetMbpsDescriptorModel, so all
	 * three names are one object that prints as SynhronizedCircuitModel.
	 */
	public static final ModelId synhronizedCircuitModel = new ModelId( "SynhronizedCircuitModel" );

	public static final ModelId synhronizedCircuitTypeModel = new ModelId( "SynhronizedCircuitTypeModel" );

	public static final ModelId systemControlViewModel = new ModelId( "SystemControlViewModel" );

	public static final ModelId targetModel = new ModelId( "TargetModel" );

	/**
	 * The sensors branch of SensorModelFactory requests this from ServerType.TERMINAL and casts
	 * the result to SessionPanel; SESSION_PANEL is the same object.
	 */
	public static final ModelId terminal = new ModelId( "Terminal" );

	public static final ModelId terminalCorrelatedAlarmLogModel = new ModelId( "TerminalCorrelatedAlarmLogModel" );

	public static final ModelId terminalIpAddressModel = new ModelId( "TerminalIpAddressModel" );

	public static final ModelId terminalIpAddressViewModel = new ModelId( "TerminalIpAddressViewModel" );

	public static final ModelId terminalManagementViewModel = new ModelId( "TerminalManagementViewModel" );

	public static final ModelId terminalType = new ModelId( "TerminalType" );

	public static final ModelId timelineDay = new ModelId( "TimelineDay" );

	public static final ModelId timelineQHour = new ModelId( "TimelineQHour" );

	public static final ModelId trapDestinationsModel = new ModelId( "TrapDestinationsModel" );

	public static final ModelId trapDestinationsViewModel = new ModelId( "TrapDestinationsViewModel" );

	public static final ModelId tributaryBasicModel = new ModelId( "TributaryBasicModel" );

	public static final ModelId tributaryCapabilityModel = new ModelId( "TributaryCapabilityModel" );

	public static final ModelId tributaryDiagnosticsModel = new ModelId( "TributaryDiagnosticsModel" );

	public static final ModelId tributaryDiagnosticsViewModel = new ModelId( "TributaryDiagnosticsViewModel" );

	public static final ModelId tributaryModeModel = new ModelId( "TributaryModeModel" );

	public static final ModelId tributaryModel = new ModelId( "TributaryModel" );

	public static final ModelId tributaryPerformanceModel = new ModelId( "TributaryPerformanceModel" );

	public static final ModelId tributaryPerformanceSensor = new ModelId( "TributaryPerformanceSensor" );

	public static final ModelId tributaryPerformanceViewModel = new ModelId( "TributaryPerformanceViewModel" );

	public static final ModelId tributaryPortModel = new ModelId( "TributaryPortModel" );

	public static final ModelId tributaryProtectionViewModel = new ModelId( "TributaryProtectionViewModel" );

	public static final ModelId tributaryStatusModel = new ModelId( "TributaryStatusModel" );

	public static final ModelId tributaryViewModel = new ModelId( "TributaryViewModel" );

	public static final ModelId txPowerCapabilitiesModel = new ModelId( "TxPowerCapabilitiesModel" );

	public static final ModelId txPowerModel = new ModelId( "TxPowerModel" );

	public static final ModelId unitProtectionCapabilityModel = new ModelId( "UnitProtectionCapabilityModel" );

	public static final ModelId unitProtectionIpAddressSensor = new ModelId( "UnitProtectionIpAddressSensor" );

	public static final ModelId unitProtectionModel = new ModelId( "UnitProtectionModel" );

	public static final ModelId usedAlarmDefinitionsModel = new ModelId( "UsedAlarmDefinitionsModel" );

	public static final ModelId versionModel = new ModelId( "VersionModel" );

	public static final ModelId waysideCircuitViewModel = new ModelId( "WaysideCircuitViewModel" );

	public static final ModelId xp4MtuOptionModel = new ModelId( "Xp4MtuOptionModel" );

	/*
	 * The names that TerminalModelFactory builds the terminal's models under. Where a view asks
	 * for the same model under one of the names above, the name here is that same constant, so
	 * the factory's identity checks answer the view's request.
	 */
	public static final ModelId ADDRESS_BOOK = remoteInfoModel;

	/**
	 * Unlike the aliases around it, this is a new instance, and no constant above carries the name
	 * AlarmCatalog, so no earlier constant equals it.
	 */
	public static final ModelId ALARM_CATALOG = new ModelId( "AlarmCatalog" );

	/**
	 * Alias: ALARM_LOG == terminalCorrelatedAlarmLogModel is true, so code that compares by
	 * reference treats the two names as one request.
	 */
	public static final ModelId ALARM_LOG = terminalCorrelatedAlarmLogModel;

	public static final ModelId ALARM_POLICY = protectionPairingRulesModel;

	public static final ModelId ALARM_STATE = new ModelId( "AlarmState" );

	public static final ModelId ALARM_STATUS_PANEL = new ModelId( "AlarmStatusPanel" );

	public static final ModelId ALARM_USED = new ModelId( "AlarmUsed" );

	public static final ModelId AUXILIARY_SECTION = auxCircuitViewModel;

	public static final ModelId CATALOG_SOURCE = new ModelId( "CatalogSource" );

	/**
	 * Alias of synhronizedCircuitModel. ethernetMbpsDescriptorModel further down copies this field
	 * in turn, so this line has to stay above that one.
	 */
	public static final ModelId CHANNEL_LICENCE_MANAGER = synhronizedCircuitModel;

	public static final ModelId CHANNEL_STATUS_PANEL = licensingViewModel;

	public static final ModelId CIRCUIT_MODEL = circuitModel;

	public static final ModelId CIRCUIT_MODE_PANEL = circuitCapacityModel;

	public static final ModelId CIRCUIT_TYPE_RECEIVER = circuitTypeCapabilitiesModel;

	public static final ModelId COMPONENT_MANAGER = protectionModel;

	public static final ModelId COMPONENT_OVERVIEW_PANEL = protectionLayoutViewModel;

	public static final ModelId COMPONENT_SENSOR_MODEL = softwareVersionsSensor;

	public static final ModelId COMPONENT_SET_VIEW = new ModelId( "ComponentSetView" );

	public static final ModelId COMPOSITE_NAMER = namingModel;

	public static final ModelId CONFIGURATION_MODEL = new ModelId( "ConfigurationModel" );

	public static final ModelId CONFIG_BACKUP = backupViewModel;

	public static final ModelId CONNECTION_REGISTRY = new ModelId( "ConnectionRegistry" );

	public static final ModelId CONTROLLER_HOLDER = finalCommitModel;

	public static final ModelId CUSTOMER_INFO = customerInfoModel;

	public static final ModelId DATA_SOURCE_CONTROLLER = new ModelId( "DataSourceController" );

	public static final ModelId DATE_TIME_SENSOR = dateTimeSensor;

	public static final ModelId DESTINATION_GROUP_PANEL = allAlarmActionsModel;

	public static final ModelId DEVICE_SELECTION_MODEL = terminalType;

	public static final ModelId DHCP_SERVER_PANEL = dhcpModel;

	public static final ModelId ETHERNET_STATISTICS_SENSOR = unitProtectionIpAddressSensor;

	public static final ModelId EVENT_BROWSER = alarmLogViewModel;

	public static final ModelId EVENT_COLLECTOR = new ModelId( "EventCollector" );

	public static final ModelId EVENT_SOURCE_FACADE = allComponentsModel;

	public static final ModelId HELPDESK_PANEL = terminalManagementViewModel;

	public static final ModelId HISTORY_PANEL = historyClearModel;

	public static final ModelId INDEXED_DATA_SOURCE = new ModelId( "IndexedDataSource" );

	public static final ModelId INTERFACE_ADDRESS_MODEL = terminalIpAddressModel;

	public static final ModelId INTERFACE_REGISTRY = new ModelId( "InterfaceRegistry" );

	public static final ModelId INTERFACE_SETTINGS_PANEL = terminalIpAddressViewModel;

	public static final ModelId KEY_HOLDER = securityControlModel;

	public static final ModelId LOOPBACK_PANEL = busLoopbackViewModel;

	public static final ModelId LOOPBACK_STATE = busLoopbackModel;

	/**
	 * MODE_COMPONENT and ethernetPortStatusModel just below both copy circuitTypeModel, so they
	 * are one object that prints as CircuitTypeModel.
	 */
	public static final ModelId MODE_COMPONENT = circuitTypeModel;

	/** The terminal's circuit type, which the Ethernet channel and port mode views check their settings against. */
	public static final ModelId ethernetPortStatusModel = circuitTypeModel;

	public static final ModelId MTU_OPTION = xp4MtuOptionModel;

	public static final ModelId MULTI_CHANNEL_SENSOR = new ModelId( "MultiChannelSensor" );

	public static final ModelId MULTI_SENSOR_MODEL = new ModelId( "MultiSensorModel" );

	public static final ModelId NODE_PREFERENCES = nodePreferencesModel;

	public static final ModelId NODE_REGISTER = ethernetChannelMbpsModel;

	public static final ModelId PAIRED_COMPONENT = conversionDependentsModel;

	public static final ModelId PAIRED_SENSOR_MODEL = new ModelId( "PairedSensorModel" );

	public static final ModelId PAIR_GROUP_CALCULATOR = new ModelId( "PairGroupCalculator" );

	/**
	 * PORT and ethernetChannelRegisterModel both copy ethernetChannelSize, so PORT ==
	 * ethernetChannelRegisterModel holds.
	 */
	public static final ModelId PORT = ethernetChannelSize;

	public static final ModelId PORT_STATE_CONTROLLER = auxPortFunctionCircuitModel;

	public static final ModelId PROTECTION_STATE_MODEL = protectionDiagnosticsStatusSensor;

	public static final ModelId RADIO_CHANNEL_CONTROLLER = protectionDiagnosticsModel;

	public static final ModelId RADIO_PROTECTION_PANEL = protectionDiagnosticsViewModel;

	public static final ModelId RADIO_SENSOR_DATA = detectedPhysicalComponentsSensor;

	public static final ModelId REMOTE_LAUNCH_MENU = remoteMenuModel;

	public static final ModelId REPORTS = reportViewModel;

	public static final ModelId SELECTION_PANEL = logicalComponentsModel;

	public static final ModelId SENSORS_MODEL = sensorsModel;

	public static final ModelId SENSOR_CONTROLLER_PANEL = loadLicenseViewModel;

	public static final ModelId SENSOR_MODEL_CONTROLLER = new ModelId( "SensorModelController" );

	public static final ModelId SENSOR_MODEL_PRESENTER = securityUserModel;

	public static final ModelId SENSOR_REQUEST = new ModelId( "SensorRequest" );

	public static final ModelId SESSION = targetModel;

	public static final ModelId SESSION_PANEL = terminal;

	public static final ModelId SETTINGS_MODEL = ospfAreaModel;

	/**
	 * Same object as alarmSeveritySensor, so SensorModelFactory answers a request under this name
	 * with its SeverityMonitor branch.
	 */
	public static final ModelId SEVERITY_MONITOR = alarmSeveritySensor;

	public static final ModelId SITE_CONTEXT = identityModel;

	public static final ModelId SOFTWARE_LOADER = softwareLoadModel;

	public static final ModelId SOFTWARE_TABLE_PANEL = softwareLoadingViewModel;

	public static final ModelId STATE_MACHINE_HOLDER = preCommitModel;

	public static final ModelId STATIC_ROUTE_PANEL = ipRoutingViewModel;

	public static final ModelId STATISTICS_SENSOR = licensedCapabilitiesSensor;

	public static final ModelId STATUS_INDICATOR_MODEL = problemSummaryModel;

	public static final ModelId STATUS_INDICATOR_VIEW = problemSummaryViewModel;

	public static final ModelId STATUS_MONITOR = new ModelId( "StatusMonitor" );

	public static final ModelId STATUS_RULE = securityAccessRightsModel;

	public static final ModelId TERMINAL_LOGIN = securityLoginModel;

	public static final ModelId TIME_ZONE_SETTING = dateTimeModel;

	public static final ModelId TOGGLE_COMPONENT = dualOduProtectionModel;

	public static final ModelId TRAP_RECEIVER_MODEL = trapDestinationsModel;

	public static final ModelId TRAP_RECEIVER_PANEL = trapDestinationsViewModel;

	public static final ModelId TRIBUTARY_ENTRY = ipRoutingModel;

	public static final ModelId TRIBUTARY_SECTION = circuitViewModel;

	public static final ModelId UNIT_PROTECTION_SETTINGS = unitProtectionModel;

	public static final ModelId VALUE_SOURCE = new ModelId( "ValueSource" );

	public static final ModelId WAYSIDE_SECTION = waysideCircuitViewModel;

	public static final ModelId WORKSPACE = physicalComponentsModel;

	public static final ModelId eventOidSetModel = new ModelId( "EventOidSetModel" );

	/**
	 * terminalLinkModel and ethernetTributaryModel both copy tributaryPortModel, so they compare
	 * equal by reference as well as by name.
	 */
	public static final ModelId terminalLinkModel = tributaryPortModel;


	/**
	 * Same object as problemStatusModel, so SensorModelFactory's == test sends this name to the
	 * branch that builds an EventStatusProvider or a SensorEventRegistrar.
	 */
	public static final ModelId alarmControllerModel = problemStatusModel;

	public static final ModelId ethernetChannelRegisterModel = ethernetChannelSize;

	/**
	 * Two steps of aliasing: CHANNEL_LICENCE_MANAGER already holds synhronizedCircuitModel, so
	 * this field's toString gives SynhronizedCircuitModel, not an Ethernet name.
	 */
	public static final ModelId ethernetMbpsDescriptorModel = CHANNEL_LICENCE_MANAGER;

	public static final ModelId ethernetPortConfigModel = new ModelId( "EthernetPortConfigModel" );

	public static final ModelId ethernetPortConfigViewModel = new ModelId( "EthernetPortConfigViewModel" );

	public static final ModelId ethernetPortSensor = new ModelId( "EthernetPortSensor" );

	public static final ModelId ethernetPortSensorViewModel = new ModelId( "EthernetPortSensorViewModel" );

	/**
	 * Alias of ethernetPortViewModel, while the ethernetPortConfig and ethernetPortSensor
	 * identifiers around it are new instances.
	 */
	public static final ModelId ethernetPortStatusViewModel = ethernetPortViewModel;

	public static final ModelId ethernetSettingsModel = new ModelId( "EthernetSettingsModel" );

	public static final ModelId ethernetStatusSensor = new ModelId( "EthernetStatusSensor" );

	public static final ModelId ethernetStatusViewModel = new ModelId( "EthernetStatusViewModel" );

	public static final ModelId ethernetTributaryModel = tributaryPortModel;

	public static final ModelId historyLabelModel = new ModelId( "HistoryLabelModel" );

	public static final ModelId historyRangeModel = new ModelId( "HistoryRangeModel" );

	public static final ModelId interfaceChannelModel = new ModelId( "InterfaceChannelModel" );

	public static final ModelId interfaceCounterSensor = new ModelId( "InterfaceCounterSensor" );

	public static final ModelId interfaceSelectionModel = new ModelId( "InterfaceSelectionModel" );

	public static final ModelId interfaceSensor = new ModelId( "InterfaceSensor" );

	public static final ModelId interfaceStatusSensor = new ModelId( "InterfaceStatusSensor" );

	public static final ModelId interfaceTableModel = new ModelId( "InterfaceTableModel" );

	/**
	 * The only lowercase interface field that reuses an earlier object; it prints as
	 * EthernetRstpViewModel. The other lowercase interface fields are new instances.
	 */
	public static final ModelId interfaceViewModel = ethernetRstpViewModel;

	public static final ModelId interfaceVlanModel = new ModelId( "InterfaceVlanModel" );

	/**
	 * Last constant. Anything added after it is initialized after every other constant, so it can
	 * safely alias any of them.
	 */
	public static final ModelId portModeViewModel = new ModelId( "PortModeViewModel" );

}
