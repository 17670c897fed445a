/*
 * Forwards a Callback2 notification to ToggleGroup.applyTypeChange for the group given at
 * construction. It adds no state of its own.
 */
package unnamed;

/**
 * Resets the owner's flags or secondary source when its primary source (the port type) changes.
 */
final class TypeChangeCallback implements Callback2 {
    private ToggleGroup owner;

    TypeChangeCallback(ToggleGroup owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        ToggleGroup.applyTypeChange(owner);
    }
}
