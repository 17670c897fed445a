/*
 * Holds an IPv4 address as four int octets, which are assigned only in setOctets during
 * construction and kept within 0..255. Addresses come from dotted strings, host names, bytes or
 * int arrays; the parse and fromBytes factories return the shared ANY and BROADCAST instances for
 * all-zero and all-ones input. Subnet helpers take a second address as a netmask and combine
 * octets with and, or and invert, building a new address each time. equals, hashCode and compareTo
 * use only the four octets.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public final class Ipv4Address
    implements Comparable {

    /**
     * A string that is not four dotted octets is taken as a host name and resolved.
     */
    public Ipv4Address(String s) {
        this(s, !isValid(s));
    }

    public Ipv4Address(InetAddress inetaddress) {
        this(inetaddress.getHostAddress());
    }

    /**
     * With flag true, s goes to InetAddress.getByName, which may do a name lookup; an unknown host
     * becomes IllegalArgumentException, and an IPv6 result fails the four-byte check in setOctets.
     */
    public Ipv4Address(String s, boolean flag) {
        if (flag) {
            try {
                InetAddress inetaddress = InetAddress.getByName(s);
                this.setOctets(bytesToOctets(inetaddress.getAddress()));
            } catch (UnknownHostException unknownhostexception) {
                throw new IllegalArgumentException(
                    "Can not determine IP address for host " + s);
            }
        } else {
            this.setOctets(parseOctets(s));
        }
    }

    public Ipv4Address(byte abyte0[]) {
        this(bytesToOctets(abyte0));
    }

    public Ipv4Address(int ai[]) {
        this.setOctets(ai);
    }

    /**
     * Rejects null, any length but 4 and any value outside 0..255 before assigning, so no field is
     * set from a bad array.
     */
    private void setOctets(int ai[]) {
        if (ai==  null)
            throw new NullPointerException();
        if (ai.length != 4)
            throw new IllegalArgumentException();
        if (! inRange(ai))
            throw new IllegalArgumentException(
                "Not all octets are valid! An octet x must satisfy 0 <= x <= 255.");
        this.octet1 = ai[0];
        this.octet2 = ai[1];
        this.octet3 = ai[2];
        this.octet4 = ai[3];
    }

    public static Ipv4Address parse(String s) {
        return fromOctets(parseOctets(s));
    }

    /** The address held in four bytes, as a terminal's octet string gives it. */
    public static Ipv4Address parse(byte abyte0[]) {
        return fromBytes(abyte0);
    }

    public static Ipv4Address fromBytes(byte abyte0[]) {
        return fromOctets(bytesToOctets(abyte0));
    }

    /**
     * Only these two inputs share an instance; constructors always build new ones, so comparisons
     * must use equals.
     */
    private static Ipv4Address fromOctets(int ai[]) {
        Ipv4Address ipv4address;
        if (Arrays.equals(new int[] {
            0, 0, 0, 0
        }, ai))
            ipv4address = ANY;
        else
          if (Arrays.equals(new int[] {
                255, 255, 255, 255
            }, ai))
            ipv4address = BROADCAST;
          else
            ipv4address = new Ipv4Address(ai);
        return ipv4address;
    }

    public final String asString() {
        return this.toString();
    }

    public final InetAddress toInetAddress() {
        InetAddress inetaddress;
        try {
            inetaddress = InetAddress.getByAddress(this.toBytes());
        } catch (UnknownHostException unknownhostexception) {
            inetaddress = null;
        }
        return inetaddress;
    }

    /**
     * Any exception, including NullPointerException for null, yields false; host names are not
     * resolved and give false.
     */
    public static boolean isValid(String s) {
        boolean flag;
        try {
            fromOctets(parseOctets(s));
            flag = true;
        } catch (Exception exception) {
            flag = false;
        }
        return flag;
    }

    public final String toString() {
        return (new StringBuffer()).append(octet1).append(".").append(this.octet2).append(".")
            .append(this.octet3).append(".").append(this.octet4).toString();
    }

    public final int[] toOctets() {
        return (new int[] {
            octet1, octet2, octet3, octet4
        });
    }

    /**
     * The cast keeps the low eight bits, so octet 192 is stored as byte -64.
     */
    public final byte[] toBytes() {
        int ai[] = this.toOctets();
        byte abyte0[] = new byte[ai.length];
        for (int i = 0; i < ai.length; i++)
            abyte0[i] = (byte) ai[i];
        return abyte0;
    }

    public final boolean isPrivate() {
        boolean flag;
        if (!isRoutable(true)) {
            flag = false;
        } else {
            flag = this.octet1 != 192 ||  this.octet2 != 168 ||  this.octet3 != 255 ||  this.octet4 < 0 ||  this.octet4 > 255;
        }
        return flag;
    }

    public final boolean contains(Ipv4Address ipv4address) {
        boolean flag;
        if (ipv4address.equals(new Ipv4Address("0.0.0.0")) ? isDefaultRoute(true) : true) {
            if (hasValidMask()) {
                Ipv4Address ipv4address1 = ipv4address;
                Ipv4Address ipv4address2 = this;
                int i = ipv4address1.octet1 & (ipv4address2.octet1 ^ 0xff);
                int j = ipv4address1.octet2 & (ipv4address2.octet2 ^ 0xff);
                int k = ipv4address1.octet3 & (ipv4address2.octet3 ^ 0xff);
                int l = ipv4address1.octet4 & (ipv4address2.octet4 ^ 0xff);
                flag = i == 0 && j == 0 && k == 0 && l == 0;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    public final boolean isNetmask() {
        return hasValidMask();
    }

    private boolean hasValidMask() {
        Ipv4Address ipv4address = this;
        int ai[] = ipv4address.toOctets();
        // index of the first octet that is not 255, or 3 if all of them are
        int index = 0;
        while (index < ai.length &&  ai[index] == 255)
            index++;
        if (index >= ai.length)
            index = 3;
        int partial = index;
        int ai1[] = ipv4address.toOctets();
        boolean flag;
        if (partial == 0) {
            if (ipv4address.isMaskOctet(ai1[0]) &&  ai1[1] == 0 &&  ai1[2] == 0 &&  ai1[3] == 0)
                flag = true;
            else
              flag = false;
        } else
          if (partial == 1) {
            if (ipv4address.isMaskOctet(ai1[1]) &&  ai1[2] == 0 &&  ai1[3] == 0)
                flag = true;
            else
              flag = false;
        } else
          if (partial == 2) {
            if (ipv4address.isMaskOctet(ai1[2]) &&  ai1[3] == 0)
                flag = true;
            else
              flag = false;
        } else
          if (partial == 3)
            flag = ipv4address.isMaskOctet(ai1[3]);
          else
            flag = true;
        return flag;
    }

    public final boolean isInRange(Ipv4Address ipv4address, Ipv4Address ipv4address1, Ipv4Address ipv4address2) {
        boolean flag;
        if (octet1 == 0 &&  this.isDefaultRoute(true)) {
            flag = ! ipv4address2.equals(new Ipv4Address("0.0.0.0"));
        } else
          if (this.isRoutable(true)) {
            Ipv4Address ipv4address3 = ipv4address;
            Ipv4Address ipv4address4 = ipv4address1;
            Ipv4Address ipv4address5 = this;
            Ipv4Address ipv4address6 = and(ipv4address3, ipv4address4);
            Ipv4Address ipv4address7 = and(ipv4address5, ipv4address4);
            if (ipv4address6.equals(ipv4address7)) {
                // the network address and the last address of the network are not usable
                if (! this.equals(and(ipv4address3, ipv4address4))) {
                    Ipv4Address ipv4address8 = ipv4address4;
                    Ipv4Address ipv4address9 = ipv4address3;
                    Ipv4Address ipv4address10 = this;
                    Ipv4Address ipv4address11 = and(ipv4address9, ipv4address8);
                    int i = 0xff ^ ipv4address8.octet1 ^ ipv4address11.octet1;
                    int j = 0xff ^ ipv4address8.octet2 ^ ipv4address11.octet2;
                    int k = 0xff ^ ipv4address8.octet3 ^ ipv4address11.octet3;
                    int l = 0xff ^ ipv4address8.octet4 ^ ipv4address11.octet4;
                    boolean flag1 = ipv4address10.equals(new Ipv4Address(
                        new int[] { i, j, k, l }));
                    flag = flag1;
                } else {
                    flag = true;
                }
                // Here flag means a reserved address, so it is inverted to give the result.
                if (! flag)
                    flag = true;
                else
                  flag = false;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private static Ipv4Address and(Ipv4Address ipv4address, Ipv4Address ipv4address1) {
        Ipv4Address ipv4address2 = ipv4address;
        Ipv4Address ipv4address3 = ipv4address1;
        int i = ipv4address2.octet1 & ipv4address3.octet1;
        int j = ipv4address2.octet2 & ipv4address3.octet2;
        int k = ipv4address2.octet3 & ipv4address3.octet3;
        int l = ipv4address2.octet4 & ipv4address3.octet4;
        return new Ipv4Address(new int[] {
            i, j, k, l
        });
    }

    /**
     * False for 127.x.x.x and for first octets 224 to 255; a first octet of 0 passes only as
     * 0.0.0.0.
     */
    private boolean isRoutable(boolean flag) {
        boolean flag1;
        if (octet1 == 127||  octet1 > 223 &&  octet1 < 256)
            flag1 = false;
        else
          if (octet1 == 0)
            flag1 = isDefaultRoute(true);
          else
            flag1 = true;
        return flag1;
    }

    /**
     * Checks only octets two to four; the first octet is left to the caller.
     */
    private boolean isDefaultRoute(boolean flag) {
        boolean flag1 = false;
        if (flag) {
            if (octet2 == 0 &&  octet3 == 0 &&  octet4 == 0)
                flag1 = true;
            else
              flag1 = false;
        } else
          flag1 = false;
        return flag1;
    }

    public final int compareTo(Object obj) {
        int diff;
        if (! (obj instanceof Ipv4Address)) {
            diff = 1;
        } else {
            Ipv4Address ipv4address = (Ipv4Address) obj;
            if ((diff = octet1 - ipv4address.octet1) == 0)
                diff = octet2 - ipv4address.octet2;
            if (diff == 0)
                diff = octet3 - ipv4address.octet3;
            if (diff == 0)
                diff = octet4 - ipv4address.octet4;
        }
        return diff;
    }

    public final boolean equals(Object obj) {
        boolean flag;
        if (this == obj)
            flag = true;
        else
          if (! (obj instanceof Ipv4Address)) {
            flag = false;
        } else {
            Ipv4Address ipv4address = (Ipv4Address) obj;
            if (octet1 != ipv4address.octet1)
                flag = false;
            else
              if (octet2 != ipv4address.octet2)
                flag = false;
            else
              if (octet3 != ipv4address.octet3)
                flag = false;
            else
              if (octet4 != ipv4address.octet4)
                flag = false;
            else
              flag = true;
        }
        return flag;
    }

    public final int hashCode() {
        return ((octet1 * 29 + octet2) * 29 + octet3) * 29 + octet4;
    }

    private static int[] parseOctets(String s) {
        if (s==  null)
            throw new NullPointerException("Dot string cannot be null!");
        int ai[] = {
            0, 0, 0, 0
        };
        int i = 0;
        try {
            int start = 0;
            do {
                int j;
                if ((j = s.indexOf('.', start)) ==  -1) {
                    ai[i] = Integer.parseInt(s.substring(start, s.length()));
                    break;
                }
                ai[i] = Integer.parseInt(s.substring(start, j));
                i++;
                start = j + 1;
            } while (i < 4);
        } catch (NumberFormatException numberformatexception) {
            throw new IllegalArgumentException(
                "Bad format found in dot string. " + s);
        }
        if (i != 3)
            throw new IllegalArgumentException("There must be four octets!");
        else
          return ai;
    }

    private static boolean inRange(int ai[]) {
        boolean flag = true;
        for (int i = 0; i < ai.length; i++) {
            int j = ai[i];
            boolean flag1 = j>=  0 &&  j<=  255;
            if (! flag1) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    /**
     * The & 255 reads each byte unsigned, so byte -64 becomes 192.
     */
    private static int[] bytesToOctets(byte abyte0[]) {
        int ai[] = new int[abyte0.length];
        for (int i = 0; i < ai.length; i++)
            ai[i] = abyte0[i] &  255;

        return ai;
    }

    private boolean isMaskOctet(int i) {
        boolean flag;
        for (int j = 0; ;j++) {
            if (j >=  masks.length) {
                flag = false;
                break;
            }
            if (i == masks[j]) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    public final boolean sameNetwork(Ipv4Address ipv4address, Ipv4Address ipv4address1) {
        Ipv4Address ipv4address2 = ipv4address1;
        Ipv4Address ipv4address3 = this;
        Ipv4Address ipv4address4 = ipv4address;
        Ipv4Address ipv4address5 = ipv4address1;
        return and(ipv4address3, ipv4address2).equals(and(ipv4address4, ipv4address5));
    }

    public final Ipv4Address andWith(Ipv4Address ipv4address) {
        Ipv4Address ipv4address1 = ipv4address;
        Ipv4Address ipv4address2 = this;
        return and(ipv4address2, ipv4address1);
    }

    public final boolean isRoutableVia(Ipv4Address ipv4address) {
        Ipv4Address ipv4address1 = ipv4address.invert();
        Ipv4Address ipv4address2 = this;
        return !and(ipv4address2, ipv4address1).equals(ANY) &&  !or(ipv4address).equals(BROADCAST);
    }

    private Ipv4Address or(Ipv4Address ipv4address) {
        Ipv4Address ipv4address1 = ipv4address;
        Ipv4Address ipv4address2 = this;
        byte abyte0[] = ipv4address2.toBytes();
        byte abyte1[] = ipv4address1.toBytes();
        byte abyte2[] = new byte[abyte0.length];
        for (int i = 0; i < abyte0.length; i++)
            abyte2[i] = (byte) (abyte0[i] | abyte1[i]);

        return new Ipv4Address(abyte2);
    }

    private Ipv4Address invert() {
        Ipv4Address ipv4address = this;
        byte abyte0[] = ipv4address.toBytes();
        byte abyte1[] = new byte[abyte0.length];
        for (int i = 0; i < abyte0.length; i++)
            abyte1[i] = (byte) ~ abyte0[i];

        return new Ipv4Address(abyte1);
    }

    public final Ipv4Address orAndMasked(Ipv4Address ipv4address, Ipv4Address ipv4address1) {
        Ipv4Address ipv4address3 = ipv4address1
            .invert();
        Ipv4Address ipv4address4 = this;
        Ipv4Address ipv4address5 = and(ipv4address4, ipv4address3);
        return ipv4address5.or(and(ipv4address, ipv4address1));
    }

    public final Ipv4Address next(Ipv4Address ipv4address) {
        Ipv4Address ipv4address1 = ipv4address;
        Ipv4Address ipv4address2 = this;
        return and(ipv4address2, ipv4address1).or(new Ipv4Address("0.0.0.1"));
    }

    public final Ipv4Address broadcastOf(Ipv4Address ipv4address) {
        Ipv4Address ipv4address1 = ipv4address;
        Ipv4Address ipv4address2 = this;
        Ipv4Address ipv4address3 = and(ipv4address2, ipv4address1);
        Ipv4Address ipv4address4 = new Ipv4Address("255.255.255.254");
        Ipv4Address ipv4address5 = ipv4address.invert();
        return ipv4address3.or(and(ipv4address4, ipv4address5));
    }

    private int octet1;
    private int octet2;
    private int octet3;
    private int octet4;
    /**
     * Octet values made only of leading one bits; this is the set isMaskOctet searches.
     */
    private int masks[] = {
        0, 0x80, 192, 224, 240, 248, 252, 254, 255
    };
    /**
     * Built with flag false, so loading the class parses these constants and does no name lookup.
     */
    public static final Ipv4Address LOOPBACK = new Ipv4Address("127.0.0.1", false);
    public static final Ipv4Address ANY = new Ipv4Address("0.0.0.0", false);
    private static Ipv4Address BROADCAST;

    static {
        BROADCAST = new Ipv4Address("255.255.255.255", false);
    }

}
