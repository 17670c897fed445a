package wmt.radiodist.sensormodels;

import unnamed.ConfigListener;
import unnamed.BaseObject;
import unnamed.DottedNumber;
import unnamed.IndexedEvent;
import unnamed.ConfigStatus;

/**
 * Implements asynchronous response for a sub-sensor of this category.
 */

final class SensorEventHandler implements ConfigListener
{
    private TableEntryPoller owner;

    /**
     * The owner must be non-null; handleEvent reads its fields without a check.
     */
    SensorEventHandler( final TableEntryPoller owner ) {
        this.owner = owner;
    }

    /**
     * ConfigListener
     */
    public final void handleEvent(final IndexedEvent event) {
        // if the update is for the entry request
        if( owner.entryRequest != null &&
            owner.entryRequest.equals( event.getSource() )) {

            // if successful
            if( event.getIndex() == 0 ) {
                ConfigStatus s = owner.entryRequest.poll();

                // With no field 33, the response is stored and the state reset; an empty 33 is
                // handled as an empty entry; otherwise the values go to the table and the entry is
                // handled.
                if( !s.allStatusIn( new int[] { 33 } )) {
                    // store response and reset state
                    owner.reportError( s );
                    TableEntryPoller.access$1100( owner, 0 );
                } else if( s.hasCode( 33 ) ) {
                    TableEntryPoller.access$1200( owner );

                }
                else {
                    Object[] values = s.getValues();

                    // update table
                    owner.table.handleData( values );

                    // get instance of the first value
                    DottedNumber instance = ((BaseObject) values[0]).getInstance();

                    // handle the entry
                    TableEntryPoller.access$1400( owner, instance );
                }
            }

            // failure case
            else {
                // reset state
                TableEntryPoller.access$1100( owner, 0 );
            }
        }
    }
}
