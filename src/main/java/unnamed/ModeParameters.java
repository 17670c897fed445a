package unnamed;

/**
 * A collection of constants that define the user interface appearance
 * for a given terminal type.
 */
final class ModeParameters {
    private final TerminalType mode;
    private final int maxCount;
    private final int minCount;
    private final int increment;
    private final int multiplier;

    /**
     * Create a new instance of the UI parameters, with values based upon the given mode.
     *
     * @param shelf hardware information, not used
     * @param type  user interface mode
     */
    public ModeParameters(StatusIcon shelf, TerminalType type) {
        // The shelf argument is never used; only the terminal type decides the values.
        Preconditions.check(type);
        mode = type;
        if (mode == TerminalType.SMALL) {
            maxCount = 4;
            minCount = 1;
            increment = 1;
            multiplier = 2;
        } else if (mode == TerminalType.LARGE) {
            maxCount = 10;
            minCount = 2;
            increment = 1;
            multiplier = 4;
        } else {
            maxCount = 0;
            minCount = 0;
            increment = 0;
            multiplier = 1;
        }
    }

    /**
     * @return the mode passed into the constructor
     */
    public TerminalType getMode() {
        return mode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getIncrement() {
        return increment;
    }

    public int getMultiplier() {
        return multiplier;
    }
}
