/*
 * A callback whose getItems2 calls notifyUpdate on the ModeComponent passed at construction.
 */
package unnamed;

final class ExecuteAction
    implements Callback2 {

    ExecuteAction(ModeComponent modecomponent) {
        component = modecomponent;
    }

    public final void getItems2() {
        this.component.notifyUpdate();
    }

    private ModeComponent component;
}
