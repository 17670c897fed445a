package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class NumberFormats {
    private static NumberFormats instance = new NumberFormats();

    private final DecimalFormat integerFormat;
    private final DecimalFormat decimalFormat;
    private final DecimalFormat scientificFormat;

    /**
     * Constructs the set of number formats.
     */
    private NumberFormats() {
        // Infinity prints as "***" and NaN as "---" in every format here, instead of the default
        // symbols.
        DecimalFormatSymbols symbols;
        symbols = new DecimalFormatSymbols();
        symbols.setInfinity("***");
        symbols.setNaN("---");
        // Example: 1234.5 gives "1,235" here, "1,234.50" in the decimal format and "1.23E3" in the
        // scientific one.
        this.integerFormat = new DecimalFormat("#,##0", symbols);
        this.decimalFormat = new DecimalFormat("#,##0.00", symbols);
        this.scientificFormat = new DecimalFormat("0.00E0", symbols);
    }

    /**
     * Returns a shared instance of the NumberFormats set.
     */
    public static NumberFormats getInstance() {
        return instance;
    }

    /**
     * Returns the integer format.
     */
    public final DecimalFormat getIntegerFormat() {
        return integerFormat;
    }

    /**
     * Returns the generic decimal format.
     */
    public final DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * Returns the scientific notation format.
     */
    public final DecimalFormat getScientificFormat() {
        return scientificFormat;
    }
}
