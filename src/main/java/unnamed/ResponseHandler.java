package unnamed;

/**
 * Handles the argument of a menu action or of a reply.
 */
public interface ResponseHandler {
    void handle(Object argument);
}
