package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.Framework;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

/**
 * Builds three models itself and hands every other model id to createComponent.
 */
public final class SensorModelFactory2 extends SensorModelBase {
    public SensorModelFactory2(Registry registry, ModelContext context, Framework framework, HasRenderer renderer, Element2 element, ComponentRegistry componentRegistry) {
        super(registry, context, framework, renderer, element, componentRegistry);
    }

    protected final ActivityReporter execute(ModelId mu, Descriptor descriptor) {
        ActivityReporter bh;
        if (mu == ModelId.alarmDefinitionsModel) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            ProcessorModel processor = new ProcessorModel(target, factory.getSensorContext());
            // The alarm definitions processor is tagged with CardType.FAN.
            processor.setListener(new SensorListener(target.getName(), factory.getContext(), CardType.FAN, processor));
            bh = processor;
        } else if (mu == ModelId.alarmSeveritySensor) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            EventOID oid;
            // The severity OID depends on whether the context is active, choosing between the 7.4
            // and 7.3 branches.
            if (this.getContext().isActive()) {
                oid = new EventOID("7.4.1.9");
            } else {
                oid = new EventOID("7.3.1.9");
            }

            // The severity monitor depends on the status sensor, which is looked up only on the
            // local server.
            SensorModel sensor = (SensorModel) factory.lookup(ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY);
            SeverityMonitor monitor;
            (monitor = new SeverityMonitor(target, factory.getContext().getTerminalType(), factory.getSensorContext().getTerminal(), factory.getRegistry(), factory.getElement(), sensor, oid)).setInterval(4000);
            monitor.setName(target.getName());
            bh = monitor;
        } else if (mu == ModelId.problemStatusModel) {
            Descriptor target = descriptor;
            SensorModelFactory2 factory = this;
            // Needs the alarm definitions model and the status sensor, plus the physical
            // components from the terminal.
            ProblemSource problemSource = (ProblemSource) lookupDefault(ModelId.alarmDefinitionsModel);
            SensorModel sensor = (SensorModel) factory.lookupDefault(ModelId.alarmStatusSensor);
            ItemCollection items = (ItemCollection) factory.lookup(ModelId.physicalComponentsModel, ServerType.TERMINAL);
            PhysicalLocation location = factory.getSensorContext().getLocation();
            bh = new EventSettingsPanel(target.getName(), problemSource, sensor, items, location, factory.getSensorContext(), target);
        } else {
            bh = this.createComponent(mu, descriptor);
        }

        return bh;
    }
}
