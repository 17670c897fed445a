/*
 * Contract for receiving and reading back the circuit types.
 */
package unnamed;

/**
 * Takes the circuit types the terminal's bus carries, as one read of them ends.
 */
public interface CircuitTypeReceiver {
	public void receive(EthernetSpeed2[] types);

	public EthernetSpeed2[] getTypes();
}
