/*
 * Combines CompoundListener, TimedControl and TerminalContext into one type, adding no members.
 */
package wmt.common.framework;

public interface CombinedListener extends CompoundListener, TimedControl, TerminalContext {
}
