/*
 * Holder pairing a physical location and card type with layout parameters, in fields the package
 * can read and reassign.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.PhysicalLocation;

final class LayoutEntry {
	 PhysicalLocation type;
	 CardType category;
	 LayoutParams constraints;
	 
	 public LayoutEntry(PhysicalLocation type, CardType category, LayoutParams constraints) {
		 this.type = type;
		 this.category = category;
		 this.constraints = constraints;
	 }
}
