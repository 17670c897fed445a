/*
 * Holds a fixed set of flags and a label for a ModelStates entry, all set once through a chain of
 * constructors ending in the private nine-argument one, which alone assigns the fields. One
 * package constructor reaches it through a private overload that sets required to false, and the
 * other calls it directly. The getters return the stored values, and accepts is the only method
 * with logic, choosing between the stored default result and the inverted allowed flag by section
 * kind.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.SectionKind;

public final class BooleanOption
  extends ModelStates
{
  private final boolean allowed;
  private final boolean required;
  private final String label;
  private final boolean visible;
  private final boolean defaultResult;
  
  private BooleanOption(String paramString1, int paramInt, CardType paramCardType, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, String paramString2, byte paramByte)
  {
    super(paramString1, paramInt, paramCardType);
    allowed = paramBoolean1;
    visible = paramBoolean2;
    defaultResult = paramBoolean3;
    required = paramBoolean4;
    label = paramString2;
  }
  
  /**
   * Fills in required as false and forwards to the full constructor.
   */
  private BooleanOption(String paramString1, int paramInt, CardType paramCardType, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, String paramString2, byte paramByte)
  {
    this(paramString1, paramInt, paramCardType, paramBoolean1, paramBoolean2, paramBoolean3, false, paramString2, (byte)0);
  }
  
  BooleanOption(String paramString1, int paramInt, CardType paramCardType, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, String paramString2)
  {
    this(paramString1, paramInt, null, paramBoolean1, paramBoolean2, paramBoolean3, paramString2, (byte)0);
  }
  
  BooleanOption(String paramString1, int paramInt, CardType paramCardType, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, String paramString2)
  {
    this(paramString1, paramInt, null, true, paramBoolean2, true, true, paramString2, (byte)0);
  }
  
  public final boolean isAllowed()
  {
    return allowed;
  }
  
  public final boolean isVisible()
  {
    return visible;
  }
  
  /**
   * TRIBUTARY and WAYSIDE sections get the stored defaultResult; any other kind, null included,
   * gets the inverse of allowed, so an allowed option answers false there.
   */
  public final boolean accepts(SectionKind paramSectionKind)
  {
    if ((paramSectionKind == SectionKind.TRIBUTARY) || (paramSectionKind == SectionKind.WAYSIDE)) {
      return defaultResult;
    }
    return !allowed;
  }
  
  public final boolean isRequired()
  {
    return required;
  }
  
  public final String getLabel()
  {
    return label;
  }
  
}
