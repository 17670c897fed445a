/*
 * Decompresses an LZMA stream read from the wrapped input. readHeader parses the 5 property bytes
 * and the 8-byte little-endian size, sizes the circular dictionary window and the adaptive
 * probability table, and resets coder state. decodeMore then range-decodes up to 65536 bytes per
 * call into outBuffer, also writing each byte into the window so later matches can copy from it; a
 * match cut off at that limit is finished at the start of the next call. read hands out buffered
 * bytes and calls decodeMore only once the buffer is drained. Decoding stops when the header size
 * is reached, an end marker is decoded, or a call yields no bytes.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A decompression stream for LZMA data: a 13-byte header (properties and uncompressed size) followed by the
 * range-coded stream.
 */
public final class LzmaInputStream extends FilterInputStream {
    /**
     * Set by close; every later read throws.
     */
    private boolean closed = false;
    private RangeDecoder rangeDecoder;
    /**
     * Circular dictionary of the most recent output bytes; windowPos is where the next byte goes,
     * wrapping to 0 at windowSize.
     */
    private byte[] window;
    private int windowSize;
    private int windowPos;
    private int totalPos;
    /**
     * The four most recent match distances, rep0 newest; each is the real distance (1 means the
     * previous byte), and all start at 1.
     */
    private int rep0;
    private int rep1;
    private int rep2;
    private int rep3;
    private int lc;
    private int lp;
    private int pb;
    /**
     * Coder state 0 to 11; values below 7 follow a literal, 7 and up follow a match or rep, and it
     * selects slots in the match and rep tables.
     */
    private int state;
    /**
     * True after any match or rep, so the next literal is decoded against the byte at distance
     * rep0.
     */
    private boolean afterMatch;
    /**
     * Bytes of a match still to copy when the previous call filled outBuffer; -1 once the end
     * marker has been decoded.
     */
    private int remainingLen;
    private int[] probs;
    private byte[] outBuffer;
    private int outCount;
    private int outReadPos;
    /**
     * Bytes produced by finished decodeMore calls, and the header size, or Long.MAX_VALUE when
     * unknown, lowered to decodedSize once the end is found.
     */
    private long decodedSize;
    private long uncompressedSize;

    /**
     * Constructor.
     *
     * @param in compressed input stream
     *
     * @throws java.io.IOException on error
     */
    public LzmaInputStream(InputStream in) throws IOException {
        // Header parsing and the first block both run here, so a corrupt header or an early data
        // error throws from the constructor.
        super(in);
        readHeader();
        decodeMore();
    }

    private void decodeMore() throws IOException {
        // Returning here leaves outCount and outReadPos as they were, already equal after read
        // drained them, so read reports end of data.
        if (decodedSize >= uncompressedSize) {
            return;
        }
        outReadPos = 0;
        long uncompressedRemaining = uncompressedSize - decodedSize;
        int decompResultLength;
        // Each call yields at most 65536 bytes, the size of outBuffer; e.g. 70000 bytes remaining
        // gives 65536 now and 4464 on the next call.
        if (uncompressedRemaining > 65536L) {
            decompResultLength = 65536;
        } else {
            decompResultLength = (int) uncompressedRemaining;
        }
        LzmaInputStream os = this;
        int len = decompResultLength;
        int len0;
        long nowPos;
        // These are masks, not counts: pb=2 gives mask 3, so the low two bits of the output
        // position pick the slot.
        int posState = (1 << os.pb) - 1;
        int litState = (1 << os.lp) - 1;
        os.outCount = 0;
        if (os.remainingLen == -1) {
            // end-of-stream marker was already decoded
            uncompressedSize = decodedSize;
            return;
        }
        // Finish a match that the previous call stopped at the block limit before decoding
        // anything new.
        while (os.remainingLen > 0 && os.outCount < len) {
            // The source is rep0 bytes behind the write position, wrapped into the window; e.g.
            // windowPos 2, rep0 5, windowSize 16 gives index 13.
            if ((len0 = os.windowPos - os.rep0) < 0) {
                len0 += os.windowSize;
            }
            os.outBuffer[os.outCount++] = (os.window[os.windowPos] = os.window[len0]);
            if (++os.windowPos == os.windowSize) {
                os.windowPos = 0;
            }
            os.remainingLen--;
        }
        byte prevByte;
        // The literal context needs the byte just before windowPos; at the very start this is
        // window[windowSize-1], which readHeader sets to 0.
        if (os.windowPos == 0) {
            prevByte = os.window[os.windowSize - 1];
        }
        else {
            prevByte = os.window[os.windowPos - 1];
        }
        while(os.outCount < len) {
            nowPos = os.outCount + decodedSize;
            int posState2 = (int) (nowPos & posState);
            // First bit chooses a literal (0) or a match or rep (1), with its probability picked
            // by state and position.
            if (os.rangeDecoder.decodeBit(os.probs, (os.state << 4) + posState2) == 0) {
                // Base of the 768-slot literal table for this context, from the low lp position
                // bits and the top lc bits of the previous byte; e.g. lc=3, lp=0 and previous byte
                // 0xE0 give 1846 + 768*7 = 7222.
                int index = 1846 + (  768 * ((((int) (nowPos & litState)) << os.lc) + ((prevByte & 255) >> 8 - os.lc) ) );
                // After a literal the state falls toward 0: 0-3 become 0, 4-9 lose 3, 10-11 lose
                // 6, so it always ends below 7.
                if (os.state < 4) {
                    os.state = 0;
                }
                else if (os.state < 10) {
                    os.state -= 3;
                }
                else {
                    os.state -= 6;
                }
                int j;
                int symbol;
                int matchBit;
                // A literal right after a match is decoded alongside the byte at distance rep0,
                // using the upper slots, until a decoded bit differs from that byte.
                if (os.afterMatch) {
                    if ((len0 = os.windowPos - os.rep0) < 0) {
                        len0 += os.windowSize;
                    }
                    int matchByte = os.window[len0] & 255;
                    RangeDecoder rangeDecoder = os.rangeDecoder;
                    j = index;
                    int[] probsArrayCopy = os.probs;
                    symbol = 1;
                    do {
                        matchBit = (matchByte >> 7) & 1;
                        matchByte <<= 1;
                        // (1 + matchBit) << 8 shifts the slot by 256 or 512 depending on the match
                        // byte's current bit.
                        int bit = rangeDecoder.decodeBit(probsArrayCopy, j + (1 + matchBit << 8) + symbol);
                        symbol = symbol << 1 | bit;
                        if (matchBit != bit) {
                            // After the first mismatch the remaining bits use the plain lower 256
                            // slots.
                            while (symbol < 256) {
                                symbol = symbol << 1 | rangeDecoder.decodeBit(probsArrayCopy, j + symbol);
                            }
                            break;
                        }
                    } while (symbol < 256);
                    prevByte = ((byte) symbol);
                    os.afterMatch = false;
                }
                else {
                    RangeDecoder rangeDecoder = os.rangeDecoder;
                    j = index;
                    int[] probsArrayCopy = os.probs;
                    symbol = 1;
                    // Eight bits walk a binary tree from symbol 1; the loop ends once symbol
                    // reaches 256, leaving the byte in the low eight bits.
                    do {
                        symbol = (symbol << 1) | rangeDecoder.decodeBit(probsArrayCopy, j + symbol);
                    } while (symbol < 256);
                    matchBit = symbol;
                    prevByte = ((byte) matchBit);
                }
                os.outBuffer[os.outCount++] = prevByte;
                os.window[os.windowPos] = prevByte;
                if (++os.windowPos == os.windowSize) {
                    os.windowPos = 0;
                }
            }
            else {
                int state3;
                os.afterMatch = true;
                // Second bit: 1 means a rep reusing a stored distance, 0 a new match with an
                // explicit distance.
                if (os.rangeDecoder.decodeBit(os.probs, 192 + os.state) == 1) {
                    if (os.rangeDecoder.decodeBit(os.probs, 204 + os.state) == 0) {
                        // A 0 here is a single-byte rep: one byte copied from distance rep0, with
                        // no length decoded.
                        if (os.rangeDecoder.decodeBit(os.probs, 240 + (os.state << 4) + posState2) == 0) {
                            // At output position 0 there is no earlier byte to copy, so this is
                            // rejected as corrupt.
                            if (nowPos == 0) {
                                throw new ConfigurationException("LZMA : Data Error");
                            }
                            os.state = os.state < 7 ? 9 : 11;
                            if ((len0 = os.windowPos - os.rep0) < 0) {
                                len0 += os.windowSize;
                            }
                            prevByte = os.window[len0];
                            os.window[os.windowPos] = prevByte;
                            if (++os.windowPos == os.windowSize) {
                                os.windowPos = 0;
                            }
                            os.outBuffer[os.outCount++] = prevByte;
                            continue;
                        }
                    }
                    else {
                        // Picks rep1, rep2 or rep3 and moves it to rep0, shifting those ahead of
                        // it back; e.g. choosing rep2 turns (a,b,c,d) into (c,a,b,d).
                        if (os.rangeDecoder.decodeBit(os.probs, 216 + os.state) == 0) {
                            state3 = os.rep1;
                        }
                        else {
                            if (os.rangeDecoder.decodeBit(os.probs, 228 + os.state) == 0) {
                                state3 = os.rep2;
                            }
                            else {
                                state3 = os.rep3;
                                os.rep3 = os.rep2;
                            }
                            os.rep2 = os.rep1;
                        }
                        os.rep1 = os.rep0;
                        os.rep0 = state3;
                    }
                    // Every rep takes its length from the table at 1332; the value is 2 less than
                    // the copy length and is raised below.
                    os.remainingLen = os.rangeDecoder.decodeLength(os.probs, 1332, posState2);
                    os.state = os.state < 7 ? 8 : 11;
                }
                else {
                    // A new match pushes the old distances back, dropping rep3; rep0 is
                    // overwritten with the decoded distance below.
                    os.rep3 = os.rep2;
                    os.rep2 = os.rep1;
                    os.rep1 = os.rep0;
                    os.state = os.state < 7 ? 7 : 10;
                    os.remainingLen = os.rangeDecoder.decodeLength(os.probs, 818, posState2);
                    // Six-bit distance slot, read from one of four tables chosen by the length
                    // value capped at 3.
                    state3 = os.rangeDecoder.decodeDirectBits(os.probs, 432 + ((os.remainingLen < 4 ? os.remainingLen : 3) << 6), 6);
                    // Slots 0-3 are the value itself; larger slots give base (2 or 3) shifted by
                    // slot/2 - 1 bits plus that many extra bits; e.g. slot 9 gives base 24 and 3
                    // extra bits, so 24-31.
                    if (state3 >= 4) {
                        int posSlot = state3;
                        int numDirectBits = (state3 >> 1) - 1;
                        os.rep0 = (2 | state3 & 1) << numDirectBits;
                        if (state3 < 14) {
                            os.rep0 += os.rangeDecoder.decodeBitTreeReverse(os.probs, 688 + os.rep0 - posSlot - 1, numDirectBits);
                        }
                        else {
                            int base = os.rep0;
                            RangeDecoder rangeDecoder2 = os.rangeDecoder;
                            // Large slots read all but the last 4 extra bits at fixed even odds,
                            // then those 4 through the table at 802; e.g. slot 20 has 9 extra
                            // bits, 5 direct and 4 coded.
                            numDirectBits -= 4;
                            int symbol2 = 0;
                            int bit;
                            // Inline direct-bit decoding: halve range; when code is at least
                            // range, subtract it and take a 1 bit, otherwise a 0; shift in an
                            // input byte whenever range falls below 2^24.
                            while (numDirectBits > 0) {
                                rangeDecoder2.range >>>= 1;
                                bit = rangeDecoder2.code - rangeDecoder2.range >>> 31;
                                rangeDecoder2.code -= rangeDecoder2.range & (bit - 1);
                                symbol2 = (symbol2 << 1) | (1 - bit);
                                if (rangeDecoder2.range < 16777216) {
                                    rangeDecoder2.code = (rangeDecoder2.code << 8) | ((int) rangeDecoder2.readByte());
                                    rangeDecoder2.range <<= 8;
                                }
                                numDirectBits--;
                            }
                            os.rep0 = base + (symbol2 << 4);
                            os.rep0 += os.rangeDecoder.decodeBitTreeReverse(os.probs, 802, 4);
                        }
                    }
                    else {
                        os.rep0 = state3;
                    }
                    // Decoded distances are one less than the real distance.
                    os.rep0++;
                }
                // A decoded value of all ones wraps to 0 on the increment and marks end of data;
                // remainingLen -1 makes later calls stop.
                if (os.rep0 == 0) {
                    os.remainingLen = -1;
                    break;
                }
                else if (os.rep0 > nowPos) {
                    throw new ConfigurationException("LZMA : Data Error");
                }
                else {
                    os.remainingLen += 2;
                    // Copying byte by byte lets an overlapping match, with rep0 smaller than the
                    // length, repeat bytes it just wrote; stopping at the block limit leaves the
                    // rest in remainingLen.
                    do {
                        if ((len0 = os.windowPos - os.rep0) < 0) {
                            len0 += os.windowSize;
                        }
                        prevByte = os.window[len0];
                        os.window[os.windowPos] = prevByte;
                        if (++os.windowPos == os.windowSize) {
                            os.windowPos = 0;
                        }
                        os.outBuffer[os.outCount++] = prevByte;
                        os.remainingLen--;
                        if (os.remainingLen <= 0) {
                            break;
                        }
                    } while (os.outCount < len);
                }
            }
        }
        os.totalPos += os.outCount;
        // A call that produced nothing, e.g. one whose first packet is the end marker, caps the
        // size at what was decoded so later calls return at once.
        if (outCount == 0) {
            uncompressedSize = decodedSize;
        }
        else {
            decodedSize += ((long) outCount);
        }
    }

    private void readHeader() throws IOException {
        int i;
        int lc_lp_pb;
        byte[] props = new byte[5];
        // Five property bytes: the lc/lp/pb byte, then a 4-byte little-endian dictionary size.
        if (5 != in.read(props)) {
            throw new ConfigurationException("LZMA header corrupted : Properties error");
        }
        uncompressedSize = 0L;
        for (i = 0; i < 8; i++) {
            final int readByte;
            if ((readByte = in.read()) == -1) {
                throw new ConfigurationException("LZMA header corrupted : Size error");
            }
            uncompressedSize += ((long) readByte) << (i << 3);
        }
        // Eight 0xFF bytes sum to -1 as a long; mapping that to Long.MAX_VALUE lets decoding run
        // until an end marker.
        if (uncompressedSize == -1L) {
            uncompressedSize = Long.MAX_VALUE;
        }
        // The byte holds (pb*5 + lp)*9 + lc, so 225 or more is invalid; e.g. 93 gives pb=2, lp=0,
        // lc=3.
        if ((lc_lp_pb = props[0] & 255) >= ((9 * 5) * 5)) {
            throw new ConfigurationException("LZMA header corrupted : Properties error");
        }
        pb = 0;
        while (lc_lp_pb >= ((9 * 5) * 1)) {
            pb++;
            lc_lp_pb -= (9 * 5) * 1;
        }
        lp = 0;
        while (lc_lp_pb >= 9) {
            lp++;
            lc_lp_pb -= 9;
        }
        lc = lc_lp_pb;
        // The first 1846 slots hold the fixed tables, followed by 768 literal slots per context;
        // e.g. lc=3, lp=0 gives 1846 + 6144 = 7990.
        probs = new int[1846 + (768 << (lc + lp))];
        long dictionarySize = 0L;
        for (i = 0; i < 4; i++) {
            dictionarySize += ((long) (props[i + 1] & 255)) << (i << 3);
        }
        // back-references never reach beyond the start of the output, so a known output size bounds the window
        if (dictionarySize > uncompressedSize) {
            dictionarySize = uncompressedSize;
        }
        // The window is an int-indexed array, so larger sizes cannot be held.
        if (dictionarySize > Integer.MAX_VALUE) {
            throw new ConfigurationException("LZMA : can't allocate");
        }
        // At least 1, so window[windowSize-1] is valid even when the output is empty.
        windowSize = (int) Math.max(dictionarySize, 1L);
        window = new byte[windowSize];
        if (window == null) {
            throw new ConfigurationException("LZMA : can't allocate");
        }
        int numProbs = 1846 + (768 << (lc + lp));
        rangeDecoder = new RangeDecoder(in);
        windowPos = 0;
        totalPos = 0;
        rep3 = 1;
        rep2 = 1;
        rep1 = 1;
        rep0 = 1;
        state = 0;
        afterMatch = false;
        remainingLen = 0;
        window[windowSize - 1] = 0;
        for (i = 0; i < numProbs; i++) {
            probs[i] = 1024;
        }
        // One buffer serves every call, matching the 65536-byte limit in decodeMore.
        outBuffer = new byte[65536];
        outCount = 0;
        outReadPos = 0;
        decodedSize = 0;
    }

    /** {@inheritDoc} */
    public final int read(byte[] buf, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
        else if ((off | len | off + len | buf.length - (off + len)) < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        // Decode only after every buffered byte has been handed out.
        if (outReadPos == outCount) {
            decodeMore();
        }
        if (outReadPos == outCount) {
            return -1;
        }
        // May return fewer bytes than asked; callers needing a full count must loop.
        int copyLen = Math.min(len, outCount - outReadPos);
        System.arraycopy(outBuffer, outReadPos, buf, off, copyLen);
        outReadPos += copyLen;
        return copyLen;
    }

    /** {@inheritDoc} */
    public final int read() throws IOException {
        byte[] b = new byte[1];
        // Masking to 0-255 keeps a decoded 0xFF byte from looking like -1.
        return read(b, 0, 1) == -1 ? -1 : (b[0] & 255);
    }

    /** {@inheritDoc} */
    public final long skip(long n) throws IOException {
        if (n <= 0) {
            return 0;
        }
        // Reads at most 4096 bytes per call, so it may skip fewer than n, and returns 0 at end of
        // data.
        byte[] b = new byte[(int) Math.min(n, 4096L)];
        int r = read(b, 0, b.length);
        return r < 0 ? 0 : r;
    }

    /** {@inheritDoc} */
    public final void close() throws IOException {
        closed = true;
        super.close();
    }
}
