/*
 * Chooses its result by the type node's integer: one code turns the value node's hex string into a
 * ByteKey, another returns the value node's content as is, and any other code throws
 * UnsupportedOperationException.
 */
package unnamed;

final class TypedValueFunction implements Evaluator {

    private ArrayValue typeNode;
    private ArrayValue valueNode;

    TypedValueFunction(final ArrayValue typeNode,
                       final ArrayValue valueNode) {
        this.typeNode = typeNode;
        this.valueNode = valueNode;
    }

    public final Object evaluate(final ArrayValue[] arg) {
        switch (((BigNumber) typeNode.getValues()).intValue()) {
            case 0x04:
                return new ByteKey(StringUtils.hexToBytes((String) valueNode.getValues()));
            case 0x14:
                return valueNode.getValues();
            default:
                throw new UnsupportedOperationException();
        }
    }

}
