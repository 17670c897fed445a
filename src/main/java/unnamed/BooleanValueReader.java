/*
 * Value producer that reads the port shutdown capability from an indexed data source and reports
 * it as a Boolean.
 */
package unnamed;

final class BooleanValueReader extends ValueProducer {

  BooleanValueReader(final SensorBundle context) {
    // Do nothing.
  }

  public final Object getValue(final wmt.common.framework.ActivityReporter reporter) {
    try {
      // Only the first element of the returned array is used: 1 gives TRUE and any other value
      // gives FALSE.
      return BooleanValues.box(((IndexedDataSource) reporter)
          .getIntValues(MibObjectRegistry.capInuEsConfigPortShutdownCapability)[0] == 1);
    } catch (final NullPointerException e) {
      return Boolean.TRUE;
    }
  }

}
