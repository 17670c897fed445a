/*
 * Builds the table of supported async aux port settings from four parallel integer columns read
 * from the data source: maximum bit rate, data bits, stop bits and parity. onInit turns each row
 * into a DataInterval, sorts the results, stores a private copy and then refreshes state. Callers
 * get copies through getItems2, or look up one combination with findCapability, which throws when
 * that combination is absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Holds/parses the supported aux port capabilities.
 */
public final class AuxPortCapabilities extends LifecycleComponent implements StatusListener {

    private final IndexedDataSource dataSource;
    /**
     * Starts empty, so a lookup made before onInit finds nothing and throws.
     */
    private DataInterval[] capabilities;

    public AuxPortCapabilities(Descriptor devType, IndexedDataSource capQuery) {
        super(devType);
        this.capabilities = new DataInterval[0];
        this.dataSource = capQuery;
        this.addDependant(this.dataSource);
    }

    protected final void onInit() {
        int[] bitRates = this.dataSource.getIntValues(MibObjectRegistry.capAuxConfigAsyncCapabilityMaxRate);
        int[] dataBitsList = this.dataSource.getIntValues(MibObjectRegistry.capAuxConfigAsyncCapabilityDataBits);
        int[] stopBitsList = this.dataSource.getIntValues(MibObjectRegistry.capAuxConfigAsyncCapabilityStopBits);
        int[] parityList = this.dataSource.getIntValues(MibObjectRegistry.capAuxConfigAsyncCapabilityParity);
        List list = new ArrayList();

        int i = 0;
        // A null bit-rate column leaves the table empty.
        if (bitRates != null) {
            // A zero bit rate ends the rows: with bitRates {9600, 19200, 0, 4800} only the first
            // two rows are read.
            while (i < bitRates.length && bitRates[i] != 0) {
                try {
                    DataInterval dataConfiguration = new DataInterval(
                            stopBitsList[i],
                            dataBitsList[i],
                            ParityMode.fromValue(parityList[i]),
                            bitRates[i]);
                    list.add(dataConfiguration);
                } catch (Exception ex) {
                    System.out.println("Error while parsing AUX Port Async Capabilities - "
                            + ex.getMessage());
                }
                i++;
            }
        }

        DataInterval[] validCapabilities = (DataInterval[]) list.toArray(new DataInterval[list.size()]);
        setValidCapabilities(validCapabilities);
        this.refreshState();
    }

    public final DataInterval[] getItems2() {
        // Returns a copy, so callers cannot replace entries in the stored table.
        return copyArray(this.capabilities);
    }

    public final DataInterval findCapability(int stopBits, int dataBits, ParityMode parityType) {
        Preconditions.check(parityType);
        int i = 0;
        while (i < this.capabilities.length) {
            DataInterval dataConfiguration = this.capabilities[i];
            assert dataConfiguration != null;
            // dataBits is compared with getStart. Because the table is sorted, the first match in
            // sorted order is returned.
            boolean found = dataConfiguration.getStop() == stopBits
                    && dataConfiguration.getStart() == dataBits
                    && dataConfiguration.getData().equals(parityType);
            if (found) {
                return dataConfiguration;
            }
            i++;
        }
        String errMsg = "stop bits " + stopBits
                + ", dataBits=" + dataBits
                + ", parityType=" + parityType;
        throw new IllegalArgumentException(
                "Auxilary capacity with " + errMsg + " is not allowed");
    }

    private static DataInterval[] copyArray(DataInterval[] collection) {
        DataInterval[] array = new DataInterval[collection.length];
        System.arraycopy(collection, 0, array, 0, collection.length);
        return array;
    }

    private void setValidCapabilities(DataInterval[] newCapabilities) {
        Preconditions.check(newCapabilities, false);
        // Sorts the caller's array in place by DataInterval's natural ordering, then keeps a copy
        // so later writes to that array do not reach the table.
        Arrays.sort(newCapabilities);
        this.capabilities = copyArray(newCapabilities);
    }
}
