package wmt.common.framework;

/**
 * A node that a model depends on: a connection that the model listens to and closes with it.
 */
public interface ModelNode extends ConnectionHandler {

}
