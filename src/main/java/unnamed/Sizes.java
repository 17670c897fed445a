/*
 * Static counters that every caller shares, guarded by the class lock. logEntry counts entries per
 * definition, logStatus records the latest index per definition, getSize reads a count back, and
 * initialize empties both maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per object definition, the entries that a transaction kept back from the wire and the
 * last status they were given; a session splits its local fragments by these counts.
 */
public final class Sizes {
  private static final Map entries = new HashMap();
  private static final Map statuses = new HashMap();

  private Sizes() {
  }

  /** Forgets every count, before the first request of a run. */
  public static synchronized void initialize() {
    entries.clear();
    statuses.clear();
  }

  public static synchronized void logEntry(BaseObject object) {
    Integer count = (Integer) entries.get(object.getDefinition());
    // The first entry for a definition stores 1 and each later one adds 1, so three calls give 3.
    entries.put(object.getDefinition(), new Integer(count == null ? 1 : count.intValue() + 1));
  }

  public static synchronized void logStatus(BaseObject object) {
    // Overwrites, so only the last logged object's index is kept for each definition.
    statuses.put(object.getDefinition(), new Integer(object.getIndex()));
  }

  /** The entries counted for the definition; none counted gives 1. */
  public static synchronized int getSize(ProfileKey definition) {
    Integer count = (Integer) entries.get(definition);
    return count == null ? 1 : count.intValue();
  }
}
