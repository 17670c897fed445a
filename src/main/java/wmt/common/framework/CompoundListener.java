package wmt.common.framework;

/**
 * CompoundListener extends several other interfaces into a single interface.
 */
public interface CompoundListener extends ConnectionHandler, ActivityReporter, ModelNode, ObservableModel {
	
}
