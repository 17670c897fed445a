/*
 * Terminal stand-in (a device stand-in, not the project's code): the byte forms of the session
 * protocol that the stand-in reads and writes, numbers and instances.
 *
 * An instance is one length byte, then four parts, highest first, each a kind byte and its
 * value: 1 a number in 7-bit groups (high bit set on all but the last), 2 up to 30 bytes ending
 * in a zero byte, 3 four bytes.
 */
package stubs.terminal;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

final class Wire {

    private Wire() {
    }

    /** A value as size bytes, high byte first. */
    static byte[] number(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /** An instance as it travels: its bytes without the length byte, comparable part by part. */
    static final class Instance implements Comparable<Instance> {
        final byte[] bytes;
        /** Each part as kind byte and value bytes, numbers widened to 5 bytes so they sort. */
        private final byte[][] parts = new byte[4][];

        Instance(byte[] bytes) throws IOException {
            this.bytes = bytes;
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
            for (int i = 0; i < 4; i++) {
                int kind = in.readByte();
                ByteArrayOutputStream part = new ByteArrayOutputStream();
                part.write(kind);
                if (kind == 1) {
                    long value = 0;
                    int b;
                    do {
                        b = in.readByte();
                        value = (value << 7) | (b & 0x7f);
                    } while ((b & 0x80) != 0);
                    part.write(number(value, 5));
                } else if (kind == 2) {
                    for (int k = 0; k < 30; k++) {
                        byte b = in.readByte();
                        part.write(b);
                        if (b == 0) {
                            break;
                        }
                    }
                } else if (kind == 3) {
                    for (int k = 0; k < 4; k++) {
                        part.write(in.readByte());
                    }
                } else {
                    throw new IOException("Unknown instance type (" + kind + ")");
                }
                parts[i] = part.toByteArray();
            }
        }

        /** An instance of numbers, highest part first; missing high parts are zero. */
        static Instance of(int... numbers) throws IOException {
            ByteArrayOutputStream parts = new ByteArrayOutputStream();
            for (int i = 0; i < 4; i++) {
                long part = i < 4 - numbers.length ? 0 : numbers[i - (4 - numbers.length)] & 0xffffffffL;
                parts.write(1);
                int shift = 0;
                while ((part >>> (shift + 7)) != 0) {
                    shift += 7;
                }
                for (; shift > 0; shift -= 7) {
                    parts.write((int) (((part >>> shift) & 0x7f) | 0x80));
                }
                parts.write((int) (part & 0x7f));
            }
            return new Instance(parts.toByteArray());
        }

        static Instance read(DataInputStream in) throws IOException {
            byte[] bytes = new byte[in.readUnsignedByte()];
            in.readFully(bytes);
            return new Instance(bytes);
        }

        /** The instance of a scalar: every part the number zero. */
        boolean isZero() {
            for (byte[] part : parts) {
                if (part[0] != 1 || !Arrays.equals(part, ZERO_PART)) {
                    return false;
                }
            }
            return true;
        }

        /** True when the part above the lowest is a number other than zero (not an address). */
        boolean hasEntryPart() {
            return parts[2][0] == 1 && !Arrays.equals(parts[2], ZERO_PART);
        }

        /** The value of a part (0 the highest), without its kind byte. */
        byte[] part(int i) {
            return Arrays.copyOfRange(parts[i], 1, parts[i].length);
        }

        /** True when both have the same lowest part. */
        boolean sameColumn(Instance other) {
            return Arrays.equals(parts[3], other.parts[3]);
        }

        @Override
        public int compareTo(Instance other) {
            for (int i = 0; i < 4; i++) {
                int c = Arrays.compareUnsigned(parts[i], other.parts[i]);
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Instance && compareTo((Instance) o) == 0;
        }

        @Override
        public int hashCode() {
            return Arrays.deepHashCode(parts);
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder();
            for (byte[] part : parts) {
                text.append(text.length() > 0 ? "." : "");
                if (part[0] == 1) {
                    text.append(new java.math.BigInteger(1, Arrays.copyOfRange(part, 1, part.length)));
                } else {
                    for (int k = 1; k < part.length && part[k] != 0; k++) {
                        text.append(k > 1 ? "-" : "").append(part[k] & 0xff);
                    }
                }
            }
            return text.toString();
        }

        private static final byte[] ZERO_PART = {1, 0, 0, 0, 0, 0};
        /** The instance of a scalar, as the program writes it. */
        static final Instance ZERO = zero();

        private static Instance zero() {
            try {
                return of(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
