package unnamed;

/**
 * Combines two sources element by element. Labels come from the stored name, and counts and
 * required flags aggregate both sources.
 */
public final class PairedSource implements DataSource3 {

    private final String title;

    private final String name;

    private final DataSource3 first;

    private final DataSource3 second;

    /**
     * The two string arguments are stored crosswise: the name parameter goes into title, and the
     * title parameter goes into name.
     */
    public PairedSource( String name, String title, DataSource3 first, DataSource3 second ) {
        this.title = name;
        this.name = title;
        this.first = first;
        this.second = second;
    }

    public final String getLabel() {
        return name;
    }

    /**
     * The result is as long as the shorter side, and extra items on the longer side are dropped.
     * For example, 3 and 5 items give 3 pairs, and an empty side gives an empty array.
     */
    public final DataItem[] zip( DataContext context ) {
        // Both sources are queried with the same context, first before second.
        DataItem[] lhs = first.zip( context );
        DataItem[] rhs = second.zip( context );
        DataItem[] pairs = new DataItem[Math.min( lhs.length, rhs.length )];
        for ( int i = 0; i < lhs.length && i < rhs.length; i++ ) {
            pairs[i] = new DataPair( lhs[i], rhs[i] );
        }
        return pairs;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * True if either source requires any item.
     */
    public final boolean isAnyRequired() {
        if ( first.isAnyRequired() || second.isAnyRequired() ) {
            return true;
        }
        return false;
    }

    /**
     * The sum of both sources' counts, not the number of pairs that zip returns.
     */
    public final int combinedCount() {
        return first.combinedCount() + second.combinedCount();
    }
}
