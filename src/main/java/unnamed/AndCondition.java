/*
 * Evaluator that yields a boxed Boolean, true only when the first source holds SLOT1A, the second
 * SLOT1B and the third DUAL_ODU_PROTECTION.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Condition that is true when both slots and the protection type match.
 */
final class AndCondition implements Evaluator {
    private ArrayValue first;

    private ArrayValue second;

    private ArrayValue third;

    /**
     * The selector argument is accepted but not stored.
     */
    AndCondition(PathTypeSelector selector, ArrayValue processor1,
            ArrayValue processor2, ArrayValue mode) {
        super();
        this.first = processor1;
        this.second = processor2;
        this.third = mode;
    }

    public Object evaluate(ArrayValue[] processors) {
        // Values are compared by identity (==), so each source must hand back the exact constant
        // instances, and the models array passed in is not consulted.
        return BooleanValues.box(first.getValues() == ContextId.SLOT1A
                && second.getValues() == ContextId.SLOT1B
                && third.getValues() == ProtectionType.DUAL_ODU_PROTECTION);
    }
}
