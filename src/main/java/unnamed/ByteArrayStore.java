/*
 * Keeps one byte array per StatType and notifies listeners with the type's label and the type
 * itself. storeBytes skips both the write and the notification when the new bytes equal the stored
 * ones by content. getBytes returns an empty array for a type that was never stored.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class ByteArrayStore extends BaseController implements
		ListenableComponent {

	private final Map values = new HashMap();

	public ByteArrayStore(Descriptor ctx) {
		super(ctx);
	}

	public final void storeBytes(StatType type, byte[] bytes) {
		Preconditions.check(type, bytes);
		if (this.values.containsKey(type)) {
			byte[] cur = this.getBytes(type);
			if (Arrays.equals(bytes, cur)) {
				return;
			}
		}
		this.values.put(type, bytes);
		this.fireChange(true, type.getLabel(), type);
	}

	public final byte[] getBytes(StatType type) {
		Preconditions.check(type);
		byte[] value = (byte[]) this.values.get(type);
		if (value == null) {
			return new byte[0];
		}
		return value;
	}
}
