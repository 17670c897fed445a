package wmt.common.sensormodels;

/**
 * Defines a source of counter definitions.
 */
public interface CounterProvider
{
    /**
     * Returns the counter definitions.
     * 
     * @return An array of definitions.
     */
    StatisticDefinition[] getCounters();

    /**
     * Returns the offset of the counters.
     */
    int getOffset();
}
