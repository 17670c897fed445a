/*
 * A value listener bound to one SearchFilterPanel; every onChange call fires the fixed command
 * "Search field updated" through SearchFilterPanel.fireCommand.
 */
package unnamed;

/**
 * Tells the owner panel that the search field changed on any configuration change, whatever the
 * event holds.
 */
final class SearchFieldTextListener implements ValueListener4 {

    private SearchFilterPanel owner;
    
    public final void onChange(ConfigChangeEvent an)
    {
        SearchFilterPanel.fireCommand(owner, "Search field updated");
    }
    
    /**
     * The marker byte only tells this constructor apart from the public one and is never used.
     */
    private SearchFieldTextListener(final SearchFilterPanel owner, final byte marker) {
        this.owner = owner;
    }
    
    /**
     * The package-visible entry point, which delegates to the private constructor.
     */
    SearchFieldTextListener(final SearchFilterPanel owner) {
        this(owner, (byte) 0);
    }
    
}
