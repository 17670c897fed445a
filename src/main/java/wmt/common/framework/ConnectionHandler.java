/*
 * Contract for a named service connection: connection and start state, closing, and listener
 * registration keyed by a callback object.
 */
package wmt.common.framework;

public interface ConnectionHandler {
	
	String getServiceName();
	
	boolean isConnected();
	
	boolean isServiceStarted();
	
	void close();
	
	void addListener(Object callback, ModelListener listener);
	
	void removeListener(Object callback);
	
}
