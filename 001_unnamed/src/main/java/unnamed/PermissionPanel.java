package unnamed;

/**
 * A model panel whose models are named by permission keys.
 */
public abstract class PermissionPanel extends AbstractModelPanel {

    protected abstract PermissionKey[] createItems();
}
