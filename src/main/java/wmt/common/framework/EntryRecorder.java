package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentCache;
import unnamed.EntrySource;

/**
 * EntryRecorder collects ConfigBuilder entries for card types.
 */


public abstract class EntryRecorder implements EntrySource {
	private final List entries = new ArrayList();
	
	// data model.
	private final ComponentCache owner;
	
	
	/**
	 * The EntryRecorder constructor builds an object over a data model.
	 */
	public EntryRecorder(ComponentCache owner) {
		this.owner = owner;
	}
	

	/**
	 * Adds a card configuration record to the repository.
	 */
	public final void addEntry(CardType cardType, String label) {
		// Build record.
		ConfigBuilder entry = new ConfigBuilder(
				this,
				cardType,
				cardType.getEventOidRange(),
				cardType.getFamily(),
				label
			);
		
		// Duplicate card types are not rejected; each call appends another entry.
		entries.add(entry);
	}

	
	
	/**
	 * Returns the model associated with this entity.
	 */
	public final ComponentCache getOwner() {
		return owner;
	}
}
