/*
 * Binds a Source-keyed property of a PropertyHolder through a converter. read fetches the raw
 * property and passes it through apply; write passes the new value through transform and returns
 * whether trySetProperty accepted it. A plain Transformer2 is wrapped in a WrappingAccessor to
 * serve as the converter.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class FieldBinding
    implements PropertyAccessor {

    public FieldBinding(Source source, ObjectTransformer objecttransformer) {
        this.source = source;
        this.converter = objecttransformer;
    }

    public FieldBinding(Source source, Transformer2 transformer) {
        this.source = source;
        this.converter = new WrappingAccessor(transformer);
    }

    public final Object read(PropertyHolder propertyholder)
        throws IllegalAccessException, InstantiationException, InvocationTargetException, UnknownEncodingException {
        return this.converter.apply(propertyholder.getProperty(this.source));
    }

    public final boolean write(PropertyHolder propertyholder, Object obj) {
        Object obj1 = this.converter.transform(obj);
        return propertyholder.trySetProperty(this.source, obj1);
    }

    private final Source source;
    private final ObjectTransformer converter;
}
