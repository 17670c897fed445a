package unnamed;

/**
 * Mapping modes, as a typesafe enumeration.
 */
public final class MappingMode
{
  /**
   * Bit asynchronous mapping.
   */
  public static final MappingMode BIT_ASYNC = new MappingMode("Bit Asynchronous", 1);
  /**
   * Transparent virtual tributary mapping.
   */
  public static final MappingMode TRANSPARENT_VT = new MappingMode("Transparent Virtual Tributaries", 2);
  
  /**
   * The user-presentable label.
   */
  private String label;
  /**
   * The integer code of this mode.
   */
  private int code;
  
  /**
   * Constructs a mapping mode with the indicated label and code.
   */
  private MappingMode(String label, int code)
  {
    // Codes must be non-negative; fromCode accepts only 1 and 2.
    assert code >= 0;
    this.label = label;
    this.code = code;
  }
  
  /**
   * Retrieves the code associated with this mapping mode.
   */
  public int getCode()
  {
    return code;
  }

  /**
   * Retrieves a user-presentable lable for this mode.
   */
  public String toString()
  {
    return label;
  }
  
  /**
   * Retrieves a mapping mode for the given code.
   */
  public static MappingMode fromCode(int code)
  {
    MappingMode type;
    switch (code)
    {
      case 1: type = BIT_ASYNC; break;
      case 2: type = TRANSPARENT_VT; break;
      // Any code other than 1 or 2 throws, so a new mode needs both a constant and a case here.
      default: throw new IllegalArgumentException();
    }
    return type;
  }
}
