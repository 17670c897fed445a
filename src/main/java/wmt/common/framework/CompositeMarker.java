package wmt.common.framework;

/**
 * An element that groups other elements under one, such as the NCC with its fans.
 */
public interface CompositeMarker {
}
