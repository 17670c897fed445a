/*
 * Caches BigInteger powers of ten and five for exponents 0 to 31, and pow2 returns ten to the
 * power n. Small exponents come from the table, exponents up to 50 from TEN.pow, and larger ones
 * as 5^n shifted left n bits, because 10^n equals 5^n times 2^n.
 */
package unnamed;

import java.math.BigInteger;

final class PowerTable {
	
	static final BigInteger[] powersOfTen;
	
	static final BigInteger[] powersOfFive;
	
	static BigInteger pow2(final long n) {
		// Estimated size of the result in bytes
		final long le = 1L + (long) (n / 2.4082399653118496);
		if (n < PowerTable.powersOfTen.length) {
			return PowerTable.powersOfTen[(int) n];
		}
		if (n <= 50L) {
			return DecimalConstants.TEN.pow((int) n);
		}
		if (n <= 1000L) {
			return PowerTable.powersOfFive[1].pow((int) n).shiftLeft((int) n);
		}
		// Past 1000, the result is refused with an OutOfMemoryError when the estimate exceeds the
		// JVM's currently free memory.
		if (le > Runtime.getRuntime().freeMemory()) {
			throw new OutOfMemoryError(MessageBundle.getMessage("math.01"));
		}
		if (n <= 2147483647L) {
			return PowerTable.powersOfFive[1].pow((int) n).shiftLeft((int) n);
		}
		// Exponents above Integer.MAX_VALUE are split into whole chunks of MAX_VALUE plus the
		// remainder mod, for both the power of five and the shift; n = 2*MAX_VALUE + 5 multiplies
		// 5^MAX_VALUE twice and then by 5^5, then shifts left by MAX_VALUE twice and by 5.
		final BigInteger powerOfFive = PowerTable.powersOfFive[1].pow(Integer.MAX_VALUE);
		BigInteger res = powerOfFive;
		final int mod = (int) (n % 2147483647L);
		long usePow = n;
		for (usePow -= Integer.MAX_VALUE; usePow > 2147483647L; usePow -= Integer.MAX_VALUE) {
			res = res.multiply(powerOfFive);
		}
		res = res.multiply(PowerTable.powersOfFive[1].pow(mod));
		BigInteger r = res.shiftLeft(Integer.MAX_VALUE);
		for (usePow = n - Integer.MAX_VALUE; usePow > 2147483647L; usePow -= Integer.MAX_VALUE) {
			r = r.shiftLeft(Integer.MAX_VALUE);
		}
		r = r.shiftLeft(mod);
		return r;
	}
	
	static {
		final int[] ints = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000 };
		final int[] ints2 = { 1, 5, 25, 125, 625, 3125, 15625, 78125, 390625, 1953125, 9765625,
			48828125, 244140625, 1220703125 };
		powersOfTen = new BigInteger[32];
		powersOfFive = new BigInteger[32];
		long fivePow = 1L;
		int i;
		// 10^18 is the largest power of ten that a long holds, so entries 0 to 18 use long
		// arithmetic with 10^i as 5^i shifted left i bits; for i = 3 that gives 125 << 3 = 1000.
		for (i = 0; i <= 18; ++i) {
			PowerTable.powersOfFive[i] = BigInteger.valueOf(fivePow);
			PowerTable.powersOfTen[i] = BigInteger.valueOf(fivePow << i);
			fivePow *= 5L;
		}
		// Entries 19 to 31 are built by BigInteger multiplication from the entry before.
		while (i < PowerTable.powersOfTen.length) {
			PowerTable.powersOfFive[i] = PowerTable.powersOfFive[i - 1].multiply(PowerTable.powersOfFive[1]);
			PowerTable.powersOfTen[i] = PowerTable.powersOfTen[i - 1].multiply(DecimalConstants.TEN);
			++i;
		}
	}
}
