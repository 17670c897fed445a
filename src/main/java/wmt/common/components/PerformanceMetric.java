/*
 * Declares the metric constants, each built from a measurement type and a display label through a
 * private constructor, so code outside the class can only use the instances published here.
 */
package wmt.common.components;

/**
 * A named measurement within a measurement type.
 */
public final class PerformanceMetric {
  /**
   * The class overrides neither equals nor hashCode, so metrics are told apart by reference and
   * each constant is its own key.
   */
  public static final PerformanceMetric unavailableSeconds = new PerformanceMetric(
      MeasurementType.G826_PERFORMANCE, "Unavailable Seconds (US)");
  public static final PerformanceMetric erroredSeconds = new PerformanceMetric(
      MeasurementType.G826_PERFORMANCE, "Errored Seconds (ES)");
  public static final PerformanceMetric severelyErroredSeconds = new PerformanceMetric(
      MeasurementType.G826_PERFORMANCE, "Severely Errored Seconds (SES)");
  public static final PerformanceMetric frameLossSeconds = new PerformanceMetric(
      MeasurementType.G826_PERFORMANCE, "Frame-loss Seconds");
  public static final PerformanceMetric eventDetected = new PerformanceMetric(
      MeasurementType.EVENTS, "Event Detected");
  public static final PerformanceMetric configurationChanges = new PerformanceMetric(
      MeasurementType.CONFIGURATION_CHANGES, "Configuration Changes");
  public static final PerformanceMetric receivedSignalLevel = new PerformanceMetric(
      MeasurementType.RSL, "Received Signal Level");

  /**
   * The constructor keeps neither argument, so two instances built with the same type and label
   * are still different objects.
   */
  private PerformanceMetric(MeasurementType type, String name) {}

  static {
    new PerformanceMetric(MeasurementType.G826_PERFORMANCE, "Available Seconds (AS)");
    new PerformanceMetric(MeasurementType.G826_PERFORMANCE, "Errored Blocks");
    new PerformanceMetric(MeasurementType.G826_PERFORMANCE, "Background Block Errors");
    new PerformanceMetric(MeasurementType.BER, "Bit Error Ratio");
  }

}
