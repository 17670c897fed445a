/*
 * Converts between CodedEnum constants and numbers: transform wraps a constant's code in a
 * BigNumber, and apply looks up the constant for a Number's int value.
 */
package unnamed;

public final class NodeLookupConverter implements ObjectTransformer {

    private EnumBinding source;
    private CodedEnum defaultNode;

    public NodeLookupConverter(final EnumBinding source) {
        this.source = source;
        this.defaultNode = source.getDefault();
    }

    private CodedEnum lookupNode(final Number v) throws UnknownEncodingException {
        try {
            // intValue truncates, so a Double 2.7 looks up code 2.
            final int intVal = v.intValue();
            return source.getConstant(intVal);
        } catch (final IllegalArgumentException e) {
            return defaultNode;
        }
    }

    public final Object transform(final Object v) {
        final CodedEnum e = (CodedEnum) v;
        return new BigNumber(e.getCode());
    }

    public final Object apply(final Object v) throws UnknownEncodingException {
        return lookupNode((Number) v);
    }

}
