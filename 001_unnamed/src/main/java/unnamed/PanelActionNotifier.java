package unnamed;

/**
 * Forwards the callback to the panel's static trigger.
 */
final class PanelActionNotifier implements Callback2 {

    PanelActionNotifier( Panel target ) {
        this.target = target;
    }

    public final void getItems2() {
        Panel.triggerAction( target );
    }

    private Panel target;
}
