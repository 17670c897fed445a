/*
 * Pairs a required name with an optional value, both fixed at construction; equals and hashCode
 * compare both, so it can serve as a map key.
 */
package unnamed;

public final class ScreenIdentifier {

    public ScreenIdentifier( String name ) {
        this( name, null );
    }

    public ScreenIdentifier( String name, Object value ) {
        // A null name fails here with NullPointerException, so the other methods can use name
        // without checks; a null value is allowed.
        if ( name == null ) {
            throw new NullPointerException();
        }
        else {
            this.name = name;
            this.value = value;
            return;
        }
    }

    public final String getName() {
        return name;
    }

    public final Object getValue() {
        return value;
    }

    public final String toString() {
        // Prints, for example, ScreenIdentifier[main;null] when no value was given.
        return ( new StringBuffer() ).append( "ScreenIdentifier[" ).append( name ).append( ";" ).append( value )
                .append( "]" ).toString();
    }

    public final boolean equals( Object obj ) {
        if ( this == obj ) {
            return true;
        }
        if ( !( obj instanceof ScreenIdentifier ) ) {
            return false;
        }
        ScreenIdentifier other = ( ScreenIdentifier ) obj;
        // A null value matches only another null value.
        if ( value != null ? !value.equals( other.value ) : other.value != null ) {
            return false;
        }
        if ( !name.equals( other.name ) ) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null value adds 0, so ScreenIdentifier("x") hashes to 29 times the hash of "x".
        return 29 * name.hashCode() + ( value != null ? value.hashCode() : 0 );
    }

    private final String name;

    private final Object value;
}
