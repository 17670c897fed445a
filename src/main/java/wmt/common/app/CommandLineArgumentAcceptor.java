/*
 * Receives each argument given at program start as a name with its value.
 */
package wmt.common.app;

/**
 * Takes the named arguments given to the program at its start.
 */
public interface CommandLineArgumentAcceptor {
    void addCommandLineArgument(String name, String value);
}
