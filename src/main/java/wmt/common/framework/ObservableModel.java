package wmt.common.framework;

/**
 * A model that others depend on and observe, such as the terminal's clock for the settings that
 * are timed by it.
 */
public interface ObservableModel extends ConnectionHandler {

}
