package unnamed;

final class ZeroValueProvider implements ValueSource3 {

    ZeroValueProvider(EthernetAggregationPanel ethernetaggregationpanel) {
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
