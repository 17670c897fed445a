/*
 * Interface modes as coded enum constants with codes 0 to 2; fromCode finds a mode by its code
 * through the inherited lookup for this class.
 */
package unnamed;

/**
 * Coded enum for interface modes.
 * 
 */
public final class InterfaceMode extends CodedEnum
{
  private InterfaceMode (final String name, final int code)
  {
    super (name, code);
  }

  public static InterfaceMode fromCode (final int code)
  {
    return (InterfaceMode)fromCode (enumClass != null? enumClass
                                                     : (enumClass = (new InterfaceMode [0]).getClass().getComponentType()),
                                    code);
  }

  public static Object [] selectableModes ()
  {
    // OFF_AUTO (code 0) is left out, so only Online and Offline are offered for selection; each
    // call builds a new array.
    return new Object [] { ONLINE, OFFLINE };
  }

  public static final InterfaceMode OFF_AUTO = new InterfaceMode ("Off (Auto)", 0);
  public static final InterfaceMode ONLINE = new InterfaceMode ("Online", 1);
  public static final InterfaceMode OFFLINE = new InterfaceMode ("Offline", 2);
  private static Class enumClass;
}
