/*
 * Collects the objects that make up one transaction with a terminal and carries the status of its
 * reply. All objects are meant to share the first object's context and instance. writeTo encodes a
 * header taken from the first object, then the data of each object whose definition reports
 * isReadOnly. readFrom decodes the matching reply into those same objects, so it must run on the
 * list that was written. update applies a status without a reply packet, and the remaining methods
 * report on or test the per-object status held in each object's index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigStatus {

	/**
	 * Reply status; it stays at code 0 until readFrom or update replaces it.
	 */
	private SnmpStatus state = new SnmpStatus((short)0, false);
	private ArrayList items = new ArrayList(1);

	public ConfigStatus() {
	}

	public ConfigStatus(ConfigStatus rhs) {
		// Shallow copy: the new list shares the same objects, and the status starts over at 0
		// rather than being copied.
		items = (ArrayList) rhs.items.clone();
	}

	public ConfigStatus(BaseObject item) {
		addItem(item);
	}

	public final void addItem(BaseObject item) {

		// The first object fixes context and instance. Later ones are checked only when assertions
		// are enabled; otherwise any object is accepted.
		if (items.isEmpty() == false) {
			assert item.getContext().equals(
			      ((BaseObject) items.get(0)).getContext()) : "contextId needs to be the same for the entire transaction : oid="
			      + item.getId()
			      + " value="
			      + item.getDescription()
			      + " "
			      + item.getContext()
			      + " != " + ((BaseObject) items.get(0)).getContext();

			assert item.getInstance().equals(
			      ((BaseObject) items.get(0)).getInstance())
			            || item.getInstance().equals(
			            		((BaseObject) items.get(0)).getInstance()) : "Instance needs to be the same for the entire transaction : oid="
			      + item.getId()
			      + " value="
			      + item.getDescription()
			      + " "
			      + item.getInstance()
			      + " != " + ((BaseObject) items.get(0)).getInstance();
		}
		items.add(item);
	}

	public final void add(BaseObject item) {
		addItem(item);
	}

	public final void send(BaseObject item) {
		addItem(item);
	}

	/** Only a transaction with objects to send goes out as a packet and waits for its reply. */
	public final boolean expectsReply() {
		return hasObjectsToSend();
	}

	public final Object[] getValues() {
		return toArray();
	}

	public final boolean hasCode(int status) {
		return hasStatus(status);
	}

	public final boolean isError() {
		return state.isError();
	}

	public final boolean hasStatus(int status) {
		return state.hasStatus((short) status);
	}

	public final SnmpStatus getState() {
		return state;
	}

	public final String statusReport() {
		// Gives one line per object with its status index; an empty list gives an empty string.
		Iterator i = items.iterator();
		int counter = 0;
		StringBuffer result = new StringBuffer("");
		while (i.hasNext()) {
			BaseObject o = (BaseObject) i.next();
			result.append("Entry [").append(counter).append("] status = ").append(o.getIndex()).append("\n");
			counter++;
		}
		return new String(result);
	}

	public final String describeObjects() {
		Iterator i = items.iterator();
		int counter = 0;
		StringBuffer result = new StringBuffer("");
		// Unlike statusReport, an empty list yields the text NOTHING! here.
		if (i.hasNext()) {
			while (i.hasNext()) {
				BaseObject o = (BaseObject) i.next();
				result.append("Entry [").append(counter).append("] object = ");
				result.append(o.describe());
				result.append(" status = ").append(o.getIndex());
				result.append("\n");
				++counter;
			}
			return result.toString();
		}
		return "NOTHING!";
	}

	/** Prints the objects of a refused reply with their statuses. */
	public final void printStatus() {
		System.out.println(describeObjects());
	}

	/**
	 * True when every object with a non-zero status has one listed in allowedStatus. Status 0
	 * always passes, and an empty transaction returns true. For example, with allowed {5},
	 * statuses 0 and 5 pass, while 0 and 7 fail.
	 */
	public final boolean allStatusIn(int[] allowedStatus) {
		for (Iterator i = items.iterator(); i.hasNext();) {
			BaseObject obj = (BaseObject) i.next();
			if (obj.getIndex() != 0) {
				boolean foundInList = false;
				for (int j = 0; j < allowedStatus.length; j++) {
					if (obj.getIndex() == allowedStatus[j]) {
						foundInList = true;
					}
				}
				if (!foundInList)
					return false;
			}
		}
		return true;
	}

	public final Object[] toArray() {
		return items.toArray();
	}

	public final ProfileKey[] getObjectTypes() {
		final List keys = new ArrayList();
		// The loop body is empty; the update clause collects each definition in list order.
		for (Iterator iterator = items.iterator(); iterator.hasNext(); keys
				.add(((BaseObject) iterator.next()).getDefinition()))
			;
		return (ProfileKey[]) keys.toArray(new ProfileKey[0]);
	}

	public final int size() {
		return items.size();
	}

	/**
	 * Counts the objects whose definition reports isReadOnly. Only these are encoded by writeTo
	 * and decoded by readFrom.
	 */
	private int countObjectsToSend() {
		int result = 0;
		for (Iterator i = items.iterator(); i.hasNext();) {
			BaseObject obj = (BaseObject) i.next();
			if (obj.getDefinition().isReadOnly()) {
				result++;
			}
		}
		return result;
	}

	public final boolean hasObjectsToSend() {
		if (countObjectsToSend() > 0)
			return true;
		else
			return false;
	}

	public final void writeTo(DataOutputStream os, boolean trace)
	      throws IOException {

		assert countObjectsToSend() > 0 : "Cannot send empty transaction";

		// With assertions off, an empty list fails here at get(0) instead.
		BaseObject obj = (BaseObject) items.get(0);
		SlotContext con = new SlotContext(obj.getContext().bits());
		short st = obj.getIndex();
		DottedNumber inst = obj.getInstance();

		// Written as one byte, so only the low eight bits of the count are kept.
		byte count = (byte) countObjectsToSend();

		// The header order is context, first object's status, count, then instance; readFrom reads
		// the same order back.
		os.writeInt(con.bits());
		os.writeShort(st);
		os.writeByte(count);
		inst.writeTo(os);

		for (Iterator i = items.iterator(); i.hasNext();) {
			BaseObject o = (BaseObject) i.next();
			if (o.getDefinition().isReadOnly()) {
				o.write(os, trace);
			} else {
				// Objects that are not encoded are only logged, and only when tracing.
				if (trace)
					Sizes.logEntry(o);
			}
		}
	}

	public final void readFrom(DataInputStream is, boolean trace, int type)
	      throws IOException {

		SlotContext con = new SlotContext(is.readInt());
		short status = (short) is.readUnsignedShort();
		// The second flag is true only for reply type 0.
		state = new SnmpStatus(status, type == 0);

		int count = is.readByte();
		// The reply must name exactly as many objects as were encoded; otherwise decoding stops
		// before any object is changed.
		if (count != countObjectsToSend()) {
			StringBuffer message = new StringBuffer();
			message.append("Incorrect number of objects, expected: ")
					.append(items.size()).append(", but was: ").append(count);
			message.append("\nObjects expected: ");
			for (Iterator i = items.iterator(); i.hasNext();) {
				BaseObject obj = (BaseObject) i.next();
				message.append("\n").append(obj.getContext()).append(" ").append(obj.getId())
						.append(" ").append(obj.getInstance());
			}
			throw new NodeDecodeException(message.toString());
		}

		DottedNumber inst = new DottedNumber();
		inst.readFrom(is);

		// Every object takes the reply's context, status and instance. Only the encoded ones read
		// data from the stream, in the same order writeTo used.
		for (Iterator i = items.iterator(); i.hasNext();) {
			BaseObject o = (BaseObject) i.next();
			if (o.getDefinition().isReadOnly()) {
				o.read(is, trace);
				o.setContext(con);
				o.setIndex(state.getStatus());
				o.setInstance(inst);
			} else {
				o.setContext(con);
				o.setIndex(state.getStatus());
				o.setInstance(inst);
				Sizes.logStatus(o);
			}
		}
	}

	/**
	 * Applies a status without reading a reply. Each object gets it as its index, plus a new
	 * instance from slotId unless slotId is -1. Card 8 logs each object as an entry; otherwise
	 * status 33 suppresses the status log.
	 */
	public final void update(int slotId, int card, short status, boolean of) {
		state = new SnmpStatus(status, of);
		for (Iterator i = items.iterator(); i.hasNext();) {
			BaseObject obj = (BaseObject) i.next();
			obj.setIndex(state.getStatus());
			if (slotId != -1) {
				obj.setInstance(new DottedNumber(slotId));
			}

			if (card == 8) {
				Sizes.logEntry(obj);
			} else if (33 != status) {
				Sizes.logStatus(obj);
			}
		}
	}

	public final String toString() {
		// Lists definition names in order, for example Transaction[a, b].
		StringBuffer buff = new StringBuffer();
		buff.append("Transaction[");
		for (int i = 0; i < items.size(); i++) {
			BaseObject item = (BaseObject) items.get(i);
			if (i > 0)
				buff.append(", ");
			buff.append(item.getDefinition().getName());
		}
		buff.append("]");
		return buff.toString();
	}

}
