package unnamed;

import wmt.common.framework.CapacityType;

/**
 * Composite function that looks up values in an indexed table by index.
 */
public final class IndexedLookupOp implements Evaluator, Notifier {
    /**
     * @param index indexed table
     * @param data  index into the table
     * @return composite source for the looked-up value
     */
    public static ArrayValue pipe(ArrayValue index, ArrayValue data) {
        return new CompositeSource4(index, data, new IndexedLookupOp());
    }

    private IndexedLookupOp() {
    }


    /**
     * Writes the offset stored at the snapshot index back into the second input.
     */
    public final void notifyChange(Object snapshot, ArrayValue[] inputs) { 
        BigNumber snapshot2 = (BigNumber) snapshot;
        CapacityType source = (CapacityType) inputs[0].getValues();
        inputs[1].setValues(new BigNumber(source.getRemainderFor(snapshot2.intValue())));
    }

    /**
     * Reads the counter at the index held by the second input from the table in the first input.
     */
    public final Object evaluate(ArrayValue[] inputs) {
        CapacityType source = (CapacityType) inputs[0].getValues();
        BigNumber filter = (BigNumber) inputs[1].getValues();
        return new BigNumber(source.getCountFor(filter.intValue()));
    }
}
