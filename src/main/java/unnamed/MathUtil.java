/*
 * Gives floor base-10 logarithms: log10(999) is 2, and log10Long returns 0 for any value below 10.
 */
package unnamed;

public final class MathUtil {
	public static final double LOG_10 = Math.log(10);
	
	public static double log10(double a) {
		return Math.floor(Math.log(a) / LOG_10);
	}
	
	public static int log10Long(long a) {
		int result = 0;
		
		while (a >= 10) {
			a /= 10;
			++result;
		}
		
		return result;
	}
}
