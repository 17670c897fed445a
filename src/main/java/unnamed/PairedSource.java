/*
 * Combines two Node2 sources into one: plugins from both are paired index by index into DataPair
 * objects. The toolbar flag is true when either source has one, and the config value is the sum of
 * both.
 */
package unnamed;

public final class PairedSource implements Node2 {

    private final String title;

    private final String name;

    private final Node2 first;

    private final Node2 second;

    public PairedSource( String name, String title, Node2 first, Node2 second ) {
        this.title = name;
        this.name = title;
        this.first = first;
        this.second = second;
    }

    public final String getName() {
        return name;
    }

    public final ProductPlugin[] createPlugins( DataContext context ) {
        ProductPlugin[] lhs = first.createPlugins( context );
        ProductPlugin[] rhs = second.createPlugins( context );
        // The result has the shorter length: with 3 left and 2 right plugins, 2 pairs are built
        // and the third left plugin is dropped. first is asked for its plugins before second.
        ProductPlugin[] pairs = new ProductPlugin[Math.min( lhs.length, rhs.length )];
        for ( int i = 0; i < lhs.length && i < rhs.length; i++ ) {
            pairs[i] = new DataPair( lhs[i], rhs[i] );
        }
        return pairs;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean hasToolbar() {
        if ( first.hasToolbar() || second.hasToolbar() ) {
            return true;
        }
        return false;
    }

    public final int getConfig() {
        return first.getConfig() + second.getConfig();
    }
}
