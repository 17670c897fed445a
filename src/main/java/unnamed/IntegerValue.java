/*
 * Carries a single int as a BaseObject payload, encoded with a byte width taken from getLength,
 * which falls back to 4 when the base class reports -1. write and read let the base class handle
 * its part first; then, when their flag is set, they move the value in 1, 2 or 4 bytes, and write
 * also handles 8 as a zero high word. With the flag clear, write sends only a zero length and read
 * stops. readPayload checks that the received length matches the width, and equals and hashCode
 * both include the value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerValue
  extends BaseObject
{
  private int value;
  
  public IntegerValue(SlotContext paramSlotContext, ProfileKey paramProfileKey)
  {
    super(paramSlotContext, paramProfileKey);
  }
  
  public IntegerValue(SlotContext paramSlotContext, ProfileKey paramProfileKey, int paramInt)
  {
    super(paramSlotContext, paramProfileKey, paramInt);
  }
  
  public IntegerValue(SlotContext paramSlotContext, ProfileKey paramProfileKey, DottedNumber paramDottedNumber)
  {
    super(paramSlotContext, paramProfileKey, paramDottedNumber);
  }
  
  /**
   * The -1 fallback is expected for one particular id only, which the assertion checks when
   * assertions are on.
   */
  protected final int getLength()
  {
    int i = super.getLength();
    if (i == -1)
    {
      assert getId() == 10000 : getId();
      i = 4;
    }
    return i;
  }
  
  public final int getValue()
  {
    return value;
  }
  
  public String toString()
  {
    return Integer.toString(value);
  }
  
  public final void setValue(int paramInt)
  {
    value = paramInt;
  }
  
  public void setValue(Object paramObject)
  {
    // Any Number is narrowed with intValue, so a Long 4294967297 becomes 1 and a Double 2.9
    // becomes 2; a non-Number throws ClassCastException.
    value = ((Number)paramObject).intValue();
  }
  
  public final void write(DataOutputStream paramDataOutputStream, boolean paramBoolean)
    throws IOException
  {
    super.write(paramDataOutputStream, paramBoolean);
    // With the flag clear only a 16-bit zero length follows the base header, with no value bytes.
    if (!paramBoolean)
    {
      paramDataOutputStream.writeShort(0);
    }
    else
    {
      paramDataOutputStream.writeShort(getLength());
      // Narrower widths keep only the low bytes: 300 written at length 1 sends 44, and 200 at
      // length 1 reads back as -56 because readByte sign-extends.
      switch (getLength())
      {
      case 1: 
        paramDataOutputStream.writeByte((byte)value);
        break;
      case 2: 
        paramDataOutputStream.writeShort((short)value);
        break;
      case 4: 
        paramDataOutputStream.writeInt(value);
        break;
      // Eight-byte fields go out as a zero high word plus the 32-bit value, so the upper half is
      // always 0.
      case 8: 
        paramDataOutputStream.writeInt(0);
        paramDataOutputStream.writeInt(value);
        System.out.println("Encode failure - WMT doesn't currently support 64 bit data types");
        break;
      default: 
        System.out.println("Encode failure - WMT doesn't support data types of size " + getLength());
      }
    }
  }
  
  public final void read(DataInputStream paramDataInputStream, boolean paramBoolean)
    throws IOException
  {
    super.read(paramDataInputStream, paramBoolean);
    if (!paramBoolean) {
      return;
    }
    // Lengths other than 1, 2 or 4, including 8, throw instead of reading a value.
    switch (getLength())
    {
    case 1: 
      value = paramDataInputStream.readByte();
      break;
    case 2: 
      value = paramDataInputStream.readShort();
      break;
    case 4: 
      value = paramDataInputStream.readInt();
      break;
    default: 
      throw new NodeDecodeException("Decode failure (DA_Integer): WMT doesn't support " + getLength() + " byte integer types");
    }
  }
  
  protected final void readPayload()
    throws NodeDecodeException
  {
    // getFlags is compared as the received length; e.g. a 2-byte field arriving for a 4-byte
    // definition raises NodeDecodeException naming both numbers.
    if (getFlags() != getLength()) {
      throw new NodeDecodeException("Received integer object (" + getDefinition().getName() + ") has invalid length. " + "Expected: " + getLength() + " " + "Actual: " + getFlags());
    }
  }
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof IntegerValue)) {
      return false;
    }
    // Both the base fields and the value must match, and hashCode folds in the value the same way,
    // so equal objects hash alike.
    if (!super.equals(paramObject)) {
      return false;
    }
    IntegerValue localIntegerValue = (IntegerValue)paramObject;
    if (value != localIntegerValue.value) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    int i = super.hashCode();
    // Worked: base hash 7 and value 3 give 29*7+3 = 206.
    i = 29 * i + value;
    return i;
  }
  
  /**
   * Accepts only decimal int text; input such as 12a or 2147483648 becomes
   * IllegalArgumentException and leaves value unchanged.
   */
  public final void setText(String paramString)
  {
    try
    {
      value = Integer.parseInt(paramString);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      throw new IllegalArgumentException(paramString + " not a int");
    }
  }
}
