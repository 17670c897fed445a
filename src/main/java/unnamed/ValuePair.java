package unnamed;

/**
 * A channel count and the modulation it is carried at, one step of an adaptive capacity.
 */
final class ValuePair
{
    final Object first;
    final Modulation second;

    ValuePair(final Object count, final Modulation modulation)
    {
        Checks.notNull(count);
        Checks.notNull(modulation);
        this.first = count;
        this.second = modulation;
    }
}
