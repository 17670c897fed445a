/*
 * Callers check isValid before trusting getValue, and they show the number with getFormat.
 */
package wmt.common.sensormodels;

import java.text.NumberFormat;

import wmt.common.framework.CompoundListener;

/**
 * A sensor model that reads one decimal value from the terminal, with the format it is shown in;
 * the value is valid once it has been read.
 */
public interface DoubleValueInterface extends CompoundListener {
    boolean isValid();

    NumberFormat getFormat();

    double getValue();
}
