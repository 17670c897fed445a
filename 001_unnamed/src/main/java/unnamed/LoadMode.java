package unnamed;

/**
 * Defines the actions that can be taken on a configuration load.
 */
public final class LoadMode extends CodedEnum {
    /**
     * The index numbers 0 to 7 are passed to CodedEnum in the order the constants are declared.
     */
    public static final LoadMode CANCEL = new LoadMode("CANCEL", 0);
    public static final LoadMode LOAD = new LoadMode("LOAD", 1);
    public static final LoadMode ACTIVATE = new LoadMode("ACTIVATE", 2);
    public static final LoadMode LOAD_AND_ACTIVATE = new LoadMode("LOAD_AND_ACTIVATE", 3);
    public static final LoadMode ROLLBACK = new LoadMode("ROLLBACK", 4);
    public static final LoadMode FORCE_LOAD = new LoadMode("FORCE_LOAD", 5);
    public static final LoadMode FORCE_ACTIVATE = new LoadMode("FORCE_ACTIVATE", 6);
    public static final LoadMode LOAD_IDLE = new LoadMode("LOAD_IDLE", 7);

    private LoadMode(String name, int index) {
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
            return false;
        }
        return true;
    }
}
