/*
 * Divides the item's high time, read after a TimingSettings cast, by baseRate.
 */
package unnamed;

final class RatioFunction implements ValueTransform
{
    public final double transform(final wmt.common.components.Toggleable item, final double baseRate) {
        final double ratio = ((wmt.common.components.TimingSettings) item).getHighTime();

        return ratio / baseRate;
    }
}
