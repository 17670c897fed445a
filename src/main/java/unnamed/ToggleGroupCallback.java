package unnamed;

/**
 * Notifies the owning toggle group of a value change.
 */
final class ToggleGroupCallback implements Callback {

    /** the owner */
    private ToggleGroup owner;

    /**
     * Basic constructor.
     * @param owner the owner to notify
     */
    ToggleGroupCallback(final ToggleGroup owner) {

        this.owner = owner;
    }

    /**
     * Runs the callback, as invoke does.
     */
    public final void execute() {
        invoke();
    }

    /** @see Callback#invoke() */
    public final void invoke() {
        // Needs a non-null owner; the constructor does not check for one.
        ToggleGroup.refreshState(this.owner);
    }
}
