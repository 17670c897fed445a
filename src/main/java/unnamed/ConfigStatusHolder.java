/*
 * Interface with one method that returns the current ConfigStatus on each call.
 */
package unnamed;

/**
 * The source of a ConfigStatusEvent: holds the status that the event reads live each time it is
 * asked.
 */
public interface ConfigStatusHolder {

  ConfigStatus getStatus();

}
