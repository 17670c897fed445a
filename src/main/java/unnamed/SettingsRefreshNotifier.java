/*
 * Calls refresh on the stored settings panel each time getItems2 is invoked.
 */
package unnamed;

final class SettingsRefreshNotifier implements Callback2 {

    SettingsRefreshNotifier( SettingsPanel target ) {
        this.target = target;
    }

    public final void getItems2() {
        target.refresh();
    }

    private SettingsPanel target;
}
