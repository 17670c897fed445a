package wmt.common.framework;

/**
 * Marker2 is an empty marker interface.
 */
public interface Marker2 {
	
}
