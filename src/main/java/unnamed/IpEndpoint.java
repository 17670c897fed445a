package unnamed;

/**
 * Utility for bundling an Ipv4Address and a port number.
 */
public final class IpEndpoint {
   /**
    * The address is kept as an Ipv4Address; toBytes reads the separate octet and port fields, so
    * every constructor must fill both forms.
    */
   private Ipv4Address address;
   private int port;
   private int octet0;
   private int octet1;
   private int octet2;
   private int octet3;
   private int portHigh;
   private int portLow;

   /**
    * Loads an address and port from the six bytes of an OctetStringField, starting with the MSB.
    * @param field the OctetStringField containing binary representation.
    */
   public IpEndpoint(OctetStringField field) {
      // Needs at least six bytes or indexing throws ArrayIndexOutOfBoundsException; bytes past the
      // sixth are ignored.
      final int[] octets = loadOctets(field.getData());
      final int[] addressOctets = new int[]{octets[0], octets[1], octets[2], octets[3]};
      address = new Ipv4Address(addressOctets);
      // The port is big-endian: the fifth byte is the high octet, e.g. bytes 0x1F,0x90 give 8080.
      port = combineOctets(octets[4], octets[5]);
   }

   /**
    * Loads an address from the given dot notation string. The Ipv4Address and port
    * are parsed from the string.
    * @param str the dot notation string.
    */
   public IpEndpoint(String str) {
      // The string holds six dot-separated decimals, four address octets and two port octets, e.g.
      // "10.0.0.1.31.144" gives port 8080.
      final int[] octets = parseDotString(str);
      final int[] addressOctets = new int[]{octets[0], octets[1], octets[2], octets[3]};
      address = new Ipv4Address(addressOctets);
      port = combineOctets(octets[4], octets[5]);
   }

   /**
    * Aggregates the Ipv4Address and the port number.
    * @param addr the 4 octet Ipv4 address.
    * @param port the port number.
    */
   public IpEndpoint(Ipv4Address addr, int port) {
      address = new Ipv4Address(addr.toOctets());
      final int[] octets = address.toOctets();
      octet0 = octets[0];
      octet1 = octets[1];
      octet2 = octets[2];
      octet3 = octets[3];
      // This split keeps toBytes consistent with the port, e.g. 8080 gives high 31 and low 144.
      // Values above 65535 give a high part that will not fit one byte.
      if (port < 256) {
         portHigh = 0;
         portLow = port;
      }
      else {
         portHigh = port / 256;
         portLow = port - (portHigh << 8);
      }
      this.port = port;
   }

   /**
    * Returns the Ipv4Address.
    * @return the Ipv4Address.
    */
   public final Ipv4Address getAddress() {
      return address;
   }

   /**
    * Returns the port number.
    * @return the port number.
    */
   public final int getPort() {
      return port;
   }

   /**
    * Combines two octets MSB first, e.g. (1, 2) gives 258. Inputs are assumed to be 0 to 255.
    */
   private static int combineOctets(int higherOctet, int lowerOctet) {
      return (higherOctet << 8) + lowerOctet;
   }

   private int[] loadOctets(byte[] data) {
      final int[] octets = new int[data.length];
      for (int i = 0; i < octets.length; i++) {
         // The mask turns signed bytes into 0 to 255, so byte -1 becomes 255 rather than -1.
         octets[i] = (data[i] & 0xFF);
      }
      octet0 = octets[0];
      octet1 = octets[1];
      octet2 = octets[2];
      octet3 = octets[3];
      portHigh = octets[4];
      portLow = octets[5];
      return octets;
   }

   /**
    * Returns the 6 octets for the Ipv4Address and port number as an Array starting with MSB.
    * @param str the dot string.
    * @return the Array of integers
    */
   private int[] parseDotString(String str) {
      if (str == null) {
         throw new NullPointerException("Dot string cannot be null!");
      }
      final int[] octets = new int[] {0, 0, 0, 0, 0, 0};
      int i = 0;
      try {
         int last = 0;
         do {
            // Each pass takes the text up to the next dot; the last field runs to the end of the
            // string.
            final int dot = str.indexOf('.', last);
            if (dot == -1) {
               // Empty fields, such as "1..2", fail in parseInt and are reported as a bad format.
               octets[i] = Integer.parseInt(str.substring(last, str.length()));
               break;
            }
            octets[i] = Integer.parseInt(str.substring(last, dot));
            i++;
            last = dot + 1;
         } while (i < 6);
      }
      catch (NumberFormatException nfe) {
         throw new IllegalArgumentException("Bad format found in dot string. " + str);
      }
      // i reaches 5 only when exactly six fields were parsed; fewer fields leave i below 5.
      if (i != 5) {
         throw new IllegalArgumentException("There must be six octets!");
      }
      octet0 = octets[0];
      octet1 = octets[1];
      octet2 = octets[2];
      octet3 = octets[3];
      portHigh = octets[4];
      portLow = octets[5];

      return octets;
   }

   /**
    * Returns a String representation of the Ipv4Address and port number separated by a space.
    * @return the String representation.
    */
   public final String toString() {
      return address.toString() + " " + String.valueOf(port);
   }

   /**
    * Determines whether this Ipv4Address is the unspecified one ("0.0.0.0").
    * @return true if it is unspecified; false if not.
    */
   public final boolean isUnspecified() {
      // A new unspecified address is built on every call and compared with equals.
      final Ipv4Address unspec = new Ipv4Address("0.0.0.0");
      return address.equals(unspec);
   }

   /**
    * Returns the six octets of the address and port as bytes, starting with the MSB of the IP.
    * @return the binary representation of the address and port.
    */
   public final byte[] toBytes() {
      final int[] octets = new int[] {octet0, octet1, octet2, octet3, portHigh, portLow};
      final byte[] data = new byte[octets.length];
      for (int i = 0; i < octets.length; i++) {
         // The cast keeps only the low eight bits of each value.
         data[i] = (byte) octets[i];
      }
      return data;
   }
}
