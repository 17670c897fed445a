/*
 * Provider that returns a new WorkerController on every getComponent call; it does not keep the
 * factory argument.
 */
package unnamed;

import wmt.common.components.WorkerController;

final class ComponentSupplier implements ComponentProvider {

    /**
     * Create new instance.
     */
    ComponentSupplier(final TerminalModelFactory factory) {
    }

    @Override
    public final WorkerController getComponent() {
        return new WorkerController();
    }

}
