/*
 * Static helpers that write only to System.err. The private constructor prevents instances.
 */
package unnamed;

/**
 * Reports an exception that is caught and not passed on.
 */
public final class ExceptionPrinter {
    private ExceptionPrinter() {
    }

    public static void logError(String message, Throwable error) {
        System.err.println(message + ": " + error);
        // The full stack trace follows the one-line message, also on System.err.
        error.printStackTrace();
    }

    /**
     * Prints the exception and no more than the given number of its innermost stack frames.
     */
    public static void printFrames(Throwable error, int frames) {
        System.err.println(error);
        StackTraceElement[] trace = error.getStackTrace();
        // A frames value of 0 or less prints only the exception line, and a count above
        // trace.length prints the whole trace.
        for (int i = 0; i < trace.length && i < frames; i++) {
            System.err.println("\tat " + trace[i]);
        }
    }
}
