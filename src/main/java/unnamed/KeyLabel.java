package unnamed;

/**
 * A character paired with a label.
 */
public final class KeyLabel
{
    /** The key symbol. */
    final char symbol;
    
    /** The label. */
    final String label;

    /**
     * Constructs a new pair.
     * @param symbol the key symbol
     * @param label the label
     */
    public KeyLabel(char symbol, String label)
    {
        this.symbol = symbol;
        this.label = label;
    }
}
