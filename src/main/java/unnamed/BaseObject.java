package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Abstract superclass for objects described by a ProfileKey,
 * identified by context, index and instance.
 */
public abstract class BaseObject {
    private ProfileKey definition;
    private SlotContext context; // The context ID
    private short index; // Index within context
    private DottedNumber instance; // Primary index
    private short flags; // Object flags

    BaseObject(final SlotContext context,
                          final ProfileKey definition) {
        // Defaults to an unset DottedNumber instance; index always starts at 0.
        this(context, definition, new DottedNumber());
    }

    BaseObject(final SlotContext context,
                          final ProfileKey definition,
                          final int instance) {
        this(context, definition, new DottedNumber(instance));
    }

    BaseObject(final SlotContext context,
                          final ProfileKey definition,
                          final DottedNumber instance) {
        this.context = context;
        this.definition = definition;
        this.instance = instance;
        index = 0;

        // catch abnormally large object length defects
        assert this.definition.getLevel() <= 1500;
    }

    /**
     * Returns the type ID of this object.
     */
    public final int getId() {
        return definition.getId();
    }

    /**
     * Returns the flags attributed to this object.
     */
    public final short getFlags() {
        return flags;
    }

    /**
     * Returns the length given by the object definition.
     */
    protected int getLength() {
        return definition.getLevel();
    }

    /**
     * Updates the model value from object payload.
     */
    public abstract void setValue(final Object value);

    /**
     * Sets index of this object.
     */
    public final void setIndex(final int index) {
        // Narrowed to short: values outside -32768..32767 wrap, for example 40000 becomes -25536.
        this.index = (short) index;
    }

    /**
     * Returns this object's instance number.
     */
    public final DottedNumber getInstance() {
        return instance;
    }

    /**
     * Sets context ID.
     */
    public final void setContext(final SlotContext context) {
        this.context = context;
    }

    /**
     * Sets the definition that describes this object.
     */
    public final void setKey(final ProfileKey definition) {
        this.definition = definition;
    }

    /**
     * Sets instance number.
     */
    public final void setInstance(final DottedNumber instance) {
        this.instance = instance;
    }

    /**
     * Returns this object's index within its context.
     */
    public final short getIndex() {
        return index;
    }

    /**
     * Returns context ID.
     */
    public final SlotContext getContext() {
        return context;
    }

    /**
     * Returns this object's string value representation.
     * To be overridden by subtypes.
     */
    public String toString() {
        return "BASE OBJECT";
    }

    /**
     * Returns this object's string description.
     */
    public String getDescription() {
        return toString();
    }

    /**
     * Encodes object metadata to the specified stream.
     */
    public void write(DataOutputStream buffer, boolean instanceEncoding)
            throws IOException {
        // Writes only the id, whereas read consumes id and flags, so the two formats are not
        // symmetric.
        buffer.writeShort(definition.getId());
    }

    /**
     * Decodes object metadata from the specified stream.
     */
    public void read(DataInputStream buffer, boolean instanceEncoding)
            throws IOException {
        // The flags are always read and stored, even when instance encoding is off and the id goes
        // unchecked.
        final short id = buffer.readShort();
        flags = buffer.readShort();
        if (instanceEncoding) {
            if (id != definition.getId())
                throw new NodeDecodeException("Received objectId does not match requested. Expected: "
                    + definition.getId() + " (" + definition.getName() + ")"
                    + ", Actual: " + id);
            // Id 10000 carries no payload; any other id has its payload decoded after the id
            // match.
            if (definition.getId() != 10000)
                readPayload();
        }
    }

    /**
     * Returns a string summary of object content.
     */
    public final String describe() {
        final StringBuffer buffer;
        buffer = new StringBuffer();
        buffer.append("  ID ");
        buffer.append(definition.getId());
        buffer.append(" (");
        buffer.append(definition.getName());
        buffer.append(")");
        buffer.append(definition.getType());
        buffer.append("  context ID ");
        buffer.append(context);
        buffer.append(" instance ");
        buffer.append(instance);
        buffer.append(" value ");
        buffer.append(this.toString());
        return buffer.toString();
    }

    /**
     * Decodes payload from buffer.
     */
    protected abstract void readPayload()
            throws NodeDecodeException;

    /**
     * Compares for equality.
     */
    public boolean equals(Object o) {
        // Equality uses index, definition id, context and instance but not flags or value;
        // hashCode mixes the same four fields.
        if (this == o) return true;
        if (!(o instanceof BaseObject)) return false;

        final BaseObject that = (BaseObject) o;

        if (this.index != that.index) return false;
        if (this.definition.getId() != that.definition.getId()) return false;
        if (!this.context.equals(that.context)) return false;
        if (!this.instance.equals(that.instance)) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = this.definition.getId();
        // Fails with NullPointerException if context or instance was set to null.
        result = 29 * result + this.context.hashCode();
        result = 29 * result + this.index;
        result = 29 * result + this.instance.hashCode();
        return result;
    }

    public final String getName() {
        return definition.getName();
    }

    public final ProfileKey getDefinition() {
        return definition;
    }

    public abstract void setText(String string);
}
