/*
 * Routes indexed service status events into the owning Service's dependantBag. Index 2 updates the
 * entry for the event source, 1 retracts it, and 0 is ignored. Index 3 and unknown indices are
 * expected never to arrive.
 */
package wmt.common.framework;

final class ServiceStatusListener implements ModelListener {
	private Service owner;
	
	private ServiceStatusListener(final Service host, final byte ignored) { this.owner = host; }
	
	public final void onEvent(final IndexedEvent event) {
		
		switch(event.getIndex()) {
		
		case 0: break;
		
		case 2: this.owner.dependantBag.update(event.getSource(), event.getValues()); break;
		
		case 1: this.owner.dependantBag.retract(event.getSource()); break;
		
		case 3: {
			// With assertions off, index 3 still forwards its values to fireStrings.
			assert false : "We dont fail anymore";
			this.owner.dependantBag.fireStrings(event.getValues());
			break;
		}
		
		default: {
			// With assertions off, unexpected indices are silently ignored.
			assert false : "" + this + this.owner.getServiceName() + " received unexpected service status event " + event.getIndex();
			break;
		}
		
		}
		
	}
	
	ServiceStatusListener(final Service host) { this(host, (byte)0); }
	
}
