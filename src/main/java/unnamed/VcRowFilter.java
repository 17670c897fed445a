/*
 * Supplies a constant for the single key it lists, the L1 link aggregation device VC number; the
 * panel passed to the constructor is ignored.
 */
package unnamed;

final class VcRowFilter implements ValueSource3 {

    VcRowFilter(EthernetAggregationPanel ethernetaggregationpanel) {
    }

    public final Object getValue(Source source) {

        // Always returns zero, whatever source is asked for.
        Object theValue = BigNumber.ZERO;
        return theValue;
    }

    public final Source[] getKeys() {
        return (new Source[] {
            MibObjectRegistry.inuEsConfigL1laDeviceVcNum
        });
    }
}
