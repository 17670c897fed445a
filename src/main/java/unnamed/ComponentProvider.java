/*
 * Declares a single accessor that supplies a WorkerController to callers.
 */
package unnamed;

import wmt.common.components.WorkerController;

public interface ComponentProvider {
	public WorkerController getComponent();
}
