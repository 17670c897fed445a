/*
 * Public entry point that forwards every call, through EmbeddedJarLoader, to an object of the
 * sibling class RadioWmtBuilderInternal. The static block builds that class name from this class's
 * own package before any instance or main call. main, construction, command-line arguments, equals
 * and run all go through the shared loader.
 */
package wmt.radiodist.app;

import java.lang.reflect.InvocationTargetException;

import wmt.common.app.CommandLineArgumentAcceptor;

public class RadioWmtBuilder implements Runnable, CommandLineArgumentAcceptor {
    private Object delegate;
    private static EmbeddedJarLoader loader;

    private static final Class builderClass = RadioWmtBuilder.class;


    static {
        // Gives the fully qualified name of RadioWmtBuilderInternal, so the name follows the
        // package if it moves.
        StringBuffer className = new StringBuffer();
        className.append(builderClass.getPackage().getName());
        className.append(".RadioWmtBuilderInternal");

        loader = new EmbeddedJarLoader(className.toString());
    }

    public static void main(String []args)
            throws IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        loader.runMain(args);
    }


    public RadioWmtBuilder() {
        delegate = loader.newInstance();
    }

    public void addCommandLineArgument(String name, String value) {
        loader.addCommandLineArgument(delegate, name, value);
    }

    /**
     * The argument is passed to the delegate's equals; on RadioWmtBuilderInternal that call also
     * sets or clears the terminal address.
     */
    public boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    public void run() {
        loader.invokeRun(delegate);

    }
}
