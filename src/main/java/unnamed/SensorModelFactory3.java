/*
 * Builds the alarm, capability and manufacture-details models by id and hands any other id to the
 * superclass. Several models take other models from this same factory through sendDefault or send,
 * so requesting one can cause others to be built. The alarm tree and the selectable tree need the
 * used alarm definitions and the alarm status sensor. The used definitions in turn need the alarm
 * definitions and the alarm-is-used model. Ids are compared by reference.
 */
package unnamed;

public abstract class SensorModelFactory3 extends ComponentFactory2
{
    public SensorModelFactory3( ModelSource _modelSource,
                                       TerminalBinding _eventSource,
                                       wmt.common.framework.ExecutionHook _eventReceiver,
                                       wmt.common.framework.HasRenderer _renderingHandle,
                                       wmt.common.framework.Element2 _modelURILookup,
                                       wmt.common.framework.ComponentRegistry _componentRegistry)
    {
        super(_modelSource, _eventSource, _eventReceiver, _renderingHandle,
              _modelURILookup, _componentRegistry);
    }    
    
    protected final wmt.common.framework.ActivityReporter createComponent( ModelId id, wmt.common.framework.Descriptor descriptor)
    {        
        // The RowSource must refer back to the collection, so the collection is created first and
        // wired in the same statement.
        if (id == ModelId.alarmActionModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            wmt.common.components.EventCatalog usedDefinitions = (wmt.common.components.EventCatalog) factory.sendDefault(ModelId.usedAlarmDefinitionsModel);
            AlarmCollection alarmcollection;
            (alarmcollection = new AlarmCollection(usedDefinitions, desc)).setState(new RowSource(desc.getName(), factory.getAddress(),
                                                                                            factory.getDevice(), alarmcollection));
            return alarmcollection;
        }
        if (id == ModelId.alarmStatusSensor)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            wmt.radiodist.sensormodels.AlarmStateModel sensor;
            (sensor = new wmt.radiodist.sensormodels.AlarmStateModel(factory.getConfiguration(), factory.getDevice(), factory.getTerminal(), desc)).setName(desc.getName());
            // Refreshed at rate 4000, against 20000 for the capability model.
            sensor.setRate(4000);
            return sensor;
        }
        if (id == ModelId.alarmTreeModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            wmt.common.components.EventCatalog usedDefinitions = (wmt.common.components.EventCatalog) factory.sendDefault(ModelId.usedAlarmDefinitionsModel);
            // Both dependencies are requested from this factory by id rather than built here.
            wmt.radiodist.sensormodels.AlarmStateModel alarmStatus = (wmt.radiodist.sensormodels.AlarmStateModel) factory.sendDefault(ModelId.alarmStatusSensor);
            return new wmt.common.components.SensorTreeView(desc, factory.getConfiguration(), usedDefinitions, alarmStatus);
        }
        if (id == ModelId.usedAlarmDefinitionsModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            // Built from two other factory models: the definition list and the usage switch.
            ValueSource4 definitions = (ValueSource4) factory.sendDefault(ModelId.alarmDefinitionsModel);
            EventOidAlarmSwitch usage = (EventOidAlarmSwitch) factory.sendDefault(ModelId.alarmIsUsedModel);
            return new wmt.common.components.EventCatalog(definitions, usage, desc);
        }
        if (id == ModelId.alarmIsUsedModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            EventOidAlarmSwitch usageModel;
            (usageModel = new EventOidAlarmSwitch(factory.getTerminal(), desc)).setState(new AlarmUsedCommand(desc.getName(), factory.getAddress(),
                                                          factory.getDevice(), usageModel));
            return usageModel;
        }
        if (id == ModelId.capabilityModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            IndexedDataSource indexeddatasource;
            (indexeddatasource = new IndexedDataSource(desc, factory.getConfiguration(),
                                                             factory.getDevice())).setEnabled(true);
            indexeddatasource.setRate(20000);
            return indexeddatasource;
        }
        if (id == ModelId.manufactureDetailsSensor)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            // The version model is requested with LOCAL_ONLY, while the physical components sensor
            // is requested with TERMINAL.
            LevelGatedItem levelgateditem = (LevelGatedItem) send(ModelId.versionModel, ServerType.LOCAL_ONLY);
            wmt.radiodist.sensormodels.RadioSensorDataModel physicalSensor = (wmt.radiodist.sensormodels.RadioSensorDataModel) factory.send(ModelId.detectedPhysicalComponentsSensor, ServerType.TERMINAL);
            return new wmt.radiodist.sensormodels.ManufactureDetailsSensor(desc, factory.getAddress(), factory.getDevice(),
                                   factory.getTerminal(), levelgateditem, physicalSensor, factory.getConfiguration());
        }
        if (id == ModelId.selectableAlarmTreeModel)
        {
            wmt.common.framework.Descriptor desc = descriptor; SensorModelFactory3 factory = this;
            // Same dependencies as the alarm tree branch, but yields a MonitorTree.
            wmt.common.components.EventCatalog usedDefinitions = (wmt.common.components.EventCatalog) sendDefault(ModelId.usedAlarmDefinitionsModel);
            wmt.radiodist.sensormodels.AlarmStateModel alarmStatus = (wmt.radiodist.sensormodels.AlarmStateModel) factory.sendDefault(ModelId.alarmStatusSensor);
            wmt.common.components.MonitorTree selectableTree;
            return selectableTree = new wmt.common.components.MonitorTree(usedDefinitions, factory.getConfiguration(), alarmStatus, desc);
        }
        if (id == ModelId.synhronizedCircuitTypeModel)
        {
            // Needs only the descriptor.
            return new InitializedNode(descriptor);
        }
        // Any id not matched above goes to the superclass's execute.
        return super.execute(id, descriptor);
    }   
}
