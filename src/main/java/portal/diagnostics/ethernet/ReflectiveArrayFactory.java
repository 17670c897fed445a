package portal.diagnostics.ethernet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import unnamed.ObjectTransformer;
import unnamed.BigNumber;
import unnamed.IntNumber;
import unnamed.Formatter3;

/**
 * Creates instances of a class through its PathIndex
 * constructor and reads back their encoding.
 */
public final class ReflectiveArrayFactory
    implements ObjectTransformer, Formatter3 {
    private Constructor targetConstructor;

    /**
     * Constructs a reflective array factory.
     * @param type target class
     */
    public ReflectiveArrayFactory(Class type) { 
        // The target class must have a public constructor taking a PathIndex, which is checked
        // once here.
        try {
            targetConstructor = type.getConstructor(new Class[] {
                BigNumber.class
            });
        } catch (NoSuchMethodException e) {
            // A missing constructor fails at construction time, not on first use.
            throw new RuntimeException(e);
        }
    }

    /** {@inheritDoc} */
    public final Object apply(Object input) throws IllegalAccessException,
        InstantiationException, InvocationTargetException {
        Object[] params = { input };
        // Each call creates a new instance; exceptions thrown by the constructor come back wrapped
        // in InvocationTargetException.
        return targetConstructor.newInstance(params);
    }

    /** {@inheritDoc} */
    public final Object transform(Object value) { 
        // The value must be an IntNumber, such as AggregationPath, or the cast throws.
        return ((IntNumber) value).getEncoding();
    }
}
