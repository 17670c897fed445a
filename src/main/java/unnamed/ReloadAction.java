/*
 * Refreshes the controller first and only then notifies its listeners, so they see the refreshed
 * state.
 */
package unnamed;

final class ReloadAction implements wmt.common.framework.Executable {
    private IduPartnerController target;

    ReloadAction(IduPartnerController controller) {
        target = controller;
    }

    public final void execute() {
        target.refresh();
        target.notifyListeners();
    }
}
