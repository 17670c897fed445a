package unnamed;

/**
 * Exception thrown for an improperly formatted argument string.
 */
public final class ArgumentFormatException extends IllegalArgumentException {
   /**
    * Default constructor for an ArgumentFormatException.
    */
   public ArgumentFormatException() {
      super();
   }

   /**
    * Constructor, taking exception error string.
    * @param errorString the string error message
    */
   public ArgumentFormatException(final String errorString) {
      super(errorString);
   }
}
