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
                ConfigStatus s = owner.entryRequest.getSender();

                // With no field 33, the response is stored and the state reset; an empty 33 is
                // handled as an empty entry; otherwise the values go to the table and the entry is
                // handled.
                if( !s.hasFields( new int[] { 33 } )) {
                    // store response and reset state
                    owner.storeResponse( s );
                    owner.setState( 0 );
                } else if( s.isEmptyField( 33 ) ) {
                    owner.handleEmpty();

                }
                else {
                    Object[] values = s.getValues();

                    // update table
                    owner.table.handleInput( values );

                    // get instance of the first value
                    DottedNumber instance = ((BaseObject) values[0]).getInstance();

                    // handle the entry
                    owner.handleEntry( instance );
                }
            }

            // failure case
            else {
                // reset state
                owner.setState( 0 );
            }
        }
    }
}
