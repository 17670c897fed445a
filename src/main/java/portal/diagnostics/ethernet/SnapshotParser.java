/*
 * Decodes a packed MAC snapshot byte array into MacAddressInfo records of 13 bytes each: a 2-byte
 * big-endian timestamp, 6 address bytes, 4 port bytes of which only the last is read, and 1
 * assignment mode byte. All parsing happens in the constructor; the getters only expose the
 * result.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.List;

import unnamed.MacAddressInfo;
import unnamed.IpAssignmentMode;
import unnamed.PortType;

/** 
 * Parses snapshot packet and creates record array.
 */
public final class SnapshotParser {
    private MacAddressInfo[] records;

    /**
     * Constructs a snapshot parser and processes
     * the array.
     * @param pa packet array
     */
    public SnapshotParser(byte[] pa)  {
        // The record count rounds down, so trailing bytes that do not fill a whole record are
        // ignored; a null array throws NullPointerException at pa.length.
        int bytesPerRecord = 13;
        int count = (pa.length / bytesPerRecord);
        records = new MacAddressInfo[count];
        int index = 0;
        for (int i = 0; i < count; i++) { 
            byte high = pa[index++];
            byte low = pa[index++];
            // two-byte big-endian value
            long timeStamp = (low & 255) + ((high & 255) << 8);
            byte[] byteList = new byte[] {
                pa[index++], pa[index++], pa[index++],
                pa[index++], pa[index++], pa[index++] };
            byte[] portList = new byte[] {
                pa[index++], pa[index++], pa[index++],
                pa[index++] 
                };
            // port membership bits are in the last byte
            byte port = portList[3];
            // Each bit of the last port byte that is set adds one port in bit order: 1, 2, 4 and 8
            // give PORT1 to PORT4, 32 gives CHANNEL1 and 64 gives CHANNEL2; bits 16 and 128 are
            // ignored. For example, 0x25 (37) yields PORT1, PORT3 and CHANNEL1.
            List portTypes = new ArrayList();
            int portBit = 1;
            int portMask = portBit;
            int bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.PORT1);
            }
            portBit = 2;
            portMask = portBit;
            bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.PORT2);
            }
            portBit = 4;
            portMask = portBit;
            bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.PORT3);
            }
            portBit = 8;
            portMask = portBit;
            bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.PORT4);
            }
            portBit = 32;
            portMask = portBit;
            bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.CHANNEL1);
            }
            portBit = 64;
            portMask = portBit;
            bit = port & portMask;
            if (bit == portBit) {
                portTypes.add(PortType.CHANNEL2);
            }
            PortType[] ports = (PortType[]) portTypes.toArray(new PortType[0]);
            // Byte.intValue sign-extends, so a mode byte of 0x80 or higher reaches byOrdinal as a
            // negative number.
            int assignMode = new Byte(pa[index++]).intValue();
            IpAssignmentMode mode = IpAssignmentMode.byOrdinal(assignMode);
            records[i] = new MacAddressInfo(timeStamp, byteList, ports, mode);
        }
    }

    /**
     * Returns MacAddressInfo instance array.
     * @return records
     */
    public final MacAddressInfo[] getRecords() {
        return records;
    }

    /**
     * Returns whether or not the parsed
     * snapshot is empty.
     * @return true if empty
     */
    public final boolean isEmpty() {
        // True when the packet held fewer than 13 bytes, since then no whole record fits.
        boolean empty = false;
        if (records.length == 0) {
            empty = true;
        }
        return empty;
    }
}
