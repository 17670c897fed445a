package unnamed;

import wmt.common.components.SensorSettingsHolder;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.CardType;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.sensormodels.AlarmSensorModel;
import wmt.common.sensormodels.NpcTdmModel;
import wmt.radiodist.sensormodels.MonitorModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

/**
 * Builds the NPC and TDM sensor models and panels; any other key goes to the base factory.
 */
public final class ComponentFactory7 extends SensorModelFactory3 {

	public ComponentFactory7(ModelSource uiFactory, TerminalBinding container, ExecutionHook pollSource,
			HasRenderer monitor, Element2 registry, ComponentRegistry sink) {
		super(uiFactory, container, pollSource, monitor, registry, sink);
	}

	/**
	 * SENSOR_SETTINGS reads the TDM_MONITOR and SENSOR_STATE components, and EVENT_PANEL reads
	 * NPC_ALARMS and ALARM_SENSOR, so those must be built first or the lookups may return nothing.
	 */
	protected final ActivityReporter execute(ModelKey model, Descriptor desc) {
		 if (model == ModelKey.NPC_ALARMS) {
			 ValueSource4 results = new ValueSource4(desc, this.getRegistry());
			 results.addSink(new DynamicAlarmPanel(desc.getName(), this.getAlarmSink(), CardType.NPC, results));
			 return results;
		 } else if (model == ModelKey.SEVERITY_MONITOR) {
			 EventOID criticalOID = new EventOID("7.3.1.6");
			 AlarmSensorModel model7 = (AlarmSensorModel) this.lookup(ModelKey.ALARM_SENSOR, LookupMode.ALTERNATE);
			 SeverityMonitor alarmUpdater = new SeverityMonitor(desc, this.getAlarmSink().getName(), this.getRegistry().getPollSource(), this.getTerminal(), this.getMonitor(), model7, criticalOID);
			 // The severity monitor polls every 4000 ms and the TDM monitor every 5000 ms.
			 alarmUpdater.setPollPeriod(4000);
			 return alarmUpdater;
		 } else if (model == ModelKey.SENSOR_STATE) {
			 SensorModelState sensorModel = new SensorModelState(desc);
			 // The sensor state and its frame route point at each other, so the state is created
			 // first and the route is attached afterwards.
			 sensorModel.setSensorModel(new FrameRoute(desc.getName(), this.getStatusSink(), this.getMonitor(), sensorModel));
			 return sensorModel;
		 } else if (model == ModelKey.TDM_MONITOR) {
			 MonitorModel snmp = new MonitorModel(desc.getName(), this.getTerminal(), this.getMonitor(), desc);
			 snmp.setPollPeriod(5000);
			 return snmp;
		} else if (model == ModelKey.SENSOR_SETTINGS) {
			NpcTdmModel tdmModel = (NpcTdmModel) this.getComponent(ModelKey.TDM_MONITOR);
			SensorModelState sensorState = (SensorModelState) this.getComponent(ModelKey.SENSOR_STATE);
			SensorSettingsHolder model9 = new SensorSettingsHolder(sensorState, tdmModel, desc);
			return model9;
		} else if (model == ModelKey.EVENT_PANEL) {
			CvLookup config5 = (CvLookup) this.getComponent(ModelKey.NPC_ALARMS); 
			AlarmSensorModel model4 = (AlarmSensorModel ) this.getComponent(ModelKey.ALARM_SENSOR);
    		DetailedEventPanel panel5 = new DetailedEventPanel(desc.getName(), config5, model4,
    				(ItemCollection) this.lookup(ModelKey.ITEM_COLLECTION, LookupMode.DEFAULT), this.getRegistry().getLocation(), this.getRegistry(), desc);
			
			return panel5;
		} else {
			return createComponent(model, desc);
		}
	}
}
