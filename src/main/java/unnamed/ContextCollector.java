/*
 * Accepts a module's status attributes only when they are present and not empty.
 */
package unnamed;

/**
 * Picks the contexts whose alarms the active alarms model lists: every module the terminal reports
 * a status for, whatever that status is, since a module that is missing its software or is
 * mismatched still raises alarms.
 */
final class ContextCollector implements Predicate {

	/**
	 * The model argument is not kept.
	 */
	ContextCollector(ActiveAlarmsModel owner) {
	}

	/**
	 * The argument is the module's status attributes.
	 */
	public final boolean test(Object attributes) {
		// Null and empty both give false. A non-null argument that is not a StatusKind throws
		// ClassCastException.
		return attributes != null && !((StatusKind) attributes).isEmpty();
	}
}
