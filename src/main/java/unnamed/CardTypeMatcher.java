/*
 * Package-private single-method test on a CardType.
 */
package unnamed;

import wmt.common.framework.CardType;

/**
 * Test on a card type.
 */
interface CardTypeMatcher {
    boolean matches(CardType cardType);
}
