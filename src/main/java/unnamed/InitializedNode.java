/*
 * Lifecycle component that calls initialize at the end of its own construction.
 */
package unnamed;

public final class InitializedNode extends wmt.common.framework.LifecycleComponent implements MarkerView2
{
    public InitializedNode(wmt.common.framework.Descriptor descriptor)
    {
        super(descriptor);
        initialize();
    }
}
