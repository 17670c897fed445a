/*
 * Interface for reading and writing integer fields addressed by a context and a field number.
 */
package unnamed;

import wmt.common.framework.ContextId;

/**
 * Two numbered fields kept for each line of a component.
 */
public interface ComponentSource {
	int readField(ContextId context, int field);

	void writeField(ContextId context, int field, int value);
}
