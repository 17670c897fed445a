/*
 * Base for value producers. Both accessors throw UnsupportedOperationException, so a subclass
 * supports get or set only by overriding it.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

public abstract class ValueProducer {

	public boolean setValue(ActivityReporter actor, Object value) {
		throw new UnsupportedOperationException("Unsupported Operation Set");
	}

	public Object getValue(ActivityReporter actor) {
		throw new UnsupportedOperationException("Unsupported Operation Get");
	}
}
