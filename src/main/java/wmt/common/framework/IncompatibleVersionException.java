/*
 * Connection failure raised with a fixed incompatible-software-version message.
 */
package wmt.common.framework;

public final class IncompatibleVersionException extends ConnectionException {
    public IncompatibleVersionException() {
        super("Incompatible software version");
    }
}
