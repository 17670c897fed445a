/*
 * Describes a source that lists items by type, links other sources per server type, and looks up a
 * model's activity reporter by id and revision.
 */
package unnamed;

import java.util.List;

import wmt.common.framework.ActivityReporter;

public interface ModelSource {
    public abstract List getItems(int type);

    public abstract void attach(ServerType serverType, ModelSource source);

    public abstract void reset();

    public abstract ActivityReporter lookup(ModelId model, ServerType revision, boolean fail);
}
