/*
 * Runnable that asks ModuleMonitor whether to proceed for a given software status. If so, it
 * applies the choice, passing true only for LoadIncompatibleModule; otherwise it resets the
 * monitor's state.
 */
package unnamed;

import wmt.common.framework.SoftwareStatus;

final class StateUpdateTask implements Runnable {
    private SoftwareStatus state;
    private ModuleMonitor owner;

    StateUpdateTask(ModuleMonitor modulemonitor, SoftwareStatus softwarestatus) {
        owner = modulemonitor;
        state = softwarestatus;
    }

    public final void run() {
        if (ModuleMonitor.confirmProceed(owner, state)) {
            ModuleMonitor.applyChoice(owner, state == SoftwareStatus.LoadIncompatibleModule);
        } else {
            ModuleMonitor.resetState(owner);
        }
    }
}
