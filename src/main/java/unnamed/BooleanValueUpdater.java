/*
 * Callback2 that derives a Boolean from the first value of a SplitStream and stores it in another
 * ArrayValue.
 */
package unnamed;

/**
 * When a port's split count changes, sets its flag: on while the count is not zero.
 */
final class BooleanValueUpdater implements Callback2 {
    private SplitStream split;
    private ArrayValue flag;

    BooleanValueUpdater(SplitStream split, ArrayValue flag) {
        this.split = split;
        this.flag = flag;
    }

    public final void getItems2() {
        // While the count is inactive, the flag keeps its last value. When it is active, a count
        // of 3 sets TRUE and 0 sets FALSE; a value that is not a BigNumber makes the cast throw.
        if (split.first.isActive4()) {
            flag.setValues(BooleanValues.box(((BigNumber) split.first.getValues()).intValue() != 0));
        }
    }
}
