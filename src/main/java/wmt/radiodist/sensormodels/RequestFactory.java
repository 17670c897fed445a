/*
 * Creates a PortStatusModel for each dotted number, with a port type taken from the number's first
 * part and the shared state listener.
 */
package wmt.radiodist.sensormodels;

import unnamed.DottedNumber;
import unnamed.PanelProvider;
import unnamed.PortStatusModel;
import unnamed.PortType;
import unnamed.ResultFactory;
import unnamed.StateChangeListener;

final class RequestFactory implements ResultFactory {
	private final StateChangeListener source;

	public RequestFactory(final StateChangeListener source) {
		this.source = source;
	}

	public final PanelProvider create(final DottedNumber number) {
		PortType type;
		try {
			type = PortType.fromIndex(number.getPartValue(0));
		} catch (IllegalArgumentException e) {
			type = null;
		}
		return new PortStatusModel(type, source, number);
	}
}
