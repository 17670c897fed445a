/*
 * Holds site details for a controller: a contact of up to 64 characters, a grid text of up to 40
 * characters, and five numbered slots, each pairing an optional extra field with a note. A slot's
 * note can be read or written only once its extra field is non-null, and extra fields can be set
 * only after setNotesEditable(true). Every accepted write marks the controller changed.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class SiteInfo extends BaseController implements CompositeView, PropertyStore {
	private String contact = "0900 555-0100";
	private String siteGrid = "95 LAT 20 LONGD";
	private String[] extraFields = new String[]{null, null, null, null, null};
	private String[] notes =
		new String[]{"Note 1", "Note 2", "Note 3", "Note 4", "Note 5",};
	private boolean notesEditable = false;

	public SiteInfo(Descriptor cdl) {
		super(cdl);
	}

	public final String getName() {
		return contact;
	}

	public final void setName(String name) {
		// A null name throws NullPointerException before anything is changed.
		if (name.length() > 64){
			throw new ArgumentFormatException();
        }

		contact = name;

		(new StringBuffer()).append("contact = ").append(contact).toString();

		setChanged(true);
	}

	public final String getDescription() {
		return siteGrid;
	}

	public final void setDescription(String value) {
		if (value.length() > 40){
			throw new ArgumentFormatException();
        }

		siteGrid = value;

		(new StringBuffer()).append("site grid = ").append(siteGrid).toString();

		setChanged(true);
	}

	public final boolean isSet(int idx) {
		// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
		if (extraFields[idx] != null) {
			return true;
		}
		return false;
	}

	public final String getItem(int idx) {
		if (!isSet(idx)){
			throw new IllegalStateException();
        }
		return extraFields[idx];
	}

	public final String getItemText(int idx) {
		if (!isSet(idx)){
			throw new IllegalStateException();
        }
		return notes[idx];
	}

	public final void setItem(int idx, String txt) {
		if (!isSet(idx)){
			throw new IllegalStateException();
        }

		// The 64-character limit is checked after the slot test, so an unset slot fails first even
		// when the text is too long.
		if (txt.length() > 64){
			throw new ArgumentFormatException();
        }
		notes[idx] = txt;

		(
			new StringBuffer())
				.append("note #")
				.append(idx)
				.append(" = ")
				.append(notes[idx])
				.toString();

		setChanged(true);
	}

	public final int getCount() {
		return notes.length;
	}

	public final void setNotesEditable(boolean editable) {
		this.notesEditable = editable;
	}

	public final void setExtraField(int idx, String txt) {
		if (!notesEditable){
			throw new IllegalStateException("Note description is not editable.");
        }

		// Null is accepted and unsets the slot, which locks that slot's note again.
		if ((txt != null) && (txt.length() > 32)){
			throw new ArgumentFormatException();
        }

		extraFields[idx] = txt;

		setChanged(true);
	}
}
