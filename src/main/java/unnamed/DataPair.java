/*
 * Presents two plugins as one plugin. Column lookups check the first plugin's children and fall
 * back to the second, so a column in neither is asked of the second. Status checks join the two
 * with either "or" or "and", the name and parent come from the first only, and every command and
 * listener registration goes to the first and then the second.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Two plugins shown as one: the columns of the first, then those of the second that the first
 * lacks; a column's value and status come from the plugin that has it. Commands go to both.
 */
final class DataPair implements ProductPlugin {
    private final ProductPlugin first;
    private final ProductPlugin second;

    DataPair(ProductPlugin first, ProductPlugin second) {
        this.first = first;
        this.second = second;
    }

    public final String getName() {
        return first.getName();
    }

    public final boolean isReady() {
        return first.isReady() || second.isReady();
    }

    public final ArrayValue getOptionValue(ColumnDef column) {
        // Membership uses the list's contains, so a column counts as the first's when it equals
        // one of its children, even if the second also has it.
        return first.getChildren().contains(column) ? first.getOptionValue(column) : second.getOptionValue(column);
    }

    public final ColorProvider getOptionStatus(ColumnDef column) {
        return first.getChildren().contains(column) ? first.getOptionStatus(column) : second.getOptionStatus(column);
    }

    public final List getChildren() {
        // Starts from a copy, so neither plugin's own list is changed. The order is the first's
        // columns, then the second's new ones, e.g. [a, b] and [b, c] give [a, b, c]. Duplicates
        // already inside the first list are kept.
        final List children = new ArrayList(first.getChildren());
        for (Object child : second.getChildren()) {
            if (!children.contains(child)) {
                children.add(child);
            }
        }
        return children;
    }

    public final void refresh() {
        first.refresh();
        second.refresh();
    }

    public final void reset() {
        first.reset();
        second.reset();
    }

    public final void start() {
        first.start();
        second.start();
    }

    public final boolean isRunning() {
        return first.isRunning() || second.isRunning();
    }

    public final boolean isVisible() {
        // Unlike readiness, running, selection and activity, visibility and enabled state need
        // both plugins to agree.
        return first.isVisible() && second.isVisible();
    }

    public final boolean isSelected() {
        return first.isSelected() || second.isSelected();
    }

    public final ElementListener getParentPlugin() {
        return first.getParentPlugin();
    }

    public final boolean isEnabled() {
        return first.isEnabled() && second.isEnabled();
    }

    public final void onAdded(Callback2 added) {
        first.onAdded(added);
        second.onAdded(added);
    }

    public final void onRemoved(Callback2 removed) {
        first.onRemoved(removed);
        second.onRemoved(removed);
    }

    public final void onChanged(Callback2 changed) {
        first.onChanged(changed);
        second.onChanged(changed);
    }

    public final boolean isActive() {
        return first.isActive() || second.isActive();
    }
}
