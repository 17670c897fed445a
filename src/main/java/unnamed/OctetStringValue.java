/*
 * Binds a named octet-string setting, identified by a ProfileKey type and a DottedNumber tag, to
 * an ObservedValue holding a byte array. Decoded OctetStringField objects come in through
 * setValue(BaseObject) and go back out through getValue(SlotContext). Listeners, silent mode and
 * commitPending are all delegated to that same ObservedValue.
 */
package unnamed;

import wmt.common.framework.ErrorDetail;
import wmt.common.framework.ValidationError;

public final class OctetStringValue implements ValueBinding {

    private final ObservedValue codec;
    private final String name;
    private final ProfileKey type;
    private final DottedNumber tag;

    public OctetStringValue(String name, ProfileKey type, DottedNumber tag) {
        // Public instances start with an empty byte array as the observed value.
        this(name, type, tag, new byte[0]);
    }

    private OctetStringValue(String name, 
                           ProfileKey type, 
                           DottedNumber tag,
                           byte[] initValue) {
        this.name = name;
        this.type = type;
        this.tag = tag;

        codec = new ObservedValue(this, byte[].class, initValue);
    }

    public final void setValue(BaseObject value) throws ValidationError {
        assert value.getDefinition().equals(type);
        // The definition check runs only with assertions enabled; a value that is not an
        // OctetStringField fails with ClassCastException, which this block does not catch.
        try {
            codec.setOverride(((OctetStringField) value).getData());
        } catch (NullPointerException e) {
            // A NullPointerException from reading the data or from setOverride is turned into a
            // ValidationError. revert runs first, so the error detail carries the name, "Unknown"
            // and the hex of the reverted bytes.
            codec.revert();
            ErrorDetail node =
                ErrorDetail.create(name, "Unknown", StringUtils.toHexString(getBytes()));
            throw new ValidationError("Decode error", node);
        }
    }

    public final BaseObject getValue(SlotContext context) {
        OctetStringField node = new OctetStringField(context, type, tag);

        node.setData(getBytes());
        return node;
    }

    public final String getDescription() {
        return name;
    }
    
    public final void addItem(StateChangeListener l) {
        codec.addListener(l);
    }
    
    public final void removeItem(StateChangeListener l) {
        codec.removeListener(l);
    }
    
    public final byte[] getBytes() {
        return (byte[]) codec.getValue();
    }
    
    public final void setSilent(boolean state) {
        codec.setSilent(state);
    }

    public final boolean isSilent() {
        return codec.isSilent();
    }
    
    public final void refresh() {
        codec.commitPending();
    }

	/**
	 * Always throws, so callers must not rely on this name.
	 */
	public final String getName4() {
		throw new UnsupportedOperationException();
	}

	public final Object getValue() {
		return getBytes();
	}

	/**
	 * Accepts only a String. Any other type fails with ClassCastException before reaching the
	 * codec, while null passes through as a null String.
	 */
	public final void setValue(Object newValue) {
		setValue((String) newValue);
	}

	private void setValue(String newValue) {
		codec.setValue(newValue);
	}
	
	public final String toString() {
		StringBuffer b = new StringBuffer();
		b.append(name);
		b.append("[").append(tag).append("]=").append(codec.getValue());
		return b.toString();
	}
}
