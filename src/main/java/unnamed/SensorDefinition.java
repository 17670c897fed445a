package unnamed;

/**
 * This contains a name and datatype pair.
 */
public final class SensorDefinition {
	/** Name of this sensor value */
	private final String name;
    /**
     * Datatype of the Sensor value we are describing
     */
    private final ModelId valueType;

    /**
     * Creates a sensor definition.
     *
     * @param groupName name identifier for the sensor
     * @param dataType  type of the sensor value
     * @throws NullPointerException if dataType or sensorValueType is null
     */
    public SensorDefinition(String groupName, ModelId dataType, String entityName, Class sensorValueType) {
        // Only dataType and sensorValueType are required; groupName may be null, and entityName
        // and sensorValueType are not stored.
        if (dataType == null || sensorValueType == null) {
            throw new NullPointerException();
        }

        name = groupName;
        valueType = dataType;
    }

    /**
     * @return sensor name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return sensor data type
     */
    public final ModelId getValueType() {
        return valueType;
    }

    public final String toString() {
        return "SensorDefinition[" + name + "; " + valueType + "]";
    }

}
