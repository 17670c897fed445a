/*
 * Evaluator that chooses an icon: the LINK icon when the first argument holds Boolean true,
 * otherwise the fallback state's icon, both with the configured inversion.
 */
package unnamed;

import wmt.common.framework.CardType;

/**
 * Maps a state to a value.
 */
final class StateValueFunction implements Evaluator {
    private boolean invert;
    private CardType fallbackState;

    StateValueFunction(RowRendererFactory factory, boolean invert, CardType fallbackState) {
        this.invert = invert;
        this.fallbackState = fallbackState;
    }

    public final Object evaluate(ArrayValue[] values) {
        // The first element's values must be a Boolean.
        if (((Boolean)values[0].getValues()).booleanValue()) {
            return CardType.iconFor(CardType.LINK, this.invert);
        }
        return CardType.iconFor(this.fallbackState, this.invert);
    }
}
