package unnamed;

/**
 * <p>
 * Type key defining a combination of ModemCapacity and Modulation.
 * </p>
 * 
 */
public final class LicensePair {

    public static final LicensePair DEFAULT = new LicensePair(ModemCapacity.UNKNOWN, Modulation.NONE);

    private final ModemCapacity license;

    private final Modulation mode;

    /**
     * Creates a new LicensePair from the given capacity and modulation.
     * 
     * @param qosSeverityCode
     *            capacity
     * @param status
     *            modulation
     * @throws NullPointerException
     *             if any param is null
     */
    public LicensePair(ModemCapacity qosSeverityCode, Modulation status) {
        // Both parts are required, so equals, hashCode and toString never see null.
        if (qosSeverityCode == null || status == null) {
            throw new NullPointerException();
        }
        this.license = qosSeverityCode;
        this.mode = status;
    }

    /**
     * @return the capacity.
     */
    public ModemCapacity getLicense() {
        return this.license;
    }

    public String toString() {
        StringBuffer tostring = new StringBuffer();
        // For example "PathLicense[<capacity>; <modulation>]".
        tostring.append("PathLicense[").append(this.license.getDescription()).append("; ").append(
                this.mode.getDescription()).append("]");
        return tostring.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof LicensePair)) {
            return false;
        }
        
        LicensePair other = (LicensePair) obj;
        
        if (!this.license.equals(other.license)) {
            return false;
        }
        
        if (!this.mode.equals(other.mode)) {
            return false;
        }
        
        return true;
    }

    /**
     * Combines both parts so pairs that differ in either usually hash differently.
     */
    public int hashCode() {
        int hs = this.license.hashCode();
        return hs * 29 + this.mode.hashCode();
    }
    
}
