/*
 * Hands out a new WorkerController on every getComponent call; the constructor argument is ignored
 * and not stored.
 */
package unnamed;

import wmt.common.components.WorkerController;

final class ComponentFactory
    implements ComponentProvider
{

    ComponentFactory(TerminalModelFactory componentfactory10)
    {
    }

    public final WorkerController getComponent()
    {
        return new WorkerController();
    }
}
