/*
 * OSPF area types as coded enum values with codes 0 to 2. The static block binds the class under a
 * label and creates the three instances, which no field keeps, so fromCode is how callers get
 * them.
 */
package unnamed;

public final class OspfAreaType extends CodedEnum
{
    private OspfAreaType(String s, int i)
    {
        super(s, i);
    }

    public static OspfAreaType fromCode(int i)
    {
        return (OspfAreaType)fromCode((enumClass != null ? enumClass : (enumClass = (new OspfAreaType[0]).getClass().getComponentType())), i);
    }

    private static Class enumClass;

    static 
    {
        new EnumBinding("ospf area mode", (enumClass != null ? enumClass : (enumClass = (new OspfAreaType[0]).getClass().getComponentType())));
        new OspfAreaType("Area Transit", 0);
        new OspfAreaType("Area Stub", 1);
        new OspfAreaType("Area NSSA", 2);
    }
}
