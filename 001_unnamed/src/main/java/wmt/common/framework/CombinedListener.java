package wmt.common.framework;

import java.util.Set;

/**
 * Combines the three listener roles in one type.
 */
public interface CombinedListener extends CompoundListener, TimedControl, TerminalContext {
    /** The components that hang off this link. */
    Set getChildren2();
}
