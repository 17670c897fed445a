package unnamed;

final class ComponentFactory3
    implements ComponentProvider
{

    /**
     * The argument is ignored, and each call returns a fresh controller.
     */
    ComponentFactory3(ComponentFactory10 no)
    {
    }

    public final wmt.common.components.WorkerController getComponent()
    {
        return new wmt.common.components.WorkerController();
    }
}
