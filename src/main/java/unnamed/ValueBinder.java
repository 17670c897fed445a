/*
 * Reacts to screen selection changes for a DestinationManager. When the new identifier differs
 * from the one last recorded, it shows that panel and finishes the selection. It then records the
 * identifier in either case.
 */
package unnamed;

final class ValueBinder implements ScreenSelectionListener {
    private static boolean assertionsDisabled;
    private DestinationManager target;
    private static Class cachedClass;

    static {
        // The class is looked up through an empty array's component type and cached, and its
        // assertion status sets the static flag.
        Class cached = cachedClass;
        if (cached == null) {
            DestinationManager[] arr = new DestinationManager[0];
            cached = arr.getClass().getComponentType();
            cachedClass = cached;
        }
        assertionsDisabled = !cached.desiredAssertionStatus();
    }

    private ValueBinder(DestinationManager destinationManager, byte unused) {
        this.target = destinationManager;
    }

    public final void onChange(ScreenIdentifier identifier) {
        if (!identifier.equals(this.target.pendingEvent)) {
            DestinationManager.showPanelFor(this.target, identifier);
            DestinationManager.finishSelection(this.target);
        }
        // Recorded even when unchanged, so a repeated identifier shows nothing new.
        this.target.pendingEvent = identifier;
    }

    ValueBinder(DestinationManager destinationManager) {
        this(destinationManager, (byte) 0);
    }
}
