package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

/**
 * Generic support for enumerations represented by coded values.
 */
public abstract class CodedEnum
    implements Comparable
{
    private final String name;
    private final int code;
    private final Icon icon;

    /**
     * One code-to-instance map per concrete class, filled by the constructors, so fromCode and
     * valuesOf see only constants that have already been built.
     */
    private static final Map registry = new HashMap();

    protected CodedEnum(String name, int code)
    {
        this(name, code, null);
    }

    protected CodedEnum(String n, int c, Icon i)
    {
        Preconditions.checkNotNull(n);

        this.name = n;
        this.icon = i;
        this.code = c;

        Map m = registryOf(getClass());
        Integer key = new Integer(c);
        // Codes must be unique within a class; with assertions off a duplicate silently replaces
        // the earlier constant.
        assert(!m.containsKey(key));

        m.put(key, this);
    }

    /**
     * Gets the name of the enumeration.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Gets the icon associated with this item.
     */
    public final Icon getIcon()
    {
        return icon;
    }

    /**
     * Gets the value associated with the enumeration.
     */
    public final int getCode()
    {
        return code;
    }

    public String toString()
    {
        return name;
    }

    /**
     * The other names the screens read the name and the code by; a subclass may give a longer
     * description or label of its own.
     */
    public String getLabel()
    {
        return name;
    }

    public String getDescription()
    {
        return name;
    }

    public String getDisplayName()
    {
        return name;
    }

    public String getName2()
    {
        return name;
    }

    public int getId()
    {
        return code;
    }


    public int compareTo(Object o)
    {
        if(!(o instanceof CodedEnum)) {
            // Anything that is not a CodedEnum sorts before this one.
            return 1;
        }

        CodedEnum b = (CodedEnum) o;

        // different classes are ordered by class name
        if(o.getClass() != getClass()) {
            return getClass().getName().compareTo(o.getClass().getName());
        }

        // Within one class, order follows code. Subtraction can overflow when codes lie more than
        // Integer.MAX_VALUE apart.
        return code - b.code;
    }

    public static final CodedEnum fromCode(Class clazz, int code)
    {
        Map m = registryOf(clazz);
        Object match = null;
        if((match = m.get(new Integer(code))) != null) {
            return (CodedEnum) match;
        }

        // An unregistered code is an error, never null.
        throw new IllegalArgumentException("Unknown encoding " + code
            + " for class " + clazz);
    }

    private static Map registryOf(Class clazz)
    {
        Map m = null;
        if((m = (Map) registry.get(clazz)) == null) {
            m = new HashMap();
            registry.put(clazz, m);
        }

        return m;
    }

    protected static Iterator iteratorFor(Class c)
    {
        return registryOf(c).values().iterator();
    }

    public static CodedEnum[] valuesOf(Class clazz)
    {
        Collection v = registryOf(clazz).values();
        CodedEnum[] a = (CodedEnum[]) v.toArray(new CodedEnum[] {
            }

        );

        // Map order is undefined; sorting gives ascending code order.
        Arrays.sort(a);
        return a;
    }
}
