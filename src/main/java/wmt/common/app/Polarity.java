/*
 * Two fixed instances with codes "1" and "2"; fromCode looks one up by its code and returns null
 * when none matches.
 */
package wmt.common.app;

public final class Polarity implements Comparable
{
    private final String code;
    public static final Polarity PRIMARY = new Polarity( "1" );
    private static Polarity SECONDARY = new Polarity( "2" );
    private static Polarity[] VALUES = 
        {
            Polarity.PRIMARY, Polarity.SECONDARY
        };

    private Polarity( String s )
    {
        code = s;
    }
    public final String toString()
    {
        return code;
    }

    /**
     * Keeps identity comparison, so an instance equals only itself; that is enough because the
     * private constructor is called only for the two constants.
     */
    public final boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    public static Polarity fromCode( String code_ )
    {
        Polarity p = null;
        for(int i = 0; i < VALUES.length; i++)
        {
            if(code_.equals(VALUES[i].toString()))
            {
                p = VALUES[i];
                break;
            }
        }
        return p;
    }

    /**
     * Orders by numeric code, so PRIMARY sorts before SECONDARY; a non-Polarity argument throws
     * ClassCastException.
     */
    public final int compareTo( Object o ) 
    {
        Integer listed = new Integer( code );
        return listed.compareTo( new Integer( ((Polarity)o ).code) );
    }
}
