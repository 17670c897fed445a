/*
 * Typesafe enumeration of the two framing standards, SONET with code 1 and SDH with code 2;
 * fromCode maps a code back to the shared instance and rejects any other value with
 * IllegalArgumentException.
 */
package unnamed;

public final class FramingType
{
  public static final FramingType SONET = new FramingType("SONET", 1);
  public static final FramingType SDH = new FramingType("SDH", 2);
  private String name;
  private int code;
  
  private FramingType(String paramString, int paramInt)
  {
    // Checked only when assertions are enabled.
    assert paramInt >= 0;
    name = paramString;
    code = paramInt;
  }
  
  public final int getCode()
  {
    return code;
  }
  
  public final String toString()
  {
    return name;
  }
  
  public static FramingType fromCode(int paramInt)
  {
    switch (paramInt)
    {
    case 1: 
      return SONET;
    case 2: 
      return SDH;
    }
    throw new IllegalArgumentException();
  }
  
}
