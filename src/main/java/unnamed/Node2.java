/*
 * The contract a performance panel uses to build each section: text for the border and the table,
 * whether to show the toolbar, flags for the model, and createPlugins for the columns.
 */
package unnamed;

/**
 * One titled section of a performance panel: the plugins (table columns) it shows, built against
 * the panel's display context, under a title and a name.
 */
public interface Node2 {
    /** The section's border title. */
    String getTitle();

    /** The name of the section's table (its model and its CSV export). */
    String getName();

    /**
     * MonitorSource, for one, accepts a null context here and falls back to a default style.
     */
    ProductPlugin[] createPlugins(DataContext context);

    /** Whether the section's start, stop and clear toolbar is shown beside it. */
    boolean hasToolbar();

    /** The flags of the section's model. */
    int getConfig();
}
