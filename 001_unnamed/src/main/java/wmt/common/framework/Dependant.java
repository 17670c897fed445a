package wmt.common.framework;

/**
 * Something a component depends on: it is ready once connected, and tells its listeners when
 * that changes.
 */
public interface Dependant {
	boolean isConnected();

	void addListener(Object callback, ModelListener listener);

	void removeListener(Object callback);
}
