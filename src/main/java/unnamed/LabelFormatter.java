package unnamed;

final class LabelFormatter implements Evaluator {
	LabelFormatter(DataPortSet settings) {
	}

	/**
	 * Expects three inputs in order: speed, duplex mode and interface number. A negative interface
	 * number drops the prefix, so 100 Mbps full duplex at interface 3 gives "3/100M Full".
	 */
	public final Object evaluate(ArrayValue[] values) {
		EthernetSpeed speed = (EthernetSpeed) values[0].getValues();
		DuplexMode unit = (DuplexMode) values[1].getValues();
		int interfaceNumber = ((BigNumber) values[2].getValues()).intValue();
		String label = speed.getMbps() + "M " + unit.getName();
		if (interfaceNumber >= 0)
			return interfaceNumber + "/" + label;
		else
			return label;
	}
}
