/*
 * Immutable pair of two int values, set once in the constructor and read through getFirst and
 * getSecond.
 */
package unnamed;

final class CapacityRange
{
    private final int first;
    private final int second;

    public CapacityRange(final int first, final int second) {
        super();
        this.second = second;
        this.first = first;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
