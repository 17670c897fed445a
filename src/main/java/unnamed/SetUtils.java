/*
 * Static wrapper over Collections.unmodifiableSet: writes through the view throw, and changes to
 * the backing set show through it.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Set helpers.
 */
public final class SetUtils {
    private SetUtils() {
    }

    /**
     * A read-only view that follows the given set.
     */
    public static Set unmodifiableSet(Set set) {
        return Collections.unmodifiableSet(set);
    }
}
