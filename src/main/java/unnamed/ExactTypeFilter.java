/*
 * Accepts a card type only when it is exactly CardType.DATA_TRIB; the constructor ignores its
 * panel.
 */
package unnamed;

import wmt.common.framework.CardType;

final class ExactTypeFilter
    implements CardTypeMatcher
{
    ExactTypeFilter(TributaryPanel2 panel)
    {
    }

    public final boolean matches(CardType type)
    {
        boolean $result = CardType.DATA_TRIB == type;

        return $result;
    }
}
