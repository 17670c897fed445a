package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class combines other <code>StatusSource</code> instances
 * into a logical "AND" operation. While it has listeners of its own,
 * it observes all of its children.
 */
public final class CompositeCondition2 implements StatusSource {

    private final List children = new ArrayList();

    final PrioritizedMultiMap requests = new PrioritizedMultiMap();

    private final Callback2 listener = new ShowEventAction(this);

    /**
     * returns true if all child conditions are true
     */
    public final boolean isActive4() {

        for (Iterator it = children.iterator(); it.hasNext();) {
            StatusSource child = (StatusSource) it.next();
            if (!child.isActive4()) {
                return false;
            }
        }

        return true;
    }

    /**
     * True if any child is ready, unlike isActive4, which needs all children active.
     */
    public final boolean isReady() {

        for (Iterator it = children.iterator(); it.hasNext();) {
            StatusSource child = (StatusSource) it.next();
            if(child.isReady()) {
                return true;
            }
        }

        return false;
    }

    public final ValidationErrors getSnapshot() {
        return SourceFactory.combine(this.children);
    }

    /**
     * Children are watched only while this source has listeners; the first listener attaches to
     * them.
     */
    public final void onAdded(Callback2 concrete) {

        // need to keep track in case the number of listeners
        // goes from 0 to 1
        final boolean notify = this.isActive();

        this.requests.add(0, concrete);

        // Attaches only on the move from no listeners to some, so children never receive the
        // listener twice.
        if(notify != this.isActive() && this.isActive()) {
            this.attachToChildren();
        }
    }

    public final void onRemoved(Callback2 concrete) {

        // need to keep track in case the number of listeners
        // goes from 0 to 1
        final boolean notify = this.isActive();

        // Priority 1 puts this listener after those added with addTop, which use priority 0.
        this.requests.add(1, concrete);

        if(notify != this.isActive() && this.isActive()) {
            this.attachToChildren();
        }
    }

    public final void onChanged(Callback2 concrete) {

        // need to keep track in case the number of listeners 
        // goes from 1 => 0
        final boolean notify = this.isActive();

        this.requests.remove2(concrete);

        if (notify && !this.isActive()) {

            // iterate the callbacks and detach from the children,
            // because now we have no more listeners. this is the
            // "opposite" of what we do in attachToChildren.
            for (Iterator it = this.children.iterator(); it.hasNext();) {
                StatusSource child = (StatusSource) it.next();
                child.onChanged(this.listener);
            }
        }
    }

    private void attachToChildren() {
        for (Iterator it = this.children.iterator(); it.hasNext();) {
            StatusSource child = (StatusSource) it.next();
            child.onAdded(this.listener);
        }
    }


    public final boolean isActive() {

        if(this.requests.size() > 0) {
            return true;
        }

        return false;
    }

    public final void addChild(StatusSource source) {

        // Children must be added before any listener exists, or a new child would miss the
        // attachment.
        assert source != null && !this.isActive();

        this.children.add(source);
    }

    public final void clearChildren() {

        // Clearing while listeners exist would leave this listener attached to removed children.
        assert !isActive();

        this.children.clear();
    }
}
