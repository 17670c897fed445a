/*
 * Fixed set of connection states, each carrying only a display label. fromException maps a failed
 * read to one of them.
 */
package unnamed;

/**
 * The state of a terminal connection. A fixed set of instances with a private constructor, so
 * == comparison is enough.
 */
public final class ConnectionStatus {
   public static final ConnectionStatus WAITING = new ConnectionStatus("Waiting");
   public static final ConnectionStatus CONNECTED = new ConnectionStatus("Connected");
   public static final ConnectionStatus DISCONNECTED = new ConnectionStatus("Disconnected");
   public static final ConnectionStatus DISRUPTED = new ConnectionStatus("Disrupted");
   public static final ConnectionStatus FAILED = new ConnectionStatus("Failed");
   /**
    * Each constant is a distinct instance, so isCorrupt and the other checks compare by identity.
    */
   public static final ConnectionStatus FAILED_OUT_OF_RESOURCES = new ConnectionStatus("Failed, out of resources");
   public static final ConnectionStatus CORRUPT = new ConnectionStatus("Corrupt data");
   private final String label;

   private ConnectionStatus(String label) {
      this.label = label;
   }

   /**
    * The state a failed read leaves: undecodable data is corrupt, a broken stream is disrupted,
    * anything else failed.
    */
   public static ConnectionStatus fromException(Exception e) {
      // NodeDecodeException is tested before IOException, so it maps to CORRUPT whatever its
      // supertype. For example, an EOFException gives DISRUPTED and an IllegalStateException gives
      // FAILED. This method never returns WAITING, CONNECTED, DISCONNECTED or
      // FAILED_OUT_OF_RESOURCES.
      if (e instanceof NodeDecodeException) {
         return CORRUPT;
      }
      if (e instanceof java.io.IOException) {
         return DISRUPTED;
      }
      return FAILED;
   }

   public final boolean isCorrupt() {
      return this == CORRUPT;
   }

   public final String toString() {
      return this.label;
   }
}
