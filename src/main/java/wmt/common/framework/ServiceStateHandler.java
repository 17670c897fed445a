/*
 * Applies a service result to its BaseController owner. SUCCESS resets the owner. FAILURE or
 * NOT_RESPONDING fires status 2 with the strings. WARNING resets, with an assertion firing first
 * when assertions are enabled.
 */
package wmt.common.framework;

import java.util.Arrays;

final class ServiceStateHandler implements Applier {
	
	private ServiceStateHandler(final BaseController host, final byte ignored) { this.owner = host; }
	
	public final void apply(final Status status, final String[] strings) {
		
		if(status == Status.SUCCESS) { this.reset(); return; }
		
		if(status == Status.WARNING) {
			// Not expected; with assertions off, a warning is handled like success.
			assert false : Arrays.asList(strings);
			this.reset(); return;
		}
		
		if(status == Status.FAILURE || status == Status.NOT_RESPONDING) { this.owner.fireStatus(2, strings); return; }
		
		// Any other status, including null, trips this assertion or is otherwise ignored.
		assert false;
		
	}
	
	private void reset() {
		// The order is: cancel, clear the property, run onReset, then fire status 0 with no
		// strings.
		this.owner.cancel();
		this.owner.notifyProperty(null, null);
		this.owner.onReset();
		this.owner.fireStatus(0, null);
	}
	
	ServiceStateHandler(final BaseController outer) { this(outer, (byte)0); }
	
	private BaseController owner;
	
}
