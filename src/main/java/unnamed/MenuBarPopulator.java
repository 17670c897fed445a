package unnamed;

/**
 * A callback interface for handling a menu bar builder
 */
public interface MenuBarPopulator
{
    /**
     * Notified with the builder to handle
     * 
     * @param builder the builder to handle
     */
    void handle(MenuBarBuilder builder);
}
