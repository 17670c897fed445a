package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds the component for each ModelId this terminal supports. Any id not handled here goes to
 * the inherited createComponent.
 */
public final class ComponentFactory11 extends SensorModelFactory3 {
   public ComponentFactory11(ModelSource source,
      TerminalBinding binding, wmt.common.framework.TaskContext task,
      wmt.common.framework.HasRenderer mapper,
      wmt.common.framework.Element2 context,
      wmt.common.framework.ComponentRegistry registry)
   {
      super(source, binding, task, mapper, context, registry);
   }

   /**
    * Several branches fetch other components through getComponent or lookupModel and cast the
    * result. The id they ask for must yield that type, or the cast throws ClassCastException.
    */
   protected final wmt.common.framework.ActivityReporter
      createComponent2(ModelId feature,
         wmt.common.framework.Descriptor descriptor)
   {
      wmt.common.framework.ActivityReporter component;

      ComponentFactory11 factory = this;
      wmt.common.framework.Descriptor desc = descriptor;

      if(feature == ModelId.alarmDefinitionsModel)
         {
         ValueSource4 alarmSource = new ValueSource4(desc, factory.getHolder());
         alarmSource.bind(new DynamicAlarmPanel(desc.getName(), factory.getSettings(),
            wmt.common.framework.CardType.DAC, alarmSource));
         component = alarmSource;
         }
      else if(feature == ModelId.alarmSeveritySensor)
         {
         EventOID oid;
         if (factory.getSettings().isExtendedOid())
            { oid = new EventOID("7.4.1.4"); }
         else
            { oid = new EventOID("7.3.1.4"); }

         // This alarm monitor comes from lookupModel with LOCAL_ONLY, while other branches get it
         // through getComponent.
         wmt.common.sensormodels.AlarmMonitor monitor =
            (wmt.common.sensormodels.AlarmMonitor)
            factory.lookupModel(ModelId.alarmStatusSensor,
               ServerType.LOCAL_ONLY);

         wmt.radiodist.sensormodels.AlarmSeveritySensor alarmModel =
            new wmt.radiodist.sensormodels.AlarmSeveritySensor(desc, factory.getSettings().getName(),
            factory.getHolder().getFamily(), factory.getClock(),
            factory.getServices(), monitor, oid);

         // The interval is 4*1000 = 4000, written as seconds times 1000.
         alarmModel.setPollInterval(4*1000);
         alarmModel.setName(desc.getName());

         component = alarmModel;
         }
      else if(feature == ModelId.tributaryPortModel)
         {
         TributaryGroup tributaryGroup = (TributaryGroup)
            factory.getComponent(ModelId.tributaryModel);

         // The port shares the group built for tributaryModel, so that id and its three
         // dependencies must be creatable.
         component = new TributaryPort(desc, tributaryGroup);
         }
      else if(feature == ModelId.channelConfigModel)
         {
         wmt.common.components.TributaryTablePanel reference = (wmt.common.components.TributaryTablePanel)
            factory.getComponent(ModelId.tributaryDiagnosticsViewModel);

         component = new ConfigPanel2(desc, reference,
            factory.getHolder().getChannelLayout());
         }
      else if(feature == ModelId.eventOidSetModel)
         {
         CvLookup alarms = (CvLookup)
            factory.getComponent(ModelId.alarmDefinitionsModel);

         wmt.common.sensormodels.AlarmMonitor monitor =
            (wmt.common.sensormodels.AlarmMonitor)
            factory.getComponent(ModelId.alarmStatusSensor);

         wmt.common.framework.ItemCollection parts = (wmt.common.framework.ItemCollection)
            factory.lookupModel(ModelId.physicalComponentsModel,
            ServerType.TERMINAL);

         wmt.common.framework.PhysicalLocation loc =
            factory.getHolder().getLocation();

         EventOidSet alarmSet;
         if (factory.getSettings().isExtendedOid())
            {
            alarmSet = new EventOidSet(desc.getName(), alarms, monitor,
               parts, loc, "7.4.1.4", factory.getHolder(), desc);
            }
         else
            {
            alarmSet = new EventOidSet(desc.getName(), alarms, monitor,
               parts, loc, "7.3.1.4", factory.getHolder(), desc);
            }

         component = alarmSet;
         }
      else if(feature == ModelId.prbsModel)
         {
         ItemList2 listModel = new ItemList2(desc);

         // The assignment inside the argument list sets component to the list model, so the list
         // is returned and the controller is only its item.
         PrbsTributaryController options =
            new PrbsTributaryController(
            desc.getName(), factory.getTerminal(), factory.getServices(),
            component = listModel);

         listModel.addItem(options);
         }
      else if(feature == ModelId.prbsSensor)
         {
         wmt.radiodist.sensormodels.PositionSensorModel runner =
            new
            wmt.radiodist.sensormodels.PositionSensorModel(factory.getClock(),
            factory.getServices(), desc);

         runner.setPollInterval(4*1000);

         component = runner;
         }
      else if(feature == ModelId.tributaryModel)
         {
         ThresholdModel threshold = (ThresholdModel)
            factory.getComponent(ModelId.tributaryBasicModel);

         OidSelection ports = (OidSelection)
            factory.getComponent(ModelId.tributaryModeModel);

         TributaryRegistry registry = (TributaryRegistry)
            factory.getComponent(ModelId.tributaryCapabilityModel);

         // The group needs tributaryBasicModel, tributaryModeModel and tributaryCapabilityModel.
         // The registry itself also asks for tributaryModeModel.
         TributaryGroup group = new TributaryGroup(desc, threshold,
            ports, registry);

         // The builder gets a reference to the group it is added to, so the two point at each
         // other.
         group.addTributary(new TributaryBuilder(desc.getName(), factory.getTerminal(), factory.getServices(), group));

         component = group;
         }
      else if(feature == ModelId.tributaryBasicModel)
         {
         ThresholdModel et = new ThresholdModel(desc);

         et.setListener(new TributaryCountSetting(desc.getName(), factory.getTerminal(),
            factory.getServices(), et));

         component = et;
         }
      else if(feature == ModelId.tributaryModeModel)
         {
         OidSelection fp = new OidSelection(desc);

         fp.setSelection(new MuxModeItem(desc.getName(), factory.getTerminal(), factory.getServices(), fp));

         component = fp;
         }
      else if(feature == ModelId.tributaryCapabilityModel)
         {
         TributaryRegistry registry = new TributaryRegistry(
            (OidSelection)factory.getComponent(ModelId.tributaryModeModel), desc);

         registry.addListener(new TributaryCapabilityTask(desc.getName(), factory.getTerminal(),
            factory.getServices(), registry, false));

         component = registry;
         }
      else if(feature == ModelId.tributaryDiagnosticsModel)
         {
         wmt.radiodist.sensormodels.DiagnosticsSensor lion =
            new wmt.radiodist.sensormodels.DiagnosticsSensor(desc, false, factory.getTerminal(),
               factory.getServices());

         // The sensor is not persistent, and its delay is 5*1000 = 5000.
         lion.setPersistent(false);
         lion.setDelay(5*1000);

         // The diagnostics model wraps the sensor created just above.
         TributaryDiagnosticsModel model = new TributaryDiagnosticsModel(
            desc, false, lion, 32);

         model.setListener(new SequenceTask(desc.getName(), factory.getTerminal(),
            factory.getServices(), model));

         component = model;
         }
      else if(feature == ModelId.tributaryDiagnosticsViewModel)
         {
         TributaryGroup graph = (TributaryGroup)
            factory.getComponent(ModelId.tributaryModel);

         AlarmSensorAdapter hub = (AlarmSensorAdapter)
            factory.getComponent(ModelId.tributaryStatusModel);

         ItemList2 user = (ItemList2)
            factory.getComponent(ModelId.prbsModel);


         wmt.radiodist.sensormodels.PositionSensorModel basicModel =
            (wmt.radiodist.sensormodels.PositionSensorModel)
            factory.getComponent(ModelId.prbsSensor);

         TributaryDiagnosticsModel targetInfo =
            (TributaryDiagnosticsModel)
            factory.getComponent(ModelId.tributaryDiagnosticsModel);

         ModelLoader modelLoader = new ModelLoader(factory.getServices(),
            factory.getTerminal(), desc);

         // This panel depends on tributaryModel, tributaryStatusModel, prbsModel, prbsSensor and
         // tributaryDiagnosticsModel. channelConfigModel in turn depends on this panel.
         component = new wmt.common.components.TributaryTablePanel(graph, hub,
            targetInfo, user, basicModel, modelLoader, desc);
         }
      else if(feature == ModelId.tributaryPerformanceModel)
         {
         ThresholdModel basic = (ThresholdModel)
            factory.getComponent(ModelId.tributaryBasicModel);

         IndexedDataSource source = (IndexedDataSource)
            factory.getComponent(ModelId.capabilityModel);

         TributaryController model = new TributaryController(
            desc, (wmt.common.sensormodels.PerformanceSensor)factory.getComponent(
            ModelId.tributaryPerformanceSensor), source, basic);

         // The stepper is given a fixed name rather than the descriptor name used elsewhere.
         model.setPriority(new SequenceStepper("TributaryPerformanceDataSource",
            factory.getTerminal(), factory.getServices(), model));

         component = model;
         }
      else if(feature == ModelId.tributaryPerformanceViewModel)
         {
         // The components for tributaryModel, tributaryPerformanceModel and tributaryStatusModel
         // must implement DeviceChannels, AllocationEditor and PartArrayProvider.
         component = new wmt.common.components.MonitorPanel(desc, (DeviceChannels)
            factory.getComponent(ModelId.tributaryModel),
            (AllocationEditor)factory.getComponent(
            ModelId.tributaryPerformanceModel), (PartArrayProvider)
            factory.getComponent(ModelId.tributaryStatusModel));
         }
      else if(feature == ModelId.tributaryPerformanceSensor)
         {
         component =
            new
            wmt.common.sensormodels.PerformanceSensor(desc, factory.getClock(),
            factory.getServices(),
            (DateAndTimeValueInterface)factory.lookupModel(
            ModelId.dateTimeSensor,
            ServerType.TERMINAL));
         }
      else if(feature == ModelId.tributaryStatusModel)
         {
         wmt.common.components.AlarmDefinitionList cvList = (wmt.common.components.AlarmDefinitionList)
            factory.getComponent(ModelId.usedAlarmDefinitionsModel);

         wmt.common.sensormodels.AlarmMonitor monitor =
            (wmt.common.sensormodels.AlarmMonitor)
            factory.getComponent(ModelId.alarmStatusSensor);

         // Asserts run only with -ea. Without that flag a null reaches EthernetOidTable unchecked.
         assert cvList != null;
         assert monitor != null;

         EthernetOidTable table;
         if (factory.getSettings().isExtendedOid())
            {
            table = new EthernetOidTable(desc.getName(), cvList, monitor,
               "7.4.1.4", true, desc);
            }
         else
            {
            table = new EthernetOidTable(desc.getName(), cvList, monitor,
               "7.3.1.4", false, desc);
            }

         component = table;
         }
      else if(feature == ModelId.tributaryViewModel)
         {
         TributaryGroup model =
            (TributaryGroup)factory.getComponent(ModelId.tributaryModel);

         AlarmSensorAdapter alarms =
            (AlarmSensorAdapter)factory.getComponent(ModelId.tributaryStatusModel);

         ModeComponent modeComponent =
            (ModeComponent)factory.lookupModel(ModelId.modeModel,
            ServerType.TERMINAL);

         wmt.common.components.TributaryTablePanel2 view =
            new wmt.common.components.TributaryTablePanel2(descriptor, model,
            alarms, modeComponent);

         component = view;
         }
      else
         {
         // Unhandled ids are delegated, and whatever the superclass returns is passed back as is.
         component = createComponent(feature, descriptor);
         }

      return component;
   }
}
