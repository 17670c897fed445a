package unnamed;

/**
 * MTU size options, each with a display name and a code.
 */
public final class MtuSize extends CodedEnum {
   /**
    * The codes 1 and 2 belong to the values themselves, so they must stay unchanged and unique.
    */
   public static final MtuSize MTU_900  = new MtuSize("MTU 900",1);
   public static final MtuSize MTU_1500 = new MtuSize("MTU 1500",2);
     
   /**
    * @param name display name
    * @param code code of the value
    */
   private MtuSize (String name, int code) {
      super(name,code);
   }
}
