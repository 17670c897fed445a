/*
 * Declares one operation that resolves an ArrayValue for a model identifier within a context.
 */
package unnamed;

/**
 * ComponentFactory9.java
 *                                            
 */
public interface ComponentFactory9 {

    ArrayValue resolveTable(ModelIdentifier instance, wmt.common.framework.ContextId contextId, boolean property, ValueProducer callback);
}
