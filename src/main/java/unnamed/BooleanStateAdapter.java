/*
 * Converts a Boolean to an integer code and passes it on to the integer setValue overload.
 */
package unnamed;

final class BooleanStateAdapter extends IntegerValue {

    BooleanStateAdapter(SlotContext slotId, ProfileKey rowAttribute, DottedNumber contextValue) {
        super(slotId, rowAttribute, contextValue);
    }

    // true is stored as 1, false as 2
    public void setValue(Object value) {
        // A null value throws NullPointerException and a non-Boolean throws ClassCastException.
        setValue(((Boolean) value).booleanValue() ? 1 : 2);
    }
    
}
