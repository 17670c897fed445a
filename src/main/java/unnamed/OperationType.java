/*
 * Defines a fixed set of operation kinds, each a display label paired with an integer code. The
 * instances can only be created inside the class, so identity comparison works. The second group
 * of constants refers to the same objects as the first, so GET == GROUP_GET holds by reference.
 */
package unnamed;

public final class OperationType {
   public static final OperationType GROUP_GET = new OperationType("GGet", 2);
   public static final OperationType NAMED_GET = new OperationType("NGet", 5);
   public static final OperationType GROUP_GET_NEXT = new OperationType("GGetNext", 4);
   public static final OperationType NAMED_GET_NEXT = new OperationType("NGetNext", 6);
   public static final OperationType GROUP_SET = new OperationType("GSet", 8);
   // The names the protocol commander sends its requests under.
   public static final OperationType GET = GROUP_GET;
   public static final OperationType GET_NOTIFY = NAMED_GET;
   public static final OperationType GET_NEXT = GROUP_GET_NEXT;
   public static final OperationType NOTIFY_GET_NEXT = NAMED_GET_NEXT;
   public static final OperationType SET = GROUP_SET;
   private final String label;
   private final int code;

   /**
    * A private constructor keeps the instances limited to the constants declared above.
    */
   private OperationType(String label, int code) {
      this.label = label;
      this.code = code;
   }

   public final String getLabel() {
      return this.label;
   }

   public final int getCode() {
      return this.code;
   }

   /**
    * GROUP_GET prints as "GGet [2]": the label, then the code in brackets.
    */
   public final String toString() {
      return (new StringBuffer()).append(this.label).append(" [").append(this.code).append("]").toString();
   }
}
