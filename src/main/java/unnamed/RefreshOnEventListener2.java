/*
 * Refreshes the license dialog on every state change, ignoring the attributes.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class RefreshOnEventListener2 implements StateListener {

    private LicenseDialog panel;

    RefreshOnEventListener2(LicenseDialog dialog) {
        this.panel = dialog;
    }

    public final void onChange(Attributes2 attributes) {
        this.panel.refresh();
    }
}
