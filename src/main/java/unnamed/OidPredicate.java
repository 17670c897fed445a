/*
 * Tests an array of event OIDs against an AlarmSensorAdapter, and isReady returns true as soon as
 * one OID qualifies. With flag true, an OID qualifies when the adapter is unavailable or has no
 * definition for it. In every other case, an OID qualifies when Checks.matches accepts its
 * definition together with the flag.
 */
package unnamed;

import wmt.common.framework.EventOID;

final class OidPredicate implements Checkable
{
    private EventOID[] oids;

    private boolean flag;

    private AlarmSensorAdapter owner;

    OidPredicate( AlarmSensorAdapter owner, EventOID[] oids, boolean flag )
    {
        this.owner = owner;
        this.oids = oids;
        this.flag = flag;
    }

    public final boolean isReady()
    {
        for( int i = 0; i < oids.length; i++ )
        {
            EventOID oid = oids[ i ];
            // With flag false, an unavailable adapter or a missing definition never qualifies, so
            // an unavailable adapter yields false; an empty array also yields false.
            if( AlarmSensorAdapter.isUnavailable( owner ) || !AlarmSensorAdapter.isDefined( owner, oid ) )
            {
                if( flag )
                {
                    return true;
                }
            }
            else if( Checks.matches( AlarmSensorAdapter.getDefinition( owner, oid ), flag ) )
            {
                return true;
            }
        }
        return false;
    }
}
