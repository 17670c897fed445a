/*
 * A java.text Format for IPv4 addresses: format appends the object's string form, and parseObject
 * checks the text with Ipv4Address.isValid before parsing it.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Formats an IPv4 address in dotted notation and parses dotted text into an Ipv4Address.
 */
final class IpAddressFormat extends AsyncFormatter {

    final boolean accepts(String text) {
        return Ipv4Address.isValid(text);
    }

    public final StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(obj);
    }

    public final Object parseObject(String source, ParsePosition pos) {
        final String text = source.substring(pos.getIndex()).trim();
        if (!Ipv4Address.isValid(text)) {
            // On failure the index stays where it was and the error index marks the start, which
            // is how java.text.Format signals a failed parse.
            pos.setErrorIndex(pos.getIndex());
            return null;
        }
        // A successful parse consumes the whole remainder, trailing spaces included.
        pos.setIndex(source.length());
        return Ipv4Address.parse(text);
    }
}
