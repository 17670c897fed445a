package wmt.common.framework;

import unnamed.InterfaceDescriptor;

/**
 * The Endpoint interface combines InterfaceDescriptor, HasRenderer and Component2.
 */
public interface Endpoint extends InterfaceDescriptor, HasRenderer, Component2 {

}
