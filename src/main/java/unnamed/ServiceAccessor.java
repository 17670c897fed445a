/*
 * Supplies a renderer by returning the ODU of the wrapped ContextId, asking it again on every
 * call.
 */
package unnamed;

final class ServiceAccessor implements wmt.common.framework.HasRenderer {
    private wmt.common.framework.ContextId owner;

    ServiceAccessor(wmt.common.framework.ContextId contextId) {
        this.owner = contextId;
    }

    public final wmt.common.framework.Named getRenderer() {
        return this.owner.getOdu();
    }
}
