/*
 * Accepts a holder only when it has an inuEsConfigPortPriMode property and its port type reports
 * enabled; a missing port type then throws NullPointerException.
 */
package unnamed;

final class FeatureSupportPredicate implements FilterCondition {

    FeatureSupportPredicate( ComponentCache context ) {
    }

    public final boolean accepts( PropertyHolder ph ) {
        if ( ph.getProperty( MibObjectRegistry.inuEsConfigPortPriMode ) != null
                && ( ( EthernetPortType ) ph.getProperty( PortValueSource.PORT_TYPE_KEY ) ).isEnabled() ) {
            return true;
        }
        return false;
    }
}
