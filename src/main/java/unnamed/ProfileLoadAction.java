/*
 * A closed set of eight coded constants, one per configuration load action. The private
 * constructor keeps the set fixed, so an identity comparison such as the one in isLoadAction
 * matches each action to a single object.
 */
package unnamed;

/**
 * Defines the actions that can be taken on a configuration load.
 */
public final class ProfileLoadAction extends CodedEnum {
    /**
     * The index numbers 0 to 7 are passed to CodedEnum in the order the constants are declared.
     */
    public static final ProfileLoadAction CANCEL = new ProfileLoadAction("CANCEL", 0);
    public static final ProfileLoadAction LOAD = new ProfileLoadAction("LOAD", 1);
    public static final ProfileLoadAction ACTIVATE = new ProfileLoadAction("ACTIVATE", 2);
    public static final ProfileLoadAction LOAD_AND_ACTIVATE = new ProfileLoadAction("LOAD_AND_ACTIVATE", 3);
    public static final ProfileLoadAction ROLLBACK = new ProfileLoadAction("ROLLBACK", 4);
    public static final ProfileLoadAction FORCE_LOAD = new ProfileLoadAction("FORCE_LOAD", 5);
    public static final ProfileLoadAction FORCE_ACTIVATE = new ProfileLoadAction("FORCE_ACTIVATE", 6);
    public static final ProfileLoadAction LOAD_IDLE = new ProfileLoadAction("LOAD_IDLE", 7);

    private ProfileLoadAction(String name, int index) {
        super(name, index);
    }

    /**
     * Determines whether this action is a load action.
     *
     * @return <code>true</code> for LOAD and LOAD_AND_ACTIVATE.
     */
    public final boolean isLoadAction() {
        // Only LOAD and LOAD_AND_ACTIVATE count; FORCE_LOAD and LOAD_IDLE don't.
        if (this != LOAD && this != LOAD_AND_ACTIVATE) {
            // CANCEL, ACTIVATE, ROLLBACK and FORCE_ACTIVATE also end up here.
            return false;
        }
        return true;
    }
}
