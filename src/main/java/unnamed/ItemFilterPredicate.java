/*
 * CardTypeMatcher that accepts a card exactly when CardType.isLinkType returns true.
 */
package unnamed;

import wmt.common.framework.CardType;

final class ItemFilterPredicate implements CardTypeMatcher {
    ItemFilterPredicate(TributaryPanel2 panel) {
    }

    public final boolean matches(final CardType card) {
        return card.isLinkType();
    }
}
