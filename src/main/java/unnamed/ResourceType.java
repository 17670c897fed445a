/*
 * Named, coded resource kinds with codes 1 to 6, 8 and 9; no constant has code 7. fromCode maps a
 * raw code back to its constant.
 */
package unnamed;

public final class ResourceType extends NamedCodeEnumeration
{
  public static final ResourceType TERMINAL = new ResourceType("TERMINAL", 1);
  public static final ResourceType CTU = new ResourceType("CTU", 2);
  public static final ResourceType SLOT = new ResourceType("SLOT", 3);
  public static final ResourceType ODU = new ResourceType("ODU", 4);
  public static final ResourceType PROT = new ResourceType("PROT", 5);
  public static final ResourceType RING = new ResourceType("RING", 6);
  public static final ResourceType ODUA = new ResourceType("ODUA", 8);
  public static final ResourceType ODUB = new ResourceType("ODUB", 9);

  private ResourceType(String label, int value)
  {
    super(label, value);
  }

  public static ResourceType fromCode(int code)
  {
    final ResourceType result;

    // Only the low four bits count, so any input lands in 0 to 15. For example, 0x13 becomes 3 and
    // gives SLOT, while 0, 7 and 10 to 15 fall through to null.
    code &= 0xf;

    if (code == TERMINAL.getCode())
    {
      result = TERMINAL;
    }
    else if (code == CTU.getCode())
    {
      result = CTU;
    }
    else if (code == SLOT.getCode())
    {
      result = SLOT;
    }
    else if (code == ODU.getCode())
    {
      result = ODU;
    }
    else if (code == ODUA.getCode())
    {
      result = ODUA;
    }
    else if (code == ODUB.getCode())
    {
      result = ODUB;
    }
    else if (code == PROT.getCode())
    {
      result = PROT;
    }
    else if (code == RING.getCode())
    {
      result = RING;
    }
    else
    {
      // No constant matches this code, so callers must handle a null result.
      result = null;
    }

    return result;
  }
}
