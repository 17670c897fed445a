/*
 * Maps each ModelId this terminal supports to a model, sensor or panel, fetching dependencies back
 * from the factory through sendDefault, or send with a server type, and casting them. Data models
 * get a terminal-facing helper through setState after construction, because that helper is given a
 * reference to the model. alarmSeveritySensor, problemStatusModel and tributaryStatusModel each
 * choose between the same two event OID strings according to whether the mode is active. Unmatched
 * ids go to the inherited createComponent.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds the component for each ModelId this terminal supports. Any id not handled here goes to
 * the inherited createComponent.
 */
public final class DacComponentFactory extends SensorModelFactory3 {
   /**
    * All arguments go unchanged to SensorModelFactory3.
    */
   public DacComponentFactory(ModelSource source,
      TerminalBinding binding, wmt.common.framework.ExecutionHook task,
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
      execute(ModelId feature,
         wmt.common.framework.Descriptor descriptor)
   {
      wmt.common.framework.ActivityReporter component;

      // factory and desc are plain aliases of this and descriptor, shared by all branches.
      DacComponentFactory factory = this;
      wmt.common.framework.Descriptor desc = descriptor;

      if(feature == ModelId.alarmDefinitionsModel)
         {
         ValueSource4 alarmSource = new ValueSource4(desc, factory.getTerminal());
         // The card type here is DAC; Dac155omComponentFactory's matching branch passes DAC_155OM.
         alarmSource.setState(new DynamicAlarmPanel(desc.getName(), factory.getMode(),
            wmt.common.framework.CardType.DAC, alarmSource));
         component = alarmSource;
         }
      else if(feature == ModelId.alarmSeveritySensor)
         {
         EventOID oid;
         if (factory.getMode().isActive())
            { oid = new EventOID("7.4.1.4"); }
         else
            { oid = new EventOID("7.3.1.4"); }

         // This alarm monitor comes from send with LOCAL_ONLY, while other branches get it
         // through sendDefault.
         wmt.common.sensormodels.SeverityProvider monitor =
            (wmt.common.sensormodels.SeverityProvider)
            factory.send(ModelId.alarmStatusSensor,
               ServerType.LOCAL_ONLY);

         wmt.radiodist.sensormodels.SeverityMonitor alarmModel =
            new wmt.radiodist.sensormodels.SeverityMonitor(desc, factory.getMode().getTerminalType(),
            factory.getTerminal().getConfig(), factory.getConfiguration(),
            factory.getDevice(), monitor, oid);

         // The interval is 4*1000 = 4000, written as seconds times 1000.
         alarmModel.setRate(4*1000);
         alarmModel.setName(desc.getName());

         component = alarmModel;
         }
      else if(feature == ModelId.tributaryPortModel)
         {
         TributaryGroup tributaryGroup = (TributaryGroup)
            factory.sendDefault(ModelId.tributaryModel);

         // The port shares the group built for tributaryModel, so that id and its three
         // dependencies must be creatable.
         component = new TributaryPort(desc, tributaryGroup);
         }
      else if(feature == ModelId.diagnosticViewModel)
         {
         wmt.common.components.TributaryTablePanel reference = (wmt.common.components.TributaryTablePanel)
            factory.sendDefault(ModelId.tributaryDiagnosticsViewModel);

         // Only the single tributary diagnostics table is shown here, together with the terminal
         // label; Dac155omComponentFactory pairs it with a bus table.
         component = new ConfigPanel2(desc, reference,
            factory.getTerminal().getLabel());
         }
      else if(feature == ModelId.problemStatusModel)
         {
         // alarmDefinitionsModel builds a ValueSource4 in this class, so this cast needs
         // ValueSource4 to be a CvLookup.
         CvLookup alarms = (CvLookup)
            factory.sendDefault(ModelId.alarmDefinitionsModel);

         wmt.common.sensormodels.SensorModel monitor =
            (wmt.common.sensormodels.SensorModel)
            factory.sendDefault(ModelId.alarmStatusSensor);

         wmt.common.framework.ItemCollection parts = (wmt.common.framework.ItemCollection)
            factory.send(ModelId.physicalComponentsModel,
            ServerType.TERMINAL);

         wmt.common.framework.PhysicalLocation loc =
            factory.getTerminal().getModeType();

         EventOidSet alarmSet;
         // The two constructions differ only in the OID string.
         if (factory.getMode().isActive())
            {
            alarmSet = new EventOidSet(desc.getName(), alarms, monitor,
               parts, loc, "7.4.1.4", factory.getTerminal(), desc);
            }
         else
            {
            alarmSet = new EventOidSet(desc.getName(), alarms, monitor,
               parts, loc, "7.3.1.4", factory.getTerminal(), desc);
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
            desc.getName(), factory.getAddress(), factory.getDevice(),
            (ItemList2) (component = listModel));

         // Attaching the controller only after construction is what lets it hold a reference to
         // the list it is attached to.
         listModel.setState(options);
         }
      else if(feature == ModelId.prbsSensor)
         {
         wmt.radiodist.sensormodels.PositionSensorModel runner =
            new
            wmt.radiodist.sensormodels.PositionSensorModel(factory.getConfiguration(),
            factory.getDevice(), desc);

         // The sensor's rate is set here to 4*1000 = 4000, while Dac155omComponentFactory sets
         // none for the same id.
         runner.setRate(4*1000);

         component = runner;
         }
      else if(feature == ModelId.tributaryModel)
         {
         ThresholdModel threshold = (ThresholdModel)
            factory.sendDefault(ModelId.tributaryBasicModel);

         OidSelection ports = (OidSelection)
            factory.sendDefault(ModelId.tributaryModeModel);

         TributaryRegistry registry = (TributaryRegistry)
            factory.sendDefault(ModelId.tributaryCapabilityModel);

         // The group needs tributaryBasicModel, tributaryModeModel and tributaryCapabilityModel.
         // The registry itself also asks for tributaryModeModel.
         TributaryGroup group = new TributaryGroup(desc, threshold,
            ports, registry);

         // The builder gets a reference to the group it is added to, so the two point at each
         // other.
         group.setState(new TributaryBuilder(desc.getName(), factory.getAddress(), factory.getDevice(), group));

         component = group;
         }
      else if(feature == ModelId.tributaryBasicModel)
         {
         ThresholdModel et = new ThresholdModel(desc);

         et.setState(new TributaryCountSetting(desc.getName(), factory.getAddress(),
            factory.getDevice(), et));

         component = et;
         }
      else if(feature == ModelId.tributaryModeModel)
         {
         OidSelection fp = new OidSelection(desc);

         fp.setState(new MuxModeItem(desc.getName(), factory.getAddress(), factory.getDevice(), fp));

         component = fp;
         }
      else if(feature == ModelId.tributaryCapabilityModel)
         {
         TributaryRegistry registry = new TributaryRegistry(
            (OidSelection)factory.sendDefault(ModelId.tributaryModeModel), desc);

         // The flag is false here, where Dac155omComponentFactory passes true to
         // TributaryCapabilityTask.
         registry.setState(new TributaryCapabilityTask(desc.getName(), factory.getAddress(),
            factory.getDevice(), registry, false));

         component = registry;
         }
      else if(feature == ModelId.tributaryDiagnosticsModel)
         {
         wmt.radiodist.sensormodels.RadioAlarmModel lion =
            new wmt.radiodist.sensormodels.RadioAlarmModel(desc, false, factory.getAddress(),
               factory.getDevice());

         // The sensor starts clean, and its rate is 5*1000 = 5000.
         lion.setDirty(false);
         lion.setRate(5*1000);

         // The diagnostics model wraps the sensor created just above.
         TributaryDiagnosticsModel model = new TributaryDiagnosticsModel(
            desc, false, lion, 32);

         model.setState(new SequenceTask(desc.getName(), factory.getAddress(),
            factory.getDevice(), model));

         component = model;
         }
      else if(feature == ModelId.tributaryDiagnosticsViewModel)
         {
         TributaryGroup graph = (TributaryGroup)
            factory.sendDefault(ModelId.tributaryModel);

         AlarmSensorAdapter hub = (AlarmSensorAdapter)
            factory.sendDefault(ModelId.tributaryStatusModel);

         ItemList2 user = (ItemList2)
            factory.sendDefault(ModelId.prbsModel);


         wmt.radiodist.sensormodels.PositionSensorModel basicModel =
            (wmt.radiodist.sensormodels.PositionSensorModel)
            factory.sendDefault(ModelId.prbsSensor);

         TributaryDiagnosticsModel targetInfo =
            (TributaryDiagnosticsModel)
            factory.sendDefault(ModelId.tributaryDiagnosticsModel);

         // The loader takes device before address, the reverse of the helpers built in the other
         // branches.
         ModelLoader modelLoader = new ModelLoader(factory.getDevice(),
            factory.getAddress(), desc);

         // This panel depends on tributaryModel, tributaryStatusModel, prbsModel, prbsSensor and
         // tributaryDiagnosticsModel. diagnosticViewModel in turn depends on this panel.
         component = new wmt.common.components.TributaryTablePanel(graph, hub,
            targetInfo, user, basicModel, modelLoader, desc);
         }
      else if(feature == ModelId.tributaryPerformanceModel)
         {
         // The performance model reads the basic threshold model, the capabilityModel source,
         // which no branch here builds, and the sensor built by the tributaryPerformanceSensor
         // branch.
         ThresholdModel basic = (ThresholdModel)
            factory.sendDefault(ModelId.tributaryBasicModel);

         IndexedDataSource source = (IndexedDataSource)
            factory.sendDefault(ModelId.capabilityModel);

         TributaryController model = new TributaryController(
            desc, (wmt.common.sensormodels.TributaryPerformanceMonitor)factory.sendDefault(
            ModelId.tributaryPerformanceSensor), source, basic);

         // The stepper is given a fixed name rather than the descriptor name used elsewhere.
         model.setState(new SequenceStepper("TributaryPerformanceDataSource",
            factory.getAddress(), factory.getDevice(), model));

         component = model;
         }
      else if(feature == ModelId.tributaryPerformanceViewModel)
         {
         // The components for tributaryModel, tributaryPerformanceModel and tributaryStatusModel
         // must implement DeviceChannels, AllocationEditor and PartArrayProvider.
         component = new wmt.common.components.MonitorPanel(desc, (DeviceChannels)
            factory.sendDefault(ModelId.tributaryModel),
            (AllocationEditor)factory.sendDefault(
            ModelId.tributaryPerformanceModel), (PartArrayProvider)
            factory.sendDefault(ModelId.tributaryStatusModel));
         }
      else if(feature == ModelId.tributaryPerformanceSensor)
         {
         // dateTimeSensor is requested from the TERMINAL server and must yield a
         // DateAndTimeValueInterface, or the cast fails.
         component =
            new
            wmt.common.sensormodels.TributaryPerformanceMonitor(desc, factory.getConfiguration(),
            factory.getDevice(),
            (DateAndTimeValueInterface)factory.send(
            ModelId.dateTimeSensor,
            ServerType.TERMINAL));
         }
      else if(feature == ModelId.tributaryStatusModel)
         {
         wmt.common.components.EventCatalog cvList = (wmt.common.components.EventCatalog)
            factory.sendDefault(ModelId.usedAlarmDefinitionsModel);

         wmt.common.sensormodels.SensorModel monitor =
            (wmt.common.sensormodels.SensorModel)
            factory.sendDefault(ModelId.alarmStatusSensor);

         // Asserts run only with -ea. Without that flag a null reaches EthernetOidTable unchecked.
         assert cvList != null;
         assert monitor != null;

         EthernetOidTable table;
         // The boolean passed with the OID follows the same test, true with the active OID and
         // false with the other.
         if (factory.getMode().isActive())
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
            (TributaryGroup)factory.sendDefault(ModelId.tributaryModel);

         AlarmSensorAdapter alarms =
            (AlarmSensorAdapter)factory.sendDefault(ModelId.tributaryStatusModel);

         // This branch asks for MODE_COMPONENT, where Dac155omComponentFactory asks for
         // circuitTypeModel.
         ModeComponent modeComponent =
            (ModeComponent)factory.send(ModelId.MODE_COMPONENT,
            ServerType.TERMINAL);

         // The view receives descriptor directly, which is the same object as desc.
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
