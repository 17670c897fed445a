/*
 * Binds an event table to OIDs after setting its row count to five. Each OID is built from a
 * prefix, the one-based row number and a column suffix. All rows share one start OID, and no stop
 * OID is given.
 */
package unnamed;

import wmt.common.components.EventCatalog;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventOID;
import wmt.common.sensormodels.SensorModel;

public final class CounterOidTable extends AbstractEventBinder {
   public CounterOidTable(String name, EventCatalog catalog, SensorModel sensorModel, Descriptor descriptor) {
      super(name, catalog, sensorModel, descriptor);
      this.setRowCount(5);
   }

   /**
    * Row numbers are rowIndex + 1, so row 0 gets 7.3.1.10.3.1.1.1.1 and row 4 gets
    * 7.3.1.10.3.1.1.5.1.
    */
   protected final EventOID createStateOid(int rowIndex) {
      return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(rowIndex + 1).append(".1").toString());
   }

   protected final EventOID createFaultOid(int rowIndex) {
      return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(rowIndex + 1).append(".2").toString());
   }

   protected final EventOID createEnableOid(int rowIndex) {
      return new EventOID(new StringBuffer().append("7.3.1.10.3.1.1.").append(rowIndex + 1).append(".3").toString());
   }

   protected final EventOID createReadyOid(int rowIndex) {
      return new EventOID(new StringBuffer().append("7.3.1.10.4.1.").append(rowIndex + 1).append(".1").toString());
   }

   /**
    * Ignores rowIndex, so every row shares one start OID.
    */
   protected final EventOID createStartOid(int rowIndex) {
      return new EventOID("7.3.1.10.4.2.1.2");
   }

   protected final EventOID createStopOid(int rowIndex) {
      return null;
   }
}
