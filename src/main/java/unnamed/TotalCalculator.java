/*
 * Converts a stats record into the sum of six of its counters, accumulated as a long.
 */
package unnamed;

final class TotalCalculator implements Converter {

    public final long convert(final wmt.common.components.StatsRecord source, final long key) {
        final wmt.common.components.StatsRecord view = source;
        long sum = view.getStatN();
        sum += view.getStatO();
        sum += view.getStatM();
        sum += view.getStatJ();
        sum += view.getStatI();
        sum += view.getStatK();
        return sum;
    }
}
