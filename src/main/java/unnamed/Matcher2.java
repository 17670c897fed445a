package unnamed;

import wmt.common.framework.CardType;

/**
 * Test on a card type.
 */
interface Matcher2 {
    boolean matches(CardType cardType);
}
