/*
 * Accepts only the Ethernet data tributary card type, compared by reference; the owner panel
 * argument is ignored.
 */
package unnamed;

import wmt.common.framework.CardType;

final class SpecificValueFilter implements CardTypeMatcher {
	SpecificValueFilter(TributaryPanel2 ownerpanel) {
	}
	public final boolean matches(CardType cardtype) {
		if(CardType.ETHERNET_DATA_TRIB == cardtype) {
			return true;
		}
		return false;
	}
}
