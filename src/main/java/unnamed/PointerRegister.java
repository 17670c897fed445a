/*
 * Reads and edits a packed per-line table held in the store's CHANNEL_MBPS byte array, and turns
 * every lifecycle event into an update notice. After a leading byte, written as 0 when a record is
 * appended, the array holds 4-byte records. Each record is a line tag from 1 to 127 followed by
 * three bytes that carry two 12-bit values. Value 0 sits in the first byte and the high nibble of
 * the second; value 1 sits in the low nibble of the second and in the third. readField decodes one
 * value. writeField patches a copy through packField and stores it back, appending a record when
 * the line is not yet present.
 */
package unnamed;

import java.util.Arrays;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class PointerRegister extends LifecycleComponent implements ComponentSource {
	private final ByteArrayStore store;

	public PointerRegister(Descriptor connector, ByteArrayStore store) {
		super(connector);
		this.store = store;
		addDependant(store);
		addChild(store);
	}

	protected final void onEvent(Attributes2 event) {
		super.onEvent(event);
		// Every event also triggers notifyUpdate, whatever its content, after the base handling.
		notifyUpdate();
	}

	protected final void onInit() {
		super.onInit();
	}

	public final int readField(ContextId context, int i) {
		int lineIndex = context.getNumber();
		// The line index becomes a byte tag, so it must lie in 1..127 to stay positive and
		// distinct.
		assert (lineIndex > 0) && (lineIndex <= 127);
		
		byte tag = (byte) lineIndex;
		byte[] bytes = store.getBytes(StatType.CHANNEL_MBPS);
		// A missing array and a missing tag both read as 0.
		if (bytes == null) return 0;
		// The bound keeps j + 3 inside the array, so only whole records are scanned; with 9 bytes,
		// records start at 1 and 5.
		int max = bytes.length - 4 + 1;
		for (int j = 1; j < max; j += 4) {
			if (bytes[j] == tag) {
				byte b0 = bytes[j + 1];
				byte b1 = bytes[j + 2];
				byte b2 = bytes[j + 3];
				byte b3 = b1;
				int dst[] = new int[2];
				// Example: record bytes 0x12, 0x34, 0x56 decode to value 0 = 0x123 (0x12 shifted
				// left four, plus the high nibble 3) and value 1 = 0x456 (the low nibble 4 shifted
				// left eight, plus 0x56).
				dst[0] = b0;
				dst[0] = dst[0] << 4 | (b3 >> 4) & 0xf;
				dst[1] = b3 & 0xf;
				dst[1] = dst[1] << 8 | 0xff & b2;
				for (int k = 0; k < dst.length; k++) {
					// Clears the sign extension of b0; (byte) 0x92 sign-extends to a negative int,
					// and the mask leaves 0x92x.
					dst[k] &= 0xfff;
				}
				// i selects value 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
				return dst[i];
			}
		}
		return 0;
	}
	
	public final void writeField(ContextId context, int mode, int value) {
		int lineIndex = context.getNumber();
		assert (lineIndex > 0) && (lineIndex <= 127);
		
		int offset;
		byte tag = (byte) lineIndex;
		byte[] bytes = store.getBytes(StatType.CHANNEL_MBPS);
		byte target[];
		if (bytes != null) {
			// The stored array is left untouched; only the clone is patched and passed back to
			// storeBytes.
			target = (byte[]) bytes.clone();
			int length = target.length - 4 + 1;
			for (offset = 1; offset < length; offset += 4) {
				if (target[offset] == tag) {
					// The array is stored only when packField reports a changed byte, and the
					// method returns once the tag is found either way.
					if (packField(offset + 1, mode, target, value)) {
						store.storeBytes(StatType.CHANNEL_MBPS, target);
					}
					return;
				}
			}
		} else {
			offset = 1;
		}
		// Checked only with assertions enabled: the grown array must stay within that registry
		// entry's level.
		assert offset + 4 <= MibObjectRegistry.engPortalGenericKeyValue.getLevel();
		target = new byte[offset + 4];
		Arrays.fill(target, offset, offset + 1, (byte) 0);
		if (bytes != null && bytes.length > 0) {
			System.arraycopy(bytes, 0, target, 0, offset);
		}
		target[0] = (byte) 0;
		target[offset] = tag;
		packField(offset + 1, mode, target, value);
		store.storeBytes(StatType.CHANNEL_MBPS, target);
	}
	
	private static boolean packField(int offset, int mode, byte[] data, int value) {
		assert (mode == 0) || (mode == 1);
		assert (value >= 0) && (value < 65536);
		// Only the low 12 bits are kept, although the assertion allows values up to 65535; 0x1234
		// is packed as 0x234.
		value &= 0xfff;
		byte target[] = new byte[3];
		// Mode 0 puts bits 11..4 in the first byte and bits 3..0 in the high nibble of the second,
		// keeping its low nibble and the third byte; value 0x123 turns 00 x4 56 into 12 34 56.
		if (mode == 0) {
			target[0] = (byte) (value >> 4);
			target[1] = (byte) ((value & 0xf) << 4 | 0xf & data[offset + 1]);
			target[2] = data[offset + 2];
		} else {
			target[0] = data[offset];
			target[1] = (byte) (value >> 8 | 0xf0 & data[offset + 1]);
			target[2] = (byte) value;
		}
		boolean changed = false;
		// Each byte is compared before it is overwritten, so the result reports whether any of the
		// three bytes differed.
		for (int k = 0; k < target.length; k++) {
			changed = changed || data[k + offset] != target[k];
			data[k + offset] = target[k];
		}
		return changed;
	}
}
