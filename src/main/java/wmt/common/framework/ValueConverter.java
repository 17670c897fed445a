/*
 * Converts an arbitrary object into an AlarmSet through a single method.
 */
package wmt.common.framework;

public interface ValueConverter {
    AlarmSet convert(Object obj);
}
