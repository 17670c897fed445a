/*
 * Formats a number as a whole number, a space and the unit text that Messages gives for the key;
 * ETHERNET_MBPS is the only instance, and apply needs a Number.
 */
package unnamed;

public final class EthernetRate
    implements Transformer2 {

    private EthernetRate(String s) {
        this.unit = Messages.getText(s);
    }

    public final String formatValue(Number number) {
        return DisplayConstants.wholeNumberFormat.format(number) + " " + this.unit;
    }

    public final Object apply(Object obj) {
        return this.formatValue((Number) obj);
    }

    public static EthernetRate ETHERNET_MBPS = new EthernetRate("ETH_MBPS");
    private String unit;

}
