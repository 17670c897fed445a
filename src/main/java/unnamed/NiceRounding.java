package unnamed;

/**
 * This class provides static methods for rounding numbers up to "nice"
 * values derived from their order of magnitude.
 */

public final class NiceRounding
{

    /**
     * Rounds a number up to the next "nice" value. Values between 0 and 1
     * become 1 and negative values are rounded symmetrically.
     * 
     * @param x a value to round up
     * 
     * @return a nice value to which x has been rounded up
     */
    
    public static double roundUpNice(double x)
    {
        if (x == 0)
		    return 0;
        if (x < 0)
		    return -roundUpNice(-x);
    	if (x < 1)
		    return 1;
	    else
	    {
    		// For x = 230 the power is 100 and div is 2.3, so the result is ceil(2.3) * 100 = 300;
    		// for x = 120, div 1.2 gives 150.
    		double orderOfMagnitude = Math.max(0, MathUtil.log10(x));
		    double power = Math.round(Math.exp(orderOfMagnitude * MathUtil.LOG_10));
            double div = x / power;
		    // An exact power of ten is returned unchanged: x = 100 gives ceil(1) * 100 = 100.
		    if (x != power && div < 1.5)
			    return Math.round(power * 1.5);
	    	else
                return (long) Math.round((Math.ceil(x / power) * power));
         	
		}
	}
}
