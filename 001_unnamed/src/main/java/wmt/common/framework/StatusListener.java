package wmt.common.framework;

import java.util.EventListener;

/**
 * Marker type for status listeners; it declares no methods.
 */
public interface StatusListener extends EventListener {
	
	
}
