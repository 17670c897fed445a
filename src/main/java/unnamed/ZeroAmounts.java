/*
 * DecimalValues whose high, step, mid and low all return one shared BigDecimal zero built by
 * DecimalFactory.
 */
package unnamed;

import java.math.BigDecimal;

public final class ZeroAmounts implements DecimalValues {
public final BigDecimal getHigh(){
    return ZERO;
}
public final BigDecimal getStep(){
    return ZERO;
}
public final BigDecimal getMid(){
    return ZERO;
}public final BigDecimal getLow(){
    return ZERO;
}
private static BigDecimal ZERO = DecimalFactory.fromInt(0);
}
