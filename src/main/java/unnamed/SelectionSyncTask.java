/*
 * Keeps the listeners' value in line with the source modulation, limited to the entries allowed by
 * the policy, all inside one update batch.
 */
package unnamed;

final class SelectionSyncTask implements Callback2 {

	private ListenableValue model;

	SelectionSyncTask(ListenableValue model) {
		this.model = model;
	}
	
    public void getItems2() {
        UpdateBatcher.beginBatch();
        try {
            // With inactive listeners or an empty policy, the listeners are cleared and the source
            // is left unchanged.
            if (!this.model.listeners.isActive() || this.model.policy.entryCount() <= 0) {
                this.model.listeners.clearValue();
                return;
            }
            Modulation modulation = (Modulation) this.model.source.getValues();
            // Entries are compared by identity. Example: with policy [A, B, C] and source D, both
            // the source and the listeners end up holding C.
            for (int i = 0; i < this.model.policy.entryCount(); i++) {
                if (this.model.policy.getAt(i) == modulation) {
                    this.model.listeners.setValues(modulation);
                    return;
                }
            }
            // A value not in the policy is replaced by the policy's last entry, which the listeners
            // then receive as well.
            this.model.source.setValues(this.model.policy.getAt(this.model.policy.entryCount() - 1));
            this.model.listeners.setValues(this.model.policy.getAt(this.model.policy.entryCount() - 1));
        } finally {
            UpdateBatcher.endBatch();
        }
    }
    
}
