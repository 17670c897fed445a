/*
 * Builds its own models for three ModelId values and hands every other id to createComponent. The
 * alarm definitions model is a ValueSource4 whose state is a DynamicAlarmPanel for the FAN card
 * type. The severity sensor is a SeverityMonitor set to rate 4000, using an event OID chosen by
 * whether the mode is active. The problem status model is an EventSettingsPanel built from models
 * that this factory fetches, among them the alarm definitions model and the alarm status sensor.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.AlarmStatusModel;
import wmt.common.sensormodels.SensorModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

public final class SensorModelFactory2 extends SensorModelFactory3 {
    public SensorModelFactory2(ModelSource registry, TerminalBinding context, ExecutionHook framework, HasRenderer renderer, Element2 element, ComponentRegistry componentRegistry) {
        super(registry, context, framework, renderer, element, componentRegistry);
    }

    /**
     * mu is compared by identity, so only the ModelId constants themselves select a branch.
     */
    protected final ActivityReporter execute(ModelId mu, Descriptor descriptor) {
        ActivityReporter bh;
        if (mu == ModelId.alarmDefinitionsModel) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            ValueSource4 processor = new ValueSource4(target, factory.getTerminal());
            processor.setState(new DynamicAlarmPanel(target.getName(), factory.getMode(), CardType.FAN, processor));
            bh = processor;
        } else if (mu == ModelId.alarmSeveritySensor) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            EventOID oid;
            if (this.getMode().isActive()) {
                oid = new EventOID("7.4.1.9");
            } else {
                oid = new EventOID("7.3.1.9");
            }

            // The status sensor is requested with ServerType.LOCAL_ONLY; any result that is not an
            // AlarmStatusModel fails the cast.
            AlarmStatusModel sensor = (AlarmStatusModel) factory.send(ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
            SeverityMonitor monitor;
            (monitor = new SeverityMonitor(target, factory.getMode().getTerminalType(), factory.getTerminal().getConfig(), factory.getConfiguration(), factory.getDevice(), sensor, oid)).setRate(4000);
            monitor.setName(target.getName());
            bh = monitor;
        } else if (mu == ModelId.problemStatusModel) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            // Both sources are requested through sendDefault, while the physical components come
            // with ServerType.TERMINAL.
            ProblemSource problemSource = (ProblemSource) sendDefault(ModelId.alarmDefinitionsModel);
            SensorModel sensor = (SensorModel) factory.sendDefault(ModelId.alarmStatusSensor);
            ItemCollection items = (ItemCollection) factory.send(ModelId.physicalComponentsModel, ServerType.TERMINAL);
            PhysicalLocation location = factory.getTerminal().getModeType();
            bh = new EventSettingsPanel(target.getName(), problemSource, sensor, items, location, factory.getTerminal(), target);
        } else {
            // Every other id goes to createComponent.
            bh = this.createComponent(mu, descriptor);
        }

        return bh;
    }
}
