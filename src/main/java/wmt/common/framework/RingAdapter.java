/*
 * Presents a LinkComponent as an AlarmDisplayItem by forwarding each query to it. createHandle
 * looks up a handle on the component and also registers it there as a connection handler.
 * addListener attaches a child and may only be used before the component's service has started.
 */
package wmt.common.framework;

import unnamed.ModelId;
import unnamed.RingWrapSettings;
import unnamed.ServerType;

final class RingAdapter implements AlarmDisplayItem {
	private LinkComponent ring;
	
	private RingAdapter(final LinkComponent host, final byte ignored) { this.ring = host; }
	
	public final ActivityReporter createHandle(final ModelId parent, final ServerType kind, final boolean active) {
		// The lookup result must be both a CompoundListener and a ConnectionHandler; otherwise the
		// casts throw ClassCastException.
		CompoundListener handle = (CompoundListener)this.ring.lookup(parent, kind, true);
		this.ring.addHandler((ConnectionHandler)handle);
		return handle;
	}
	
	public final void addListener(final RingWrapSettings handle) {
		// Checked only when assertions are enabled; otherwise nothing prevents a late call.
		assert !this.ring.isServiceStarted();
		this.ring.addChild((ActivityReporter)handle);
	}
	
	/**
	 * The accessors forward to differently named component methods, and this pairing is fixed
	 * here; for example, getOwner returns getFirstRange.
	 */
	public final String getTitle() {
		return this.ring.getKey();
	}
	
	public final String getLabel() {
		return this.ring.getSummary2();
	}
	
	public final String getUnits() {
		return this.ring.getTitle2();
	}
	
	public final boolean isEditable() {
		return this.ring.isReady();
	}
	
	public final ProtectionType getAction() {
		return this.ring.getParent2();
	}
	
	public final CapacityType getOwner() {
		return this.ring.getFirstRange();
	}
	
	public final PhysicalLocation getPrimaryFormat() {
		return this.ring.getModeType();
	}
	
	public final PhysicalLocation getSecondaryFormat() {
		return this.ring.getSecondaryPort();
	}
	
	public final boolean isVisible() {
		return this.ring.isEnabled();
	}
	
	public final String getDescription() {
		return this.ring.getLabel();
	}
	
	/**
	 * getOrder reads the component's primary value for the kind, and getIndex reads its secondary
	 * value.
	 */
	public final int getOrder(final ConnectionType kind) {
		return this.ring.getPrimaryValue(kind);
	}
	
	public final int getIndex(final ConnectionType kind) {
		return this.ring.getSecondaryValue(kind);
	}
	
	RingAdapter(final LinkComponent outer) { this(outer, (byte)0); }
	
}
