/*
 * Decodes bits from an LZMA range-coded byte stream, using adaptive probabilities held in
 * caller-owned int arrays. readByte buffers the input, and decodeBit narrows the range and adapts
 * one probability. The tree and length methods build multi-bit values from sequences of decodeBit
 * calls at offsets into the same array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class RangeDecoder {

    private byte buf[];
    private int bufferSize;
    private int bufferOffset;
    private InputStream stream;
    int code;
    int range;

    RangeDecoder(final InputStream inputStream) throws IOException {
        buf = new byte[16384];
        stream = inputStream;
        code = 0;
        range = -1;
        for (int i = 0; i < 5; i++) {
            // Five bytes are shifted into the 32-bit code, so the first byte is shifted out
            // entirely; range -1 is the full unsigned span.
            code = code << 8 | readByte();
        }
    }

    final int readByte() throws IOException {
        if (bufferSize == bufferOffset) {
            bufferSize = stream.read(buf);
            bufferOffset = 0;
            // A read returning 0 or -1 means the input ran out mid-decode.
            if (bufferSize < 1) {
                throw new ConfigurationException("LZMA : Data Error");
            }
        }
        return buf[bufferOffset++] & 255;
    }

    final int decodeBit(final int probs[], final int index) throws IOException {
        final int newBound = (range >>> 11) * probs[index];
        // The masks compare both values as unsigned 32-bit numbers.
        if ((code & 4294967295L) < (newBound & 4294967295L)) {
            range = newBound;
            // Probabilities are 11-bit. On a 0 the value moves 1/32 of the way toward 2048, so
            // 1024 becomes 1056; on a 1 it drops by 1/32, so 1024 becomes 992.
            probs[index] += 2048 - probs[index] >>> 5;
            // A byte is shifted in whenever the top byte of range is zero.
            if ((range & 0xff000000) == 0) {
                code = code << 8 | readByte();
                range <<= 8;
            }
            return 0;
        } else {
            range -= newBound;
            code -= newBound;
            probs[index] -= probs[index] >>> 5;
            if ((range & 0xff000000) == 0) {
                code = code << 8 | readByte();
                range <<= 8;
            }
            return 1;
        }
    }

    final int decodeDirectBits(final int probs[], final int index,
            final int numTotalBits) throws IOException {
        int m = 1;
        for (int i = numTotalBits; i > 0; i--) {
            final int bit = decodeBit(probs, index + m);
            m <<= 1;
            m |= bit;
        }

        // Bits are read most significant first along the tree. For 3 bits 1, 0, 1, m goes 1, 3, 6,
        // 13, and the result is 13 minus 8, which is 5.
        return m - (1 << numTotalBits);
    }

    final int decodeBitTreeReverse(final int probs[], final int index,
            final int numTotalBits) throws IOException {
        int m = 1;
        int symbol = 0;
        for (int i = 0; i < numTotalBits; i++) {
            int newBit = decodeBit(probs, index + m);
            m <<= 1;
            m += newBit;
            symbol |= newBit << i;
        }

        return symbol;
    }

    final int decodeLength(final int probs[], final int index,
            final int positionState) throws IOException {
        // Choice bits pick a value of 0–7 from a per-position-state 3-bit tree, 8–15 from a second
        // such tree, or 16–271 from a shared 8-bit tree.
        if (decodeBit(probs, index) == 0) {
            return decodeDirectBits(probs, index + 2 + (positionState << 3), 3);
        }
        if (decodeBit(probs, index + 1) == 0) {
            return 8 + decodeDirectBits(probs, index + 130
                    + (positionState << 3), 3);
        } else {
            return 16 + decodeDirectBits(probs, index + 258, 8);
        }
    }
}
