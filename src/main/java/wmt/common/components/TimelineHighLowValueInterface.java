/*
 * Gives a reading's lower and upper bounds as two doubles.
 */
package wmt.common.components;

/**
 * A period's reading that spans a low and a high value, drawn as a bar on the timeline.
 */
public interface TimelineHighLowValueInterface
{
    double getLow();

    double getHigh();
}
