package wmt.common.framework;

import unnamed.ValueSource2;

/**
 * Combines value access with rendering for manageable units.
 */
public interface ManagedUnit extends ValueSource2, HasRenderer {
}
