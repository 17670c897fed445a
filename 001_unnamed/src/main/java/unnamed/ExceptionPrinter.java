package unnamed;

/**
 * Reports an exception that is caught and not passed on.
 */
public final class ExceptionPrinter {
    private ExceptionPrinter() {
    }

    public static void logError(String message, Throwable error) {
        System.err.println(message + ": " + error);
        error.printStackTrace();
    }
}
