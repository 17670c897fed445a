package unnamed;

final class LabelFormatter implements Evaluator {
	LabelFormatter(DataPortSet settings) {
	}

	/**
	 * Expects three inputs in order: speed, unit and interface number. A negative interface number
	 * drops the prefix, so 100 Mbps on unit "A" at interface 3 gives "3/100M A".
	 */
	public final Object evaluate(ArrayValue[] values) {
		EthernetSpeed speed = (EthernetSpeed) values[0].getValues();
		TerminalType unit = (TerminalType) values[1].getValues();
		int interfaceNumber = ((BigNumber) values[2].getValues()).intValue();
		String label = speed.getMbps() + "M " + unit.getName();
		if (interfaceNumber >= 0)
			return interfaceNumber + "/" + label;
		else
			return label;
	}
}
