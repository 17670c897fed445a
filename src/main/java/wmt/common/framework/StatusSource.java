/*
 * Joins three interfaces into one type and declares nothing itself.
 */
package wmt.common.framework;

public interface StatusSource extends ConnectionHandler, ActivityReporter, ListenerRegistry2
{
}
