/*
 * Presents a byte slice of another array value as a number. The constructor wires an
 * ObservableHolder to the source with a FieldValueRefresher and then calls refresh, which decodes
 * the slice into the holder or clears it when the source is inactive. getValues decodes afresh on
 * each call and also stores the result in the holder. Observer calls, isActive and getSnapshot go
 * to the holder, while isActive4 and isReady go to the source. Writing is rejected.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Listens to a byte array and extracts an integer
 * from a slice of it.
 *
 */
public final class IntegerFieldValue implements ArrayValue, PropertyNotifier
{       
    public IntegerFieldValue(ArrayValue attribute, int offset, int length)
    {
        this.source = attribute;
        this.offset = offset;
        this.length = length;
        this.cache = new ObservableHolder(this.source, new FieldValueRefresher(this));

        // Initial fill, so the holder has a value, or is cleared, before any observer is added.
        refresh();
    }

    
    final void refresh()
    {
        if(source.isActive4())
        {
            // The cast requires the source's value to be a ByteKey; any other type throws
            // ClassCastException.
            cache.setValues(decode((ByteKey)source.getValues()));
        } else
        {
            cache.clearValue();
        }
    }       
    
    
    public final Object getValues()
    {
        if(isActive4())
        {
            ByteKey SK = (ByteKey)source.getValues();
            BigNumber number = decode(SK);
            cache.setValues(number);
            return number;
        }

        // An inactive source yields null and leaves the holder untouched.
        return null;
        
    }

    private BigNumber decode(ByteKey bbk)
    {
        BigNumber bignumber;

        byte bytes[] = bbk.getBytes();
        // With assertions on, an array shorter than offset + length fails here with a message such
        // as "6 < 8". With them off, the arraycopy below throws IndexOutOfBoundsException instead.
        if(!assertionsDisabled && bytes.length < offset + length)
        {
            throw new AssertionError((new StringBuffer()).append(bytes.length).append(" < ").append(offset + length).toString());
        }

        byte slice[] = new byte[length];
        System.arraycopy(bytes, offset, slice, 0, length);
        // Eight bytes are read as a signed big-endian value through BigInteger, so eight 0xFF
        // bytes give -1. Any other length goes through BinaryCodec.decodeUnsigned.
        if(length == 8)
        {
            BigInteger biginteger;

            bignumber = new BigNumber((biginteger = new BigInteger(slice)).longValue());
        } else
        {
            long l = BinaryCodec.decodeUnsigned(slice);

            bignumber = new BigNumber(l);
        }
        return bignumber;
    }
    

    public final boolean isActive4()
    {
        return source.isActive4();
    }

    public final boolean setValues(Object obj)
    {
        throw new UnsupportedOperationException();
    }

    public final void onAdded(Callback2 observer)
    {
        cache.onAdded(observer);
    }

    public final void onRemoved(Callback2 observer)
    {
        cache.onRemoved(observer);
    }

    public final void onChanged(Callback2 observer)
    {
        cache.onChanged(observer);
    }

    
    public final boolean isActive()
    {
        return cache.isActive();
    }

    public final boolean isReady()
    {
        return source.isReady();
    }

    
    public final ValidationErrors getSnapshot()
    {
        return cache.getSnapshot();
    }

    public final String getLabel()
    {
        // Offset 4 with length 2 gives "4:2".
        return (new StringBuffer()).append(offset).append(":").append(length).toString();
    }

    public final Object[] getChildren()
    {
        // The only child is the source value.
        return (new ElementListener[] {
            source
        });
    }
    
    private final ArrayValue source;
    private final ObservableHolder cache;
    private final int offset;
    private final int length;
    /**
     * Set once at class load to true when assertions are off for this class, which skips the
     * length check in decode.
     */
    private static boolean assertionsDisabled;

    static 
    {
        assertionsDisabled = !IntegerFieldValue.class.desiredAssertionStatus();        
    }

}
