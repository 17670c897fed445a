/*
 * An evaluator that ignores its inputs and returns boxed true when the owner's outputs value, read
 * as an int, is 0 or 16, and boxed false for any other value.
 */
package unnamed;

final class StateCheckFunction implements Evaluator {
    private ChannelGroup owner;

    StateCheckFunction(ChannelGroup owner) {
        super();
        this.owner = owner;
    }

    public final Object evaluate(ArrayValue[] inputs) {
        int state = ((BigNumber) this.owner.outputs.getValues())
                .intValue();
        switch (state) {
            case 0: {
                return BooleanValues.box(true);
            }
            case 16: {
                return BooleanValues.box(true);
            }
        }
        return BooleanValues.box(false);
    }
}
