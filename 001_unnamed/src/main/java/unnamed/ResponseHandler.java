package unnamed;

/**
 * Handles the choice of a menu item, given the context object it was added with.
 */
public interface ResponseHandler {
	void handle(Object value);
}
