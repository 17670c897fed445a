/*
 * A compound listener that also reads and writes string properties keyed by ContextId.
 */
package wmt.common.framework;

public interface PropertyStore extends CompoundListener {
    String getProperty(ContextId contextId);

    void setProperty(ContextId contextId, String str);
}
