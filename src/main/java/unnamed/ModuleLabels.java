/*
 * Maps card types to display text. One method gives long module names, the other short labels, and
 * only the short label of ETHERNET_DATA_TRIB depends on the BooleanOption kept from construction.
 */
package unnamed;

public final class ModuleLabels implements NameFormatter {

    private final BooleanOption mode;

    public ModuleLabels(BooleanOption mode) {
        this.mode = mode;
    }

    /**
     * Returns the descriptive module name for the given card type.
     */
    public final String format(wmt.common.framework.CardType value) {

        // The checks run in order, so isRingOrLink is tested before ODU and LINK_PLAIN, and any
        // type it accepts is labelled "Radio module"; a null type reaches isRingOrLink and throws
        // NullPointerException.
        String label;

        if (value == wmt.common.framework.CardType.DAC) {
            label = "Data module";
        }
        else if ((value == wmt.common.framework.CardType.DAC_ES)
                || (value == wmt.common.framework.CardType.DAC_GE)) {
            label = "Ethernet Data Module";
        }
        else if (value.isRingOrLink()) {
            label = "Radio module";
        }
        else if (value == wmt.common.framework.CardType.ODU) {
            label = "Outdoor Unit (ODU)";
        }
        else if (value == wmt.common.framework.CardType.LINK_PLAIN) {
            label = "Link";
        }
        else if (value == wmt.common.framework.CardType.NCC) {
            label = "Control module";
        }
        else if (value == wmt.common.framework.CardType.AUX) {
            label = "Auxiliary module";
        }
        else if (value == wmt.common.framework.CardType.FAN) {
            label = "Fan module";
        }
        else {
            label = "Unknown module";
        }

        return label;
    }

    /**
     * Returns the short label for the given card type.
     */
    public final String format(wmt.common.framework.CardType value, wmt.common.framework.ContextId context) {

        String label;

        // Unlisted types, null included, give "Unknown"; with assertions enabled (-ea), the assert
        // instead throws an AssertionError that names the type.
        if ((value == wmt.common.framework.CardType.DAC)
                || (value == wmt.common.framework.CardType.DATA_TRIB)
                || (value == wmt.common.framework.CardType.DATA_TRIBUTARY)) {
            label = "Data";
        }
        else if (value == wmt.common.framework.CardType.DAC_GE) {
            label = "Data GE";
        }
        else if (value == wmt.common.framework.CardType.DAC_ES) {
            label = "Data Eth";
        }
        else if (value == wmt.common.framework.CardType.ETHERNET_DATA_TRIB) {
            // Mode ES gives "Data GE"; any other mode gives "Data ES".
            if (mode == BooleanOption.ES) {
                label = "Data GE";
            }
            else {
                label = "Data ES";
            }
        }
        else if ((value == wmt.common.framework.CardType.AUX) ||
                (value == wmt.common.framework.CardType.AUX_PLAIN)) {
            label = "Aux";
        }
        else if (value == wmt.common.framework.CardType.FAN) {
            label = "Fan";
        }
        else if ((value == wmt.common.framework.CardType.LINK_PLAIN) ||
                (value == wmt.common.framework.CardType.RAC) ||
                (value == wmt.common.framework.CardType.RAC_SPE)
                ) {
            label = "Link";
        }
        else if (value == wmt.common.framework.CardType.NCC) {
            label = "IDU";
        }
        else {
            label = "Unknown";
            assert false : "What is a " + value + " anyway?";
        }

        return label;
    }


}
