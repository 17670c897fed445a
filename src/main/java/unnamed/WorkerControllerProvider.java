/*
 * A ComponentProvider whose getComponent builds a WorkerController with no arguments; the provider
 * itself holds no state.
 */
package unnamed;

final class WorkerControllerProvider
    implements ComponentProvider
{

    /**
     * The argument is ignored, and each call returns a fresh controller.
     */
    WorkerControllerProvider(TerminalModelFactory no)
    {
    }

    public final wmt.common.components.WorkerController getComponent()
    {
        return new wmt.common.components.WorkerController();
    }
}
