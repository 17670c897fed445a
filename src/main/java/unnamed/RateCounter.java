/*
 * Turns an elapsed time into a whole number of periods and reports it as a count followed by the
 * pluralized name. When limit is positive, the time is first wrapped into a cycle of limit
 * periods.
 */
package unnamed;

final class RateCounter {

    private final String name;
    private final long period;
    private final long limit;
    private long count = 0;

    public RateCounter(String name, long period, long limit) {
        assert period > 0;
        
        this.name = name;
        this.period = period;
        this.limit = limit;
    }
    
    /**
     * With period 1000 and limit 5, time 12345 wraps to 2345 and counts 2. With limit 0, it counts
     * 12. Any time below one period, negatives included, counts 0.
     */
    public final void update(long time) {
        // wrap the time into one full cycle of limit periods
        if (limit > 0) {
            time = time % (limit * period);
        }
        
        if (time < period) {
            count = 0;
        } else {
            count = time / period;
        }
    }
    
    /**
     * Active once at least one full period has been counted.
     */
    public final boolean isActive() {
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    public final String describe() {
        StringBuffer b = new StringBuffer();
        b.append(count);
        b.append(" ").append(StringUtils.pluralize(count, name));
        return b.toString();
    }
}
