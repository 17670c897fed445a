/*
 * Checks BigNumber beyond finite values: 1/0 prints Infinity, adding 2 keeps it, 1 minus it gives
 * -Infinity, it orders above 1e300, 0/0 prints NaN, and intDivide takes 7/2 to 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Terminal values are BigNumbers; a division by zero must give an infinity or NaN, not throw, and
 * those values must keep working in later arithmetic and ordering.
 */
public class BigNumberTest {

    @Test
    public void divisionByZeroGivesInfinityThatKeepsItsArithmeticAndOrder() {
        BigNumber infinite = BigNumber.ONE.divide(BigNumber.ZERO);
        assertEquals("Infinity", infinite.toString());
        assertEquals("Infinity", BigNumber.TWO.add(infinite).toString());
        assertEquals("-Infinity", BigNumber.ONE.subtract(infinite).toString());
        // Comparing from both sides checks that compareTo stays antisymmetric when one side is
        // infinite.
        assertTrue(infinite.compareTo(new BigNumber(1.0e300)) > 0);
        assertTrue(new BigNumber(1.0e300).compareTo(infinite) < 0);
        assertEquals("NaN", BigNumber.ZERO.divide(BigNumber.ZERO).toString());
        assertEquals(new BigNumber(3.0), new BigNumber(7.0).intDivide(BigNumber.TWO));
    }
}
