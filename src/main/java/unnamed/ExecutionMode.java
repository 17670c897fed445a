package unnamed;

/**
 * Coded enum of execution modes; Sync has code 1 and Async code 2.
 */
public final class ExecutionMode extends CodedEnum
{
   // Code synchronous mode constant
   public static final ExecutionMode SYNC = new ExecutionMode("Sync", 1);

   // Code asynchronous mode constant
   public static final ExecutionMode ASYNC = new ExecutionMode("Async", 2);

   // Cached enum component type reference
   private static Class componentType;

   // Private code type constructor
   private ExecutionMode(String name, int code)
   {
      // Initialize enum name and code
      super(name, code);
   }

   // Gets the code type from the specified index value
   public static ExecutionMode fromIndex(int index)
   {
      Class type;

      // Check for cached enum component type reference
      if ((type = componentType) == null) {
         // Initialize enum component type reference
         type = componentType = (new ExecutionMode[0]).getClass().getComponentType();
      }

      // Return the corresponding code type
      return (ExecutionMode)CodedEnum.fromCode(type, index);
   }
}
