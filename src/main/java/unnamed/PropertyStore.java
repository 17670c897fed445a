/*
 * Declares a named, described store of string items addressed by slot index, with set status and
 * display text for each slot, plus a count.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

public interface PropertyStore extends ActivityReporter {

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public boolean isSet(int slotIndex);

	public String getItem(int slotIndex);

	public String getItemText(int slotIndex);

	public void setItem(int slotIndex, String originalValue);

	public int getCount();
}
