/*
 * Converts between BigNumber and Boolean: apply maps any nonzero integer to true, and transform
 * writes true as -1 and false as 0.
 */
package unnamed;

import java.math.BigDecimal;

final class TruthValueConverter implements ObjectTransformer {
    TruthValueConverter(PerformancePanel panel) {
    }

    public final Object apply(Object obj) {
        return BooleanValues.box(((BigNumber)obj).intValue() != 0);
    }

    public final Object transform(Object obj) {
        if(((Boolean)obj).booleanValue())
            return new BigNumber(BigDecimal.valueOf(-1L));
        else
            return new BigNumber(BigDecimal.valueOf(0L));
    }
}
