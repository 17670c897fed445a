/*
 * Value object created only through of(), which looks up the modulation by index and builds the
 * name from the formatted bandwidth and that modulation's description. equals and hashCode use the
 * same three fields, so the two stay consistent.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Pairs a bandwidth with a modulation under a display name. All three fields are required and all
 * three take part in equals and hashCode.
 */
public final class BandwidthModulationSetting {
    private final String name;
    private final BigDecimal bandwidth;
    private final Modulation modulation;
    /**
     * The shared DecimalFormat is not thread-safe, so calls to of() must not run concurrently.
     */
    private static DecimalFormat format = new DecimalFormat("#0.0");

    private BandwidthModulationSetting(String name, BigDecimal bandwidth, Modulation modulation) {
        // The getters, equals, hashCode and toString dereference these fields without null checks,
        // so this check comes before they are stored.
        Checks.requireNonNull(name, bandwidth, modulation);
        this.name = name;
        this.bandwidth = bandwidth;
        this.modulation = modulation;
    }

    public final String getName() {
        return this.name;
    }

    public final BigDecimal getBandwidth() {
        return this.bandwidth;
    }

    public final Modulation getModulation() {
        return this.modulation;
    }

    public final int getModulationId() {
        return this.modulation.getId();
    }

    public final String toString() {
        StringBuffer buffer = (new StringBuffer()).append("BandwidthModulationSetting [name=");
        StringBuffer buffer1 = buffer.append(this.name).append(", bandwidth=").append(this.bandwidth).append(", modulation=");
        // The modulation appears here by id, not by its description.
        return buffer1.append(this.modulation.getId()).append("]").toString();
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BandwidthModulationSetting)) {
            return false;
        } else {
            BandwidthModulationSetting other = (BandwidthModulationSetting) o;
            // BigDecimal.equals also compares scale, so 7.0 and 7.00 count as different.
            if (!this.bandwidth.equals(other.bandwidth)) {
                return false;
            } else if (!this.modulation.equals(other.modulation)) {
                return false;
            } else if (!this.name.equals(other.name)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        int hash;
        // The multiply-by-29 chain mixes the three hashes in a fixed order. BigDecimal.hashCode
        // also depends on scale, so this stays consistent with equals: 7.0 and 7.00 may hash
        // differently, since they are unequal.
        return hash = (this.name.hashCode() * 29 + this.bandwidth.hashCode()) * 29 + this.modulation.hashCode();
    }

    /**
     * Example: a bandwidth of 7 is formatted "#0.0", giving the name "7.0MHz / " followed by the
     * modulation description.
     */
    public static BandwidthModulationSetting of(int modulationIndex, BigDecimal bandwidth) {
        // Only the bandwidth is checked here; the index goes to Modulation.fromIndex as given, so
        // any range rule is that method's.
        Checks.requireNonNull(bandwidth);
        // "#0.0" keeps exactly one decimal under DecimalFormat's default half-even rounding: 0.5
        // gives "0.5" and 13.75 gives "13.8".
        String label = (new StringBuffer()).append(format.format(bandwidth)).append("MHz").toString();
        Modulation modulation = Modulation.fromIndex(modulationIndex);
        return new BandwidthModulationSetting((new StringBuffer()).append(label).append(" / ").append(modulation.getDescription()).toString(), bandwidth, modulation);
    }
}
