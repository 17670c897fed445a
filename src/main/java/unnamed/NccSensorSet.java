/*
 * Supplies one monitor list holding two sensor definitions, an NCC temperature reading and a -48V
 * supply reading, both typed as DoubleValueInterface. getItems2 builds new definitions and a new
 * one-element array on every call, so a caller changing the array does not affect later calls.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.DoubleValueInterface;

public final class NccSensorSet extends LifecycleComponent implements
    DiProvider
{
    public NccSensorSet(final Descriptor descriptor)
    {
        super(descriptor);
    }

    public MonitorList[] getItems2()
    {
        SensorDefinition temp = new SensorDefinition("NccTemperature",
            ModelId.nccTemperatureSensor, "NCC Temperature (Celsius)",
            DoubleValueInterface.class);
        
        SensorDefinition volt = new SensorDefinition("Ncc-48VSupply",
            ModelId.nccSupplySensor, "-48V NCC Supply (Volt)",
            DoubleValueInterface.class);

        MonitorList[] result = 
        {
            new MonitorList(new SensorDefinition[] {temp, volt})
        };

        return result;
    }
}
