/*
 * Data table whose properties are read and try-set by source key.
 */
package unnamed;

public interface PropertyHolder extends DataTable, PropertyNotifier {
    Object getProperty(Source key);
    boolean trySetProperty(Source key, Object value);
    ArrayValue getModel();
}
