/*
 * Wraps another Format so values are shown divided by a fixed factor and parsed back multiplied by
 * it; with factor 1000, a value of 2500 is formatted as the delegate's text for 2.5.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ScaledFormat extends Format {

    public final Object parseObject(String s, ParsePosition parseposition) {
        BigNumber parsed = (BigNumber)delegate.parseObject(s, parseposition);
        // A failed delegate parse yields null.
        if (parsed == null) {
            return null;
        }
        return parsed.multiply(new BigNumber(factor));
    }

    public final StringBuffer format(Object obj, StringBuffer stringbuffer, FieldPosition fieldposition) {
        return delegate.format(((BigNumber)obj).divide(new BigNumber(factor)), stringbuffer, fieldposition);
    }

    private final double factor;
    private final Format delegate;

    public ScaledFormat(double d, Format format) {
        factor = d;
        delegate = format;
    }
}
