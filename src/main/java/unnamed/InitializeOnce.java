/*
 * Applies a DualValue's pending state once both of its halves are active, then stops acting.
 */
package unnamed;

final class InitializeOnce implements Callback2 {

    private final DualValue dualValue;
    private boolean initialized = false;

    public InitializeOnce(DualValue dualValue) {
        this.dualValue = dualValue;
    }

    public final void getItems2() {

        if(initialized) return;

        ArrayValue first = dualValue.getPrimary();
        ArrayValue second = dualValue.getSecondary();

        // If either half is still inactive nothing changes, and a later call tries again.
        if(first.isActive4() && second.isActive4() ) {

            UpdateBatcher.beginBatch();

            try {
                // The finally block ends the batch even when applyPending throws.
                dualValue.applyPending();
            } finally {

                UpdateBatcher.endBatch();
            }

            first.onChanged(this);
            second.onChanged(this);

            // Set only after success, so every later call returns at the first line.
            initialized = true;
        }

    }
}
