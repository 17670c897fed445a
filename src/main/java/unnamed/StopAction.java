/*
 * A callback that, when executed, clears the radio on the holder's state holder.
 */
package unnamed;

final class StopAction implements Callback4 {
    StopAction(BoundValueHolder holder) {
        controller = holder;
    }

    public final void execute() {
        controller.stateHolder.clearRadio();
    }

    private BoundValueHolder controller;
}
