/*
 * Factory that builds the sensor and view models for one kind of terminal, choosing a concrete
 * model by ModelId in execute and passing any other id to the inherited createComponent. Some
 * cases construct models directly. Others first fetch the models they depend on through send or
 * sendDefault and cast them to the types they need. Two pollers get fixed rates here, and the
 * alarm severity updater is tied to the alarm status sensor and an event OID.
 */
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
import wmt.common.sensormodels.AlarmStatusModel;
import wmt.common.sensormodels.NpcTdmModel;
import wmt.radiodist.sensormodels.MonitorModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

public final class ComponentFactory7 extends SensorModelFactory3 {

	public ComponentFactory7(ModelSource uiFactory, TerminalBinding container, ExecutionHook pollSource,
			HasRenderer monitor, Element2 registry, ComponentRegistry sink) {
		super(uiFactory, container, pollSource, monitor, registry, sink);
	}

	/**
	 * npcFaultViewModel reads the npcFaultSensor and npcFaultModel components, and
	 * problemStatusModel reads alarmDefinitionsModel and alarmStatusSensor, so those must be built
	 * first or the lookups may return nothing.
	 */
	protected final ActivityReporter execute(ModelId model, Descriptor desc) {
		 if (model == ModelId.alarmDefinitionsModel) {
			 // The alarm definitions holder gets its state object only after construction, because
			 // that state needs the holder itself as an argument.
			 ValueSource4 results = new ValueSource4(desc, this.getTerminal());
			 results.setState(new DynamicAlarmPanel(desc.getName(), this.getMode(), CardType.NPC, results));
			 return results;
		 } else if (model == ModelId.alarmSeveritySensor) {
			 EventOID criticalOID = new EventOID("7.3.1.6");
			 // Asks for the alarm status sensor with LOCAL_ONLY; the cast throws
			 // ClassCastException if that id yields anything other than an AlarmStatusModel.
			 AlarmStatusModel model7 = (AlarmStatusModel) this.send(ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
			 SeverityMonitor alarmUpdater = new SeverityMonitor(desc, this.getMode().getTerminalType(), this.getTerminal().getConfig(), this.getConfiguration(), this.getDevice(), model7, criticalOID);
			 // The severity updater gets rate 4000 and the fault sensor 5000; no other model built
			 // here gets a rate.
			 alarmUpdater.setRate(4000);
			 return alarmUpdater;
		 } else if (model == ModelId.npcFaultModel) {
			 SensorModelState sensorModel = new SensorModelState(desc);
			 sensorModel.setState(new ManualClockTransaction(desc.getName(), this.getAddress(), this.getDevice(), sensorModel));
			 return sensorModel;
		 } else if (model == ModelId.npcFaultSensor) {
			 MonitorModel snmp = new MonitorModel(desc.getName(), this.getConfiguration(), this.getDevice(), desc);
			 snmp.setRate(5000);
			 return snmp;
		} else if (model == ModelId.npcFaultViewModel) {
			// Both lookups use sendDefault, and each cast throws ClassCastException if the
			// returned model is not of the expected type.
			NpcTdmModel tdmModel = (NpcTdmModel) this.sendDefault(ModelId.npcFaultSensor);
			SensorModelState sensorState = (SensorModelState) this.sendDefault(ModelId.npcFaultModel);
			return new SensorSettingsHolder(sensorState, tdmModel, desc);
		} else if (model == ModelId.problemStatusModel) {
			CvLookup config5 = (CvLookup) this.sendDefault(ModelId.alarmDefinitionsModel); 
			AlarmStatusModel model4 = (AlarmStatusModel ) this.sendDefault(ModelId.alarmStatusSensor);
    		// The physical components model is requested with ServerType.TERMINAL rather than
    		// through sendDefault, unlike the other two lookups.
    		DetailedEventPanel panel5 = new DetailedEventPanel(desc.getName(), config5, model4,
    				(ItemCollection) this.send(ModelId.physicalComponentsModel, ServerType.TERMINAL), this.getTerminal().getModeType(), this.getTerminal(), desc);
			
			return panel5;
		} else {
			return createComponent(model, desc);
		}
	}
}
