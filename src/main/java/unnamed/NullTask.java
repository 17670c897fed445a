/*
 * A Callback4 whose execute does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NullTask implements Callback4 {
    NullTask(NullSource nullSource) {
    }

    public final void execute() {
    }
}
