/*
 * Stores the last circuit types received and hands out copies, replacing the array and notifying
 * listeners only on a real change.
 */
package unnamed;

import java.util.Arrays;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

/**
 * Holds the circuit types the terminal's bus carries, as the last read of them gave them, and
 * tells its listeners when they change.
 */
public final class CircuitTypeSet extends BaseController implements CircuitTypeReceiver {
	/**
	 * Starts empty, so an empty first array changes nothing and fires nothing.
	 */
	private EthernetSpeed2[] types = new EthernetSpeed2[0];

	public CircuitTypeSet(Descriptor descriptor) {
		super(descriptor);
	}

	public final void receive(EthernetSpeed2[] types) {
		// Compared element by element; the argument must not be null, because it is cloned.
		if (!Arrays.equals(this.types, types)) {
			this.types = (EthernetSpeed2[]) types.clone();
			notifyWith(true);
		}
	}

	public final EthernetSpeed2[] getTypes() {
		// A copy, so callers cannot alter the stored array.
		return (EthernetSpeed2[]) this.types.clone();
	}
}
