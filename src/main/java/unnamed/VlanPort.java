package unnamed;

/**
 * Key of one terminal object instance: its definition, its instance number and the slot contexts
 * it is read from and written to.
 */
public interface VlanPort {

    /** The object's definition key. */
    public ProfileKey getDefinition();

    /** The instance number of the object. */
    public DottedNumber getInstance();

    /** The slot context the object is read from. */
    public SlotContext getSource();

    /** The slot context the object is written to. */
    public SlotContext getTarget();

    /** The order, or index, of this key; zero marks a single value. */
    public int getOffset();

    /** True when the key names a single value rather than a walk from an offset. */
    public boolean isSingle();

    /** True when a walk runs in reverse. */
    public boolean isReversed();

    /** True when the value is only read. */
    public boolean isReadOnly();

    /** The slot context a value of the object is written to, ordered by its slot index. */
    public SlotContext getPort();

    /** The object's definition key, as a write names it. */
    public ProfileKey getKey();

    /** The definition key that the object's value is stored under in a table's layer. */
    public ProfileKey getVlanId();
}
