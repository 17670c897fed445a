/*
 * Turns each state change into a MODEL_WRITE_STATUS ServiceEvent whose source is the
 * SelectionPanel and whose payload is the change's source, then fires it through the panel's
 * eventSupport.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.StateListener;
import wmt.common.framework.ServiceEvent;

/**
 * Passes state changes on to the panel listeners as write status events carrying the original
 * source.
 */
final class WriteStatusForwarder implements StateListener {

	private SelectionPanel target;

	/**
	 * The marker byte is unused and only sets this constructor apart from the package one.
	 */
	private WriteStatusForwarder(SelectionPanel aTarget, byte marker) {
		target = aTarget;
	}

	public final void onChange(Attributes2 evt) {
		ServiceEvent e = new ServiceEvent(target, ServiceEventType.MODEL_WRITE_STATUS, evt.getSource());
		target.eventSupport.fire(e);
	}

	/**
	 * The only constructor open to the package; it delegates to the private one, which stores the
	 * target.
	 */
	WriteStatusForwarder(SelectionPanel aTarget) {
		this(aTarget, (byte) 0);
	}
}
