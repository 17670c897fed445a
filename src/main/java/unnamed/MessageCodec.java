/*
 * Binds an IPv4 address to a profile field and converts between the two. The address lives in an
 * ObservedValue, which also handles listeners, silent mode and commit. setValue decodes an
 * incoming octet-string field into an address, and getValue encodes the current address into a new
 * field built from the key and number.
 */
package unnamed;

import wmt.common.framework.ErrorDetail;
import wmt.common.framework.ValidationError;

public final class MessageCodec
    implements ValueBinding
{

    public MessageCodec(String s, ProfileKey profilekey, DottedNumber dottednumber, Ipv4Address address)
    {
        name = s;
        key = profilekey;
        number = dottednumber;
        // The Ipv4Address class object is resolved on first construction and cached in a static
        // field for later instances.
        Class addressType = ipv4Class;
        if(addressType == null)
        {
            Ipv4Address empty[] = new Ipv4Address[0];
            Class arrayClass = empty.getClass();
            ipv4Class = addressType = arrayClass.getComponentType();
        }
        value = new ObservedValue(this, addressType, address);
    }

    public final void setValue(BaseObject tkobject)
        throws ValidationError
    {
        // Checked only when assertions are enabled: the incoming object must be defined by this
        // codec's key.
        if(!$assertionsDisabled && !tkobject.getDefinition().equals(key))
            throw new AssertionError();
        try
        {
            // The decoded address is applied with setOverride, and the field is cast to
            // OctetStringField before its data is read.
            value.setOverride(new Ipv4Address(((OctetStringField)tkobject).getData()));
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            // On bad data the value is reverted first, so the detail in the error reports the
            // address held before the failed decode.
            value.revert();
            ErrorDetail detail = ErrorDetail.create(name, "Unknown", getAddress().toString());
            throw new ValidationError("Decode error", detail);
        }
    }

    public final BaseObject getValue(SlotContext kslotcontext)
    {
        OctetStringField field = new OctetStringField(kslotcontext, key, number);
        // The field is filled with the current address's bytes; a new field is created on each
        // call.
        field.setData(getAddress().toBytes());
        return field;
    }

    public final String getDescription()
    {
        return name;
    }

    public final void addItem(StateChangeListener listener)
    {
        value.addListener(listener);
    }

    public final void removeItem(StateChangeListener listener)
    {
        value.removeListener(listener);
    }

    public final Ipv4Address getAddress()
    {
        return (Ipv4Address)value.getValue();
    }

    public final void setAddress(Ipv4Address address)
    {
        value.setValue(address);
    }

    public final void setSilent(boolean flag)
    {
        value.setSilent(flag);
    }

    public final boolean isSilent()
    {
        return value.isSilent();
    }

    public final String getName4()
    {
        return getAddress().toString();
    }

    public final Object getValue()
    {
        return getAddress();
    }

    public final void setValue(Object obj)
    {
        setAddress((Ipv4Address)obj);
    }

    public final void refresh()
    {
        // Commits any pending change in the observed value.
        value.commitPending();
    }

    private final ObservedValue value;
    private final String name;
    private final ProfileKey key;
    private final DottedNumber number;
    private static boolean $assertionsDisabled;
    private static Class codecType;
    private static Class ipv4Class;

    static 
    {
        Class type = codecType;
        if(type == null)
        {
            MessageCodec empty[] = new MessageCodec[0];
            Class arrayClass = empty.getClass();
            codecType = type = arrayClass.getComponentType();
        }
        $assertionsDisabled = !type.desiredAssertionStatus();
    }
}
