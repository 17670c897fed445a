/*
 * Applies a component's mode to the owner screen's detected device, clearing the component's name
 * first. The owner's suspended flag is true only during setMode; refreshContent and the button
 * update then run with it false.
 */
package unnamed;

import wmt.common.framework.Component2;

final class RefreshListener10
    implements EventHandler3 {

    RefreshListener10(SystemFunctionsScreen systemfunctionsscreen) {
        this.owner = systemfunctionsscreen;
    }

    public final void accept(Component2 component) {
        component.setName("");
        this.owner.suspended = true;
        this.owner.detectedDevice.setMode(component.getModeType());
        this.owner.suspended = false;
        this.owner.refreshContent();
        SystemFunctionsScreen.updateButtonVisibility(this.owner);
    }

    private SystemFunctionsScreen owner;
}
