package wmt.common.framework;

/**
 * Something a component depends on: a service that is ready once connected, and tells its
 * listeners when that changes.
 */
public interface Dependant extends ConnectionHandler {
}
