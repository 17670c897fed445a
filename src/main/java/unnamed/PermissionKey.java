/*
 * Gives permission keys their own type; construction and all behaviour come from ModelIdentifier.
 */
package unnamed;

/**
 * The identifier of a model that a dialog binds and whose permission it follows.
 */
public final class PermissionKey extends ModelIdentifier {

    public PermissionKey(ModelId id, ServerType server) {
        super(id, server);
    }
}
