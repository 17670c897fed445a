/*
 * A FlaggedEvent over a DecimalValue whose flag is always set to true.
 */
package unnamed;

final class FlaggedAdapter extends FlaggedEvent {
    
    /**
     * Create new instance.
     */
    public FlaggedAdapter(final DecimalValue delegate) {
        super(delegate, true);
    }
}
