/*
 * Adapts a Transformer2 to ObjectTransformer: apply passes its argument to the wrapped
 * transformer, and getAccessor gives back that transformer.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class WrappingAccessor implements ObjectTransformer {
    private final Transformer2 wrapped;

    public WrappingAccessor(Transformer2 wrapped) {
        this.wrapped = wrapped;
    }

    public final Object apply(Object arg) throws IllegalAccessException, InstantiationException, InvocationTargetException, UnknownEncodingException {
        return this.wrapped.apply(arg);
    }

    /**
     * Always returns null, whatever the input.
     */
    public final Object transform(Object in) {
        return null;
    }

    public final Transformer2 getAccessor() {
        return this.wrapped;
    }
}
