/*
 * Fixed set of three unit roles, each with a display name and code 0, 1 or 2; fromValue looks a
 * role up by its code through CodedEnum.
 */
package unnamed;

public final class UnitRole
   extends CodedEnum
{
   public final static UnitRole STAND_ALONE = new UnitRole("Stand Alone", 0);
   public final static UnitRole PRIMARY = new UnitRole("Primary Unit", 1);
   public final static UnitRole SECONDARY = new UnitRole("Secondary Unit", 2);

   private UnitRole(String name, int code)
   {
      super(name, code);
   }

   public static UnitRole fromValue(int n)
   {
      // The cast relies on CodedEnum returning an instance of the requested class for that code.
      return (UnitRole)CodedEnum.fromCode(UnitRole.class, n);
   }
}
