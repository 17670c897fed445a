/*
 * Subclasses AbstractEventBinder with a fixed row count. Each row's event OIDs are built by
 * appending the one-based row number and a column number to a fixed table prefix. Columns 1 to 4
 * serve the state, fault, enable and ready OIDs, and no column is built for start or stop.
 */
package unnamed;

import wmt.common.components.EventCatalog;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

/**
 * The tributary events of the SDH multiplex card's bus: one row a bus tributary (84, the most a
 * DS1 bus carries), in the bus table (.3.2) under the card's event OID 7.3.1.10, beside the group
 * tributaries that CounterOidTable binds in table .3.1.
 */
public final class EventIdMap extends AbstractEventBinder {
   public EventIdMap(String name, EventCatalog catalog, SensorModel sensorModel, Descriptor descriptor) {
      super(name, catalog, sensorModel, descriptor);
      this.setRowCount(84);
   }

   /**
    * Row indexes are zero-based, while the OID component is one-based; for example, row 0 gives
    * 7.3.1.10.3.2.1.1.1.
    */
   protected final EventOID createStateOid(int rowIndex) {
      return rowOid(rowIndex, 1);
   }

   protected final EventOID createFaultOid(int rowIndex) {
      return rowOid(rowIndex, 2);
   }

   protected final EventOID createEnableOid(int rowIndex) {
      return rowOid(rowIndex, 3);
   }

   protected final EventOID createReadyOid(int rowIndex) {
      return rowOid(rowIndex, 4);
   }

   /**
    * The bus has no start or stop events of its own.
    */
   protected final EventOID createStartOid(int rowIndex) {
      return null;
   }

   protected final EventOID createStopOid(int rowIndex) {
      return null;
   }

   private static EventOID rowOid(int rowIndex, int column) {
      // For row index 83, the last row, and column 4 this gives 7.3.1.10.3.2.1.84.4. No bound is
      // checked, so any int row index yields an OID.
      return new EventOID(new StringBuffer().append("7.3.1.10.3.2.1.").append(rowIndex + 1).append(".").append(column).toString());
   }
}
