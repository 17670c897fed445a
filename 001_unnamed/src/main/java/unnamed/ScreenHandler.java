package unnamed;

/**
 * Callback that receives a screen identifier.
 */
public interface ScreenHandler {
    void handle(ScreenIdentifier screen);
}
