package unnamed;

/**
 * Simple callback for updating ethernet gauges when the observed value
 * changes.  An inactive value resets the gauges to zero.
 */
final class GaugeUpdater implements Callback2 {
  GaugeUpdater(final EthernetStatsTree panel, final ArrayValue source) {
    gauges = panel;
    arrayValue = source;
  }

  public final void getItems2() {
    // An active value is scaled by 1000: 0.25 gives 250 on the utilization gauges and 25 on the
    // discard gauges. Inactive sets all four to 0.
    final double value = arrayValue.isActive4() ? 1000 *
      ((BigNumber) arrayValue.getValues()).doubleValue() : 0;
    gauges.rxUtilizationSection.setRequestedMax(value);
    gauges.rxDiscardsSection.setRequestedMax(value/10);
    gauges.txUtilizationSection.setRequestedMax(value);
    gauges.txDiscardsSection.setRequestedMax(value/10);
  }

  private EthernetStatsTree gauges;
  private ArrayValue arrayValue;
}
