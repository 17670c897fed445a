/*
 * Builds the model, view or sensor that matches a requested model id for one terminal, and wires
 * it to the other models it needs. execute is the only entry point. An if/else chain compares the
 * id by identity, builds the object and usually attaches a state object made from the descriptor
 * name, address, device and the new object itself, then returns it. Dependencies are fetched
 * through the two lookupModel overloads, either with the default server type or with an explicit
 * one, so several branches can be handed the same fetched model. makeEventPrefix gives both alarm
 * branches an OID prefix built from the same terminal inputs.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds the Ethernet, interface, alarm, history and session models for a terminal, and passes
 * every other model id to the base factory.
 */
public final class DacEthernetComponentFactory extends SensorModelFactory3
{


   /**
    * Passes all six arguments unchanged to SensorModelFactory3. The class declares no fields, so
    * every accessor that execute uses (getMode, getTerminal, getDevice, getAddress,
    * getConfiguration, getContext) is inherited.
    */
   public DacEthernetComponentFactory(ModelSource source,
                            TerminalBinding terminalBinding,
                            wmt.common.framework.ExecutionHook dispatcher,
                            wmt.common.framework.HasRenderer renderer,
                            wmt.common.framework.Element2 terminal,
                            wmt.common.framework.ComponentRegistry registry)
   {
      super(source, terminalBinding, dispatcher, renderer, terminal, registry);
   }


   /**
    * Each branch builds exactly one model, wires its dependencies by looking up other models by
    * id, and attaches a listener where one is needed. Ids with no branch here fall through to
    * createComponent.
    */
   protected final wmt.common.framework.ActivityReporter execute(ModelId model, wmt.common.framework.Descriptor descriptor)
   {
      // Every branch assigns this exactly once, and the single return at the end hands it back.
      // Because it has no initial value, Java's definite-assignment check rejects the method if a
      // new branch forgets to assign it.
      wmt.common.framework.ActivityReporter component;

      // The alarm definitions panel picks its card type from the terminal. An active terminal uses
      // DAC_GE or DAC_ES depending on its location type, and an inactive one uses the family of
      // this factory's descriptor.
      if(model == ModelId.alarmDefinitionsModel)
      {
         // The wrapper is built before the panel because each DynamicAlarmPanel constructor takes
         // it as its last argument. The panel is then installed with setState, and the wrapper,
         // not the panel, is what this branch returns.
         ValueSource4 gcd = new ValueSource4(descriptor, 
                                             getTerminal());

         // getMode() is called again for each check rather than cached, so the active flag and the
         // location type are read from whatever getMode returns at each call.
         if(getMode().isActive())
         {
            // Only location type GE selects DAC_GE. Any other location type selects DAC_ES,
            // including values that are neither GE nor ES, because this is a two-way split on the
            // single == test.
            if(getMode().getLocationType() == ModelStates.GE)
            {
               gcd.setState(new DynamicAlarmPanel(descriptor.getName(), 
                                                        getMode(), 
                                                        wmt.common.framework.CardType.DAC_GE,
                                                        gcd));
            }
            else
            {
               gcd.setState(new DynamicAlarmPanel(descriptor.getName(), 
                                                        getMode(), 
                                                        wmt.common.framework.CardType.DAC_ES,
                                                        gcd));
            }
         }
         else
         {
            // An inactive terminal passes getTerminal().getConfig() as the card type.
            // makeEventPrefix compares this same config value with DAC_ES, so for an inactive
            // terminal the alarm panel and the event prefix both follow the terminal's configured
            // card.
            gcd.setState(new DynamicAlarmPanel(descriptor.getName(), 
                                                     getMode(), 
                                                     getTerminal().getConfig(),
                                                     gcd));
         }

         // The alarm controller branch fetches this id and casts the result to CvLookup.
         component = gcd;
         
      }
      else if(model == ModelId.alarmSeveritySensor)
      {
         // The event prefix also depends on the card family and on whether the terminal is active,
         // so alarm ids match the card this factory serves.
         String idPrefix = makeEventPrefix();

         // For a terminal whose config equals DAC_ES the prefix is built from ".1.7", and for any
         // other config from ".1.12", together with the active flag. The OID therefore changes
         // when either the card config or the active state changes.
         EventOID oid = new EventOID(idPrefix);         

         // The status sensor is looked up as LOCAL_ONLY so that the severity monitor shares the
         // local instance with the alarm controller.
         wmt.radiodist.sensormodels.AlarmStateModel modemMod = (wmt.radiodist.sensormodels.AlarmStateModel)lookupModel(ModelId.alarmStatusSensor,
                                                                          ServerType.LOCAL_ONLY);
      
         // The monitor receives the terminal type from getMode() and the card config from
         // getTerminal() as separate arguments, plus the fetched status model and the OID built
         // above. The OID is fixed when the monitor is constructed.
         wmt.radiodist.sensormodels.SeverityMonitor analysisMon = new wmt.radiodist.sensormodels.SeverityMonitor(descriptor,
                                                                 getMode().getTerminalType(),
                                                                 getTerminal().getConfig(), 
                                                                 getConfiguration(),
                                                                 getDevice(),
                                                                 modemMod,
                                                                 oid);
         // The poll period of 4000 is assumed to be in milliseconds, giving one poll every 4
         // seconds. The Ethernet port, status and interface sensors below use the same value.
         analysisMon.setRate(4000);
         // The service name is the descriptor name, the same string the other branches pass as the
         // first argument of their state objects. Here it is set after construction instead.
         analysisMon.setServiceName(descriptor.getName()); 
         
         // No state object is attached to the monitor. Only its rate and service name are set.
         component = analysisMon;
      }
      else if(model == ModelId.ethernetTributaryModel)
      {
         // The tributary model reads the channel table and the VLAN helper. Both are resolved
         // through lookupModel, so they are created on demand if they do not exist yet.
         ChannelTable channels = (ChannelTable) lookupModel(
                                                                      ModelId.ethernetChannelModel);

         // The VLAN helper is fetched with the default server type here, while the interface and
         // link aggregation branches ask for it as LOCAL_ONLY.
         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);
      

         // EthernetTributary gets no state object. It is a composite over the channel table and
         // the VLAN helper only.
         component = new EthernetTributary(descriptor, channels, vlanHelper);
      }
      else if(model == ModelId.ethernetCapacityModel)
      {
         // The capacity selector takes its choices from the capabilities list, which the next
         // branch builds.
         FrameworkObjectList caps = (FrameworkObjectList) lookupModel(ModelId.ethernetCapacityCapabilitiesModel);

         // The selector is built first because EthernetCapacityItem takes the selector itself as
         // its last argument. The same build-then-setState order is used by every branch that
         // attaches a state object.
         OptionSelector sel = new OptionSelector(descriptor, caps);
   
         sel.setState(new EthernetCapacityItem(descriptor.getName(), 
                                                      getAddress(), 
                                                      getDevice(),
                                                      sel));
         component = sel;
      }
      else if(model == ModelId.ethernetCapacityCapabilitiesModel)
      {
         // This branch does no lookups of its own. The capacity selector branch fetches this id
         // and casts it to FrameworkObjectList, so the two must keep matching types.
         FrameworkObjectList list = new FrameworkObjectList(descriptor);
         list.setState(new HostNameTask(descriptor.getName(), 
                                      getAddress(), 
                                      getDevice(),
                                      list));
         // The dependency chain here runs channel model, then capacity selector, then capabilities
         // list. None of these branches fetches ethernetChannelModel, so the chain never leads
         // back to the branch that started it.
         component = list;
      }
      else if(model == ModelId.ethernetChannelModel)
      {
         // The channel controller ties together capacity, per-channel Mbps, channel size, the
         // channel register, the VLAN mode and the capability table. Any change to one of these
         // ids must stay in step with the matching branch.
         OptionSelector capacityModel = (OptionSelector) lookupModel(
                                                                              ModelId.ethernetCapacityModel);

         // The Mbps, size and register models are fetched with ServerType.TERMINAL. The capacity
         // selector and the VLAN helper in this branch use the default server type.
         PointerRegister mbpsModel = (PointerRegister) lookupModel(
                                                                              ModelId.ethernetChannelMbpsModel, 
                                                                              ServerType.TERMINAL);

         ModelValue size = (ModelValue) lookupModel(
                                                                                  ModelId.ethernetChannelSize,
                                                                                  ServerType.TERMINAL);
         
         // The component type is wrapped as a ContextId so the controller can tell which card
         // variant it is writing for.
         wmt.common.framework.ContextId type = wmt.common.framework.ContextId.of(getDevice().getRenderer());
         // Fetched from the terminal side like the size model. It is passed to the controller
         // directly rather than through the channel model.
         ModelValue reg = (ModelValue) lookupModel(
                                                                    ModelId.ethernetChannelRegisterModel,
                                                                    ServerType.TERMINAL);
         
         // The same ethernetVlanModel id is fetched here as in the tributary branch, also with the
         // default server type.
         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);
      

         // The channel model gets its listener before it is passed to the controller, so the
         // controller receives a model that is already bound.
         ConfigModel channelModel = new ConfigModel(descriptor, size);
         
         // attach the listener to the model
         channelModel.setState(new TableRowsState(descriptor.getName(), 
                                                      getAddress(), 
                                                      getDevice(),
                                                      channelModel));
         // capabilityModel has no branch in execute. This branch, the option model branch and the
         // port config branch each fetch it with the default server type.
         IndexedDataSource capabilities = (IndexedDataSource) lookupModel(ModelId.capabilityModel);

         // The ConfigModel built above is never returned on its own. The object returned for
         // ethernetChannelModel is this controller, and every branch that fetches that id casts
         // the result to ChannelTable.
         ChannelCapacityController cccb = new ChannelCapacityController(
                                                                               descriptor,
                                                                               type,
                                                                               capacityModel,
                                                                               channelModel,
                                                                               mbpsModel,
                                                                               vlanHelper, reg, capabilities,
                                                                               getConfiguration());
         // The controller gets its own writer state, separate from the TableRowsState already
         // attached to channelModel. That leaves two state objects in this branch, each bound to
         // the object passed as its last argument.
         cccb.setState(new ChannelCapacityWriter(
                                                       descriptor.getName(),
                                                       getAddress(),
                                                       getDevice(),
                                                       cccb));

         // Any branch that fetches ethernetChannelModel receives this controller, not the inner
         // ConfigModel.
         component = cccb;
      }
      else if(model == ModelId.ethernetChannelViewModel)
      {
         // The channel table is fetched with the default server type, while the port status and
         // Mbps descriptor models that follow are asked for from the terminal side.
         ChannelTable channels = (ChannelTable) lookupModel(
                                                                      ModelId.ethernetChannelModel);
         
         ModeComponent portStatuses = (ModeComponent) lookupModel(ModelId.ethernetPortStatusModel,
                                                                     ServerType.TERMINAL);

         LabelModel mbpsDescriptor = (LabelModel) lookupModel(ModelId.ethernetMbpsDescriptorModel,
                                                                 ServerType.TERMINAL);
         
         // The panel takes its three sources in the order channels, port statuses, Mbps
         // descriptor. None of them is built in this branch.
         component = new wmt.common.components.BandwidthSettingPanel(descriptor, 
                                                                    channels,
                                                                    portStatuses,
                                                                    mbpsDescriptor); 
      }
      else if(model == ModelId.ethernetVlanModel)
      {
         // The VLAN helper has no model dependencies of its own. Many branches look it up, some
         // with LOCAL_ONLY and some with the default server type.
         component = new ModeSelection(descriptor, 
                                                 getMode(),
                                                 getConfiguration(),
                                                 buildNode(),
                                                 getTerminal());
      }
      else if(model == ModelId.ethernetLinkAggGroupModel)
      {
         // The link aggregation view uses the local VLAN and option models and the terminal-side
         // unit protection model.
         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel,
                                                                     ServerType.LOCAL_ONLY);
         
         // The option model is asked for as LOCAL_ONLY here, while the port model branch fetches
         // the same id with the default server type.
         AccessSettings curOption = (AccessSettings) lookupModel(ModelId.ethernetOptionModel,
                                                                     ServerType.LOCAL_ONLY);
         
         // Unit protection is always fetched with ServerType.TERMINAL, both here and in the port
         // sensor branch.
         IduPartnerController unitProtectionModel = (IduPartnerController) lookupModel(ModelId.unitProtectionModel,
                                                                         ServerType.TERMINAL);
         
         // The fault status panel is asked for as LOCAL_ONLY only here. The port sensor, port
         // status, VLAN tagging and interface views fetch it with the default server type.
         BusTributaryPanel portStatusModel = (BusTributaryPanel) lookupModel(ModelId.ethernetPortFaultStatusViewModel,
                                                                      ServerType.LOCAL_ONLY);
         
         // The port mode view branch fetches this id as LOCAL_ONLY and casts it to
         // ProtectionComponent.
         component = new wmt.common.components.ProtectionComponent(descriptor, 
                                                        getMode(), 
                                                        vlanHelper,
                                                        curOption, 
                                                        unitProtectionModel,
                                                        portStatusModel,
                                                        buildNode(), 
                                                        getConfiguration());  
      }
      else if(model == ModelId.ethernetMaxPacketSizeModel)
      {
         // The spinner is bounded by the per-port maximum packet size model, which is built in the
         // next branch.
         PacketSizeConfig maxModel = (PacketSizeConfig) lookupModel(ModelId.ethernetPortMaxPacketSizeModel);         
         
         // Unlike the other constructors here, LimitedSpinnerModel takes its dependency before the
         // descriptor.
         LimitedSpinnerModel spinnerModel = new LimitedSpinnerModel(maxModel, descriptor);

         // The packet size state is attached to the spinner, while the maximum model gets its own
         // MaxPacketSizeState in the next branch. Each of the two models owns its own state.
         spinnerModel.setState(new EthernetPacketSizeState(descriptor.getName(), 
                                                                  getAddress(), 
                                                                  getDevice(),
                                                                  spinnerModel));
         component = spinnerModel;
      }
      else if(model == ModelId.ethernetPortMaxPacketSizeModel)
      {
         // No lookups. The spinner branch depends on this id, but this branch depends on nothing.
         PacketSizeConfig maxModel = new PacketSizeConfig(descriptor);

         maxModel.setState(new MaxPacketSizeState(descriptor.getName(), 
                                                      getAddress(), 
                                                      getDevice(),
                                                      maxModel));
         component = maxModel;
      }
      else if(model == ModelId.ethernetOptionModel)
      {
         IndexedDataSource capabilities = (IndexedDataSource) lookupModel(ModelId.capabilityModel);

         // The option model is built from the capabilities source only. The port model branch
         // fetches this id and casts it to AccessSettings.
         AccessSettings curOpsModel = new AccessSettings(descriptor,         
                                                                      capabilities);
         
         
         // BridgeOptionsEditor is bound to the option model after the model has its capabilities.
         curOpsModel.setState(new BridgeOptionsEditor(descriptor.getName(), 
                                                          getAddress(),
                                                          getDevice(), 
                                                          curOpsModel));         

         component = curOpsModel;
      }
      else if(model == ModelId.ethernetVlanTaggingViewModel)
      {
         // All four dependencies of the VLAN tagging view are fetched with the default server
         // type. Fetching ethernetPortModel also involves the option model and the VLAN helper,
         // because that branch depends on both.
         ChannelModel2 portModel = (ChannelModel2) lookupModel(ModelId.ethernetPortModel);

         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);

         ItemCatalogPanel portConfig = (ItemCatalogPanel) lookupModel(ModelId.ethernetPortConfigModel);

         BusTributaryPanel portStatusModel = (BusTributaryPanel) lookupModel(ModelId.ethernetPortFaultStatusViewModel);

         // The panel takes its dependencies in the order port model, VLAN helper, port config,
         // fault status.
         component = new wmt.common.components.VlanTablePanel(descriptor, portModel, vlanHelper, portConfig, portStatusModel);
      }
      else if(model == ModelId.ethernetPortConfigModel)
      {
         // The port config catalog is built from the same capabilities source as the option model
         // and the channel controller.
         IndexedDataSource capabilities = (IndexedDataSource) lookupModel(ModelId.capabilityModel);

         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);

         // The port config catalog and the channel model both use a TableRowsState bound to
         // themselves.
         ItemCatalogPanel portConfig = new ItemCatalogPanel(descriptor, capabilities, vlanHelper);

         portConfig.setState(new TableRowsState(descriptor.getName(), 
                                                  getAddress(), 
                                                  getDevice(),
                                                  portConfig));
         // The VLAN tagging view and the port config view both fetch this id and cast it to
         // ItemCatalogPanel.
         component = portConfig;
      }
      else if(model == ModelId.ethernetPortConfigViewModel)
      {
         ItemCatalogPanel portConfig = (ItemCatalogPanel) lookupModel(ModelId.ethernetPortConfigModel);

         // The view wraps only the port config catalog and has no state object of its own.
         component = new wmt.common.components.VlanTableComponent(descriptor, portConfig);
      }
      else if(model == ModelId.ethernetPortSensorViewModel)
      {
         // The table model combines the polled port sensor with the port model. Both are fetched
         // with the default server type.
         wmt.radiodist.sensormodels.RadioSensorGroup portSensor = (wmt.radiodist.sensormodels.RadioSensorGroup) lookupModel(ModelId.ethernetPortSensor);

         ChannelModel2 portModel = (ChannelModel2) lookupModel(ModelId.ethernetPortModel);

         component = new wmt.common.components.EthernetPortTableModel(descriptor, portSensor, portModel);
      }
      else if(model == ModelId.ethernetPortModel)
      {
         // The port model depends on the option model, which in turn depends on capabilityModel.
         // The branch that handles ethernetOptionModel does not fetch ethernetPortModel, so there
         // is no loop.
         AccessSettings curOpsModel = (AccessSettings) lookupModel(ModelId.ethernetOptionModel);

         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);

         // The port model takes the option model and the VLAN helper, and is then bound to an
         // EthernetPortConfig state.
         ChannelModel2 portModel = new ChannelModel2(descriptor, curOpsModel, vlanHelper);

         portModel.setState(new EthernetPortConfig(descriptor.getName(), 
                                                   getAddress(), 
                                                   getDevice(),
                                                   portModel));
         component = portModel;
      }
      else if(model == ModelId.ethernetPortStatusViewModel)
      {
         wmt.radiodist.sensormodels.RadioSensorGroup portSensor = (wmt.radiodist.sensormodels.RadioSensorGroup) lookupModel(ModelId.ethernetPortSensor);

         ChannelModel2 portModel = (ChannelModel2) lookupModel(ModelId.ethernetPortModel);

         BusTributaryPanel portStatusModel = (BusTributaryPanel) lookupModel(ModelId.ethernetPortFaultStatusViewModel);

         // The constructor takes the fault status panel first, then the sensor, then the port
         // model, which is a different order from the lookups above.
         component = new wmt.common.components.PortSettingsPanel(descriptor, portStatusModel, portSensor, portModel);
      }
      else if(model == ModelId.ethernetPortSensor)
      {
         // The port sensor reads the local channel table and the terminal-side unit protection
         // model. The same fault status panel is shared by the port, VLAN tagging and interface
         // views.
         ChannelTable channels = (ChannelTable) lookupModel(ModelId.ethernetChannelModel,
                                                                 ServerType.LOCAL_ONLY);

         // The same unit protection id and TERMINAL server type are used as in the link
         // aggregation branch.
         IduPartnerController unitProtectionModel = (IduPartnerController) lookupModel(ModelId.unitProtectionModel,
                                                                         ServerType.TERMINAL);

         BusTributaryPanel portStatusModel = (BusTributaryPanel) lookupModel(ModelId.ethernetPortFaultStatusViewModel);

         // The sensor receives the mode, configuration and device from the factory, and three
         // fetched models. The channel table is asked for as LOCAL_ONLY only in this branch and
         // the interface channel branch.
         wmt.radiodist.sensormodels.RadioSensorGroup portSensor = new wmt.radiodist.sensormodels.RadioSensorGroup(descriptor,
                                                                 getMode(),
                                                                 getConfiguration(),
                                                                 getDevice(),
                                                                 channels,
                                                                 unitProtectionModel,
                                                                 portStatusModel);
         // The rate is set after construction and before the sensor is returned. The status sensor
         // and the three interface sensors are given the same value.
         portSensor.setRate(4000);

         component = portSensor;
      }
      else if(model == ModelId.ethernetSettingsModel)
      {
         // The settings toggle has no dependencies. The status view branch fetches it as
         // ToggleState.
         ToggleState settings = new ToggleState(descriptor);

         settings.setState(new EthernetSettingsState(descriptor.getName(), 
                                                         getAddress(), 
                                                         getDevice(),
                                                         settings));
         component = settings;
      }
      else if(model == ModelId.ethernetStatusSensor)
      {
         // The status sensor needs only the configuration and the device. It does no lookups.
         wmt.radiodist.sensormodels.DualLongSensorModel statusSensor = new wmt.radiodist.sensormodels.DualLongSensorModel(descriptor,
                                                                 getConfiguration(),
                                                                 getDevice());
         statusSensor.setRate(4000);

         component = statusSensor;
      }
      else if(model == ModelId.ethernetStatusViewModel)
      {
         // The status view gathers four models, all with the default server type. The port sensor
         // it fetches in turn depends on the channel table, the unit protection model and the
         // fault status panel.
         ChannelTable channels = (ChannelTable) lookupModel(ModelId.ethernetChannelModel);

         wmt.radiodist.sensormodels.RadioSensorGroup portSensor = (wmt.radiodist.sensormodels.RadioSensorGroup) lookupModel(ModelId.ethernetPortSensor);

         wmt.radiodist.sensormodels.DualLongSensorModel statusModel = (wmt.radiodist.sensormodels.DualLongSensorModel) lookupModel(ModelId.ethernetStatusSensor);

         ToggleState settings = (ToggleState) lookupModel(ModelId.ethernetSettingsModel);

         // The constructor takes the status model and the settings before the channels and the
         // port sensor, which is a different order from the lookups.
         component = new wmt.common.components.ChannelStatusModel(descriptor, statusModel, settings, channels, portSensor);
      }
      else if(model == ModelId.interfaceTableModel)
      {
         // The listener is bound to the inner table model rather than to the RstpCapableComponent
         // wrapper, unlike the other branches, which bind to the model itself.
         RstpCapableComponent table = new RstpCapableComponent(descriptor);

         // getItems2() is called on the table that was just constructed, so the table has to exist
         // before its state can be set.
         table.setState(new ComponentBatch(descriptor.getName(), 
                                                    getAddress(), 
                                                    getDevice(),
                                                    table.getItems2()));
         // The wrapper is what this branch returns, and every interface branch fetches this id and
         // casts it to RstpCapableComponent.
         component = table;
      }
      else if(model == ModelId.interfaceSelectionModel)
      {
         // The interface selection, channel and VLAN models all share one local interface table.
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel,
                                                                 ServerType.LOCAL_ONLY);

         // The selection model is built over the shared interface table and is bound to a
         // BridgePriorityPage state.
         LevelModel selection = new LevelModel(descriptor, table);

         selection.setState(new BridgePriorityPage(descriptor.getName(), 
                                                            getAddress(), 
                                                            getDevice(),
                                                            selection));
         component = selection;
      }
      else if(model == ModelId.interfaceChannelModel)
      {
         // Fetched as LOCAL_ONLY, like the selection and VLAN branches. The three interface
         // sensors and the interface view use the default server type for this same id.
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel,
                                                                 ServerType.LOCAL_ONLY);

         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel,
                                                                     ServerType.LOCAL_ONLY);

         ChannelTable channels = (ChannelTable) lookupModel(ModelId.ethernetChannelModel,
                                                                 ServerType.LOCAL_ONLY);

         // The interface channel model combines the table, the VLAN helper and the channel table,
         // which is fetched as LOCAL_ONLY. Fetching the channel table involves the capacity chain
         // described in that branch.
         EthernetPortModel interfaceChannels = new EthernetPortModel(descriptor, table, vlanHelper, channels);

         interfaceChannels.setState(new ChannelPage(descriptor.getName(), 
                                                                  getAddress(), 
                                                                  getDevice(),
                                                                  interfaceChannels));
         component = interfaceChannels;
      }
      else if(model == ModelId.interfaceVlanModel)
      {
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel,
                                                                 ServerType.LOCAL_ONLY);

         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel,
                                                                     ServerType.LOCAL_ONLY);

         // Unlike the channel model, the interface VLAN model takes only the table and the VLAN
         // helper.
         EthernetPortsPanel interfaceVlans = new EthernetPortsPanel(descriptor, table, vlanHelper);

         interfaceVlans.setState(new InterfaceVlanState(descriptor.getName(), 
                                                            getAddress(), 
                                                            getDevice(),
                                                            interfaceVlans));
         component = interfaceVlans;
      }
      else if(model == ModelId.interfaceViewModel)
      {
         // The interface view pulls in every interface and port model. Looking them up here also
         // forces any missing ones to be created.
         LevelModel selection = (LevelModel) lookupModel(ModelId.interfaceSelectionModel);
         // Every lookup in the interface view uses the default server type, including ids that
         // other branches ask for as LOCAL_ONLY.
         EthernetPortModel interfaceChannels = (EthernetPortModel) lookupModel(ModelId.interfaceChannelModel);
         EthernetPortsPanel interfaceVlans = (EthernetPortsPanel) lookupModel(ModelId.interfaceVlanModel);
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel);
         ChannelModel2 portModel = (ChannelModel2) lookupModel(ModelId.ethernetPortModel);
         wmt.radiodist.sensormodels.RadioSensorGroup portSensor = (wmt.radiodist.sensormodels.RadioSensorGroup) lookupModel(ModelId.ethernetPortSensor);
         ModeSelection vlanHelper = (ModeSelection) lookupModel(ModelId.ethernetVlanModel);
         ChannelTable channels = (ChannelTable) lookupModel(ModelId.ethernetChannelModel);
         // interfaceStatusSensor is cast to AbstractValueSensor here, although its branch builds a
         // StatusSensorModel.
         wmt.common.sensormodels.AbstractValueSensor interfaceStatus = (wmt.common.sensormodels.AbstractValueSensor) lookupModel(ModelId.interfaceStatusSensor);
         BusTributaryPanel portStatusModel = (BusTributaryPanel) lookupModel(ModelId.ethernetPortFaultStatusViewModel);

         // The panel's argument order (VLANs, channels, selection, table and so on) differs from
         // the order of the lookups above, so a new dependency must be placed by the constructor's
         // order, not the lookup order.
         component = new wmt.common.components.RwprConfigPanel(descriptor,
                                                                 interfaceVlans,
                                                                 interfaceChannels,
                                                                 selection,
                                                                 table,
                                                                 portModel,
                                                                 portSensor,
                                                                 vlanHelper,
                                                                 channels,
                                                                 interfaceStatus,
                                                                 portStatusModel);
      }
      else if(model == ModelId.interfaceSensor)
      {
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel);

         // The status sensor and counter sensor branches build their sensors the same way from the
         // interface table. Only the sensor class differs.
         wmt.radiodist.sensormodels.SensorStatusModel sensor = new wmt.radiodist.sensormodels.SensorStatusModel(descriptor, getConfiguration(), getDevice(), table);
         // The rate is set before the sensor is returned, so the caller receives a sensor that
         // already has its poll rate.
         sensor.setRate(4000);

         component = sensor;
      }
      else if(model == ModelId.interfaceStatusSensor)
      {
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel);

         wmt.radiodist.sensormodels.StatusSensorModel sensor = new wmt.radiodist.sensormodels.StatusSensorModel(descriptor, getConfiguration(), getDevice(), table);
         // The interface view is the only branch here that fetches this id.
         sensor.setRate(4000);

         component = sensor;
      }
      else if(model == ModelId.interfaceCounterSensor)
      {
         RstpCapableComponent table = (RstpCapableComponent) lookupModel(ModelId.interfaceTableModel);

         // The counter sensor takes the same four arguments as the two other interface sensors.
         wmt.radiodist.sensormodels.MultiChannelSensorModel sensor = new wmt.radiodist.sensormodels.MultiChannelSensorModel(descriptor, getConfiguration(), getDevice(), table);
         sensor.setRate(4000);

         component = sensor;
      }
      else if(model == ModelId.ethernetPortFaultStatusViewModel)
      {
         // The fault status panel has no lookups. It takes the configuration, a node from
         // buildNode() and the terminal, and five branches fetch it.
         component = new BusTributaryPanel(descriptor, getConfiguration(), buildNode(), getTerminal());
      }
      else if(model == ModelId.ethernetHistoryModel)
      {
         // All three history dependencies come from the terminal side: the clock, the correlated
         // alarm log and the clear control.
         DateAndTimeValueInterface dateAndTime = (DateAndTimeValueInterface) lookupModel(ModelId.dateTimeSensor,
                                                                                               ServerType.TERMINAL);

         AlarmLog range = (AlarmLog) lookupModel(ModelId.terminalCorrelatedAlarmLogModel, ServerType.TERMINAL);

         HistoryPanel labels = (HistoryPanel) lookupModel(ModelId.historyClearModel, ServerType.TERMINAL);

         // Each history depth reads its own last-index value from the MIB, defaulting to 0. Only
         // the index differs between the two sensors.
         LastIndexComponent quarterHourIndex = new LastIndexComponent(descriptor, getConfiguration(), getDevice(),
                                                                new RangedIntParameter("Ethernet QHour last index", MibObjectRegistry.ethPerformLastQHourChangeIndex, new DottedNumber(0), true));

         // The day index is built the same way as the quarter-hour index. Only its label and its
         // MIB object differ.
         LastIndexComponent dayIndex = new LastIndexComponent(descriptor, getConfiguration(), getDevice(),
                                                        new RangedIntParameter("Ethernet Day last index", MibObjectRegistry.ethPerformLastDayChangeIndex, new DottedNumber(0), true));

         // The day history pairs BUCKET_TYPE_B with the day index, and the quarter-hour history
         // below pairs BUCKET_TYPE_A with the quarter-hour index. Swapping either pair would mix
         // one depth's index with the other's bucket type.
         wmt.radiodist.sensormodels.BucketSensorModel dayHistory = new wmt.radiodist.sensormodels.BucketSensorModel(descriptor, getAddress(), getDevice(),
                                                                                                            dateAndTime, dayIndex,
                                                                                                            wmt.radiodist.sensormodels.BucketSensorModel.BUCKET_TYPE_B);

         wmt.radiodist.sensormodels.BucketSensorModel quarterHourHistory = new wmt.radiodist.sensormodels.BucketSensorModel(descriptor, getAddress(), getDevice(),
                                                                                                                   dateAndTime, quarterHourIndex,
                                                                                                                   wmt.radiodist.sensormodels.BucketSensorModel.BUCKET_TYPE_A);

         // 672 quarter-hour rows and 30 day rows
         wmt.common.components.PeriodDataSource quarterHourTable = new wmt.common.components.PeriodDataSource(descriptor, quarterHourHistory, 672, range, labels,
                                                                                                      wmt.common.components.PortRole.none);

         // Both tables share the same range and labels sources and PortRole.none. Only the history
         // and the row count differ.
         wmt.common.components.PeriodDataSource dayTable = new wmt.common.components.PeriodDataSource(descriptor, dayHistory, 30, range, labels,
                                                                                              wmt.common.components.PortRole.none);

         // The quarter-hour table is passed before the day table.
         component = new DualSourcePanel(descriptor, quarterHourTable, dayTable);
      }
      else if(model == ModelId.alarmControllerModel)
      {
         // The alarm controller uses the default lookup for the status sensor, while the severity
         // monitor uses LOCAL_ONLY. Both are given the same kind of event prefix.
         CvLookup definitions = (CvLookup) lookupModel(ModelId.alarmDefinitionsModel);

         // Through ModelId.alarmDefinitionsModel, this branch depends on the definitions branch,
         // which builds the ValueSource4 wrapper.
         wmt.radiodist.sensormodels.AlarmStateModel modemMod = (wmt.radiodist.sensormodels.AlarmStateModel) lookupModel(ModelId.alarmStatusSensor);

         // The same AlarmLog type and terminal-side id are fetched by the history branch as its
         // range.
         unnamed.AlarmLog alarmLog = (unnamed.AlarmLog) lookupModel(ModelId.terminalCorrelatedAlarmLogModel, ServerType.TERMINAL);

         // The policy is fetched directly from the terminal with a third argument of true, and so
         // does not go through the lookupModel helpers.
         wmt.common.framework.AlarmPolicy policy = (wmt.common.framework.AlarmPolicy) getTerminal().lookup(ModelId.protectionPairingRulesModel, ServerType.TERMINAL, true);

         // This prefix is built from the same config and active flag as the one for the severity
         // monitor, so the controller and the monitor agree as long as the terminal state has not
         // changed between the two builds.
         String idPrefix = makeEventPrefix();

         // The controller takes the descriptor name first and the full descriptor last.
         component = new AlarmController(descriptor.getName(), definitions, modemMod, alarmLog, policy, idPrefix, getTerminal(), descriptor);
      }
      else if(model == ModelId.sensorsModel)
      {
         // The session view fetches the id ModelId.terminal from the terminal side and casts it to
         // SessionPanel.
         SessionPanel menu = (SessionPanel) lookupModel(ModelId.terminal, ServerType.TERMINAL);

         // The session view starts with an empty text holder.
         component = new SensorsModelImpl(descriptor, getContext(), menu, getDevice(),
                                     new EmptyStatusPanel(new wmt.common.framework.NamedItem("")));
      }
      else if(model == ModelId.portModeViewModel)
      {
         // The port mode view reads the capacity model as a OptionSelector, while other
         // branches read it as an OptionSelector. The id is the same.
         ModeComponent portStatuses = (ModeComponent) lookupModel(ModelId.ethernetPortStatusModel,
                                                                     ServerType.TERMINAL);

         // The capacity selector is asked for as LOCAL_ONLY here, while the channel controller
         // fetches the same id with the default server type.
         OptionSelector capacity = (OptionSelector) lookupModel(ModelId.ethernetCapacityModel,
                                                                         ServerType.LOCAL_ONLY);

         wmt.common.components.ProtectionComponent linkAggGroup = (wmt.common.components.ProtectionComponent) lookupModel(ModelId.ethernetLinkAggGroupModel,
                                                                                                                     ServerType.LOCAL_ONLY);

         // The port mode view ties port statuses, capacity and the link aggregation component
         // together. It has no state object of its own.
         component = new CapacityModeSync(descriptor, portStatuses, capacity, linkAggGroup);
      }
      else
      {
         // Model ids not handled here are delegated to the base factory.
         component = createComponent(model, descriptor);
      }
      
      // A null from createComponent is returned as is. This method adds no check of its own.
      return(component);
   }


   /**
    * Builds the event OID prefix. Most families use the ".1.12" suffix, and the DAC_ES family uses
    * ".1.7". The prefix also depends on whether the terminal is active.
    */
   private String makeEventPrefix()
   {
      // Used for every card family except DAC_ES.
      String alarmSeverityValue = ".1.12";

      // For example, a terminal whose config is DAC_GE keeps ".1.12", while one whose config is
      // DAC_ES switches to ".1.7". The test uses equals on the config, not the location type that
      // the alarm definitions branch checks.
      if(getTerminal().getConfig().equals(wmt.common.framework.CardType.DAC_ES))
      {
         alarmSeverityValue = ".1.7";
      }

      // The result depends only on the active flag and the suffix, so two calls give the same
      // prefix as long as the terminal state has not changed.
      return(EventOID.makePrefix(getMode().isActive(), alarmSeverityValue)); 
   }


   /**
    * The context this factory builds from, under the names its branches use.
    */
   private wmt.common.framework.ActivityReporter lookupModel(ModelId model)
   {
      // Every one-argument lookup in execute goes through here to sendDefault, so changing this
      // method changes how every branch resolves ids that it fetches without a server type.
      return sendDefault(model);
   }

   /**
    * The two-argument form passes the chosen server type (LOCAL_ONLY or TERMINAL in this class)
    * straight on to send.
    */
   private wmt.common.framework.ActivityReporter lookupModel(ModelId model, ServerType serverType)
   {
      return send(model, serverType);
   }
}
