/*
 * A StartPollingState subclass that adds nothing and is built from the same radio session.
 */
package unnamed;

/**
 * After the radio took an activate: waits until its software state shows the activation, then
 * polls again until it settles, as after a load start.
 */
final class EndPollingState extends StartPollingState {

    EndPollingState(RadioSession session) {
        super(session);
    }
}
