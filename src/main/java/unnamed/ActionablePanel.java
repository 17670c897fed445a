/*
 * Job whose start and resume both call sendSimple, while stopping does nothing.
 */
package unnamed;

public class ActionablePanel extends AbstractJob {

    public ActionablePanel(String title) {
        super(title);
    }

    protected final void onStart() {
        sendSimple();
    }

    protected final void onResume() {
        sendSimple();
    }

    protected final void onStop() {

    }
}
