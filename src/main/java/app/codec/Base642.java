/*
 * Decodes UTF-8 bytes into UTF-16 chars using two lookup tables that the static initializer fills
 * once. A lead byte's low seven bits index DECODE_TABLE, which gives its starting payload bits and
 * a state. Each continuation byte then adds six payload bits and moves the state through
 * STATE_TABLE by its high nibble, until the state turns negative. A final state of -2 rejects the
 * input, and code points above 0xFFFF are written as a surrogate pair.
 */
package app.codec;

public abstract class Base642 {
    /**
     * Each entry packs payload bits in its high byte and a starting state in its low byte.
     */
    public static final short[] DECODE_TABLE = new short[128];
    /**
     * Indexed by state plus the continuation byte's high nibble; -1 ends a sequence, -2 rejects
     * it, and 0 or 16 keeps reading.
     */
    public static final byte[] STATE_TABLE = new byte[112];

    static {
        // Sorts the 128 low-seven-bit values into classes 0 to 10. Classes 0 to 3 cover full bytes
        // 0x80 to 0xC1 and 0xF5 to 0xFF, and their base of -2 makes them fail as lead bytes.
        byte[] byTypeTemp = new byte[128];
        for (int i = 0; i <= 15; i++) {
            byTypeTemp[i] = 1;
        }
        for (int i = 16; i <= 31; i++) {
            byTypeTemp[i] = 2;
        }
        for (int i = 32; i <= 63; i++) {
            byTypeTemp[i] = 3;
        }
        for (int i = 64; i <= 65; i++) {
            byTypeTemp[i] = 0;
        }
        for (int i = 66; i <= 95; i++) {
            byTypeTemp[i] = 4;
        }
        for (int i = 96; i <= 96; i++) {
            byTypeTemp[i] = 5;
        }
        for (int i = 97; i <= 108; i++) {
            byTypeTemp[i] = 6;
        }
        for (int i = 109; i <= 109; i++) {
            byTypeTemp[i] = 7;
        }
        for (int i = 110; i <= 111; i++) {
            byTypeTemp[i] = 6;
        }
        for (int i = 112; i <= 112; i++) {
            byTypeTemp[i] = 8;
        }
        for (int i = 113; i <= 115; i++) {
            byTypeTemp[i] = 9;
        }
        for (int i = 116; i <= 116; i++) {
            byTypeTemp[i] = 10;
        }
        for (int i = 117; i <= 127; i++) {
            byTypeTemp[i] = 0;
        }

        // Every cell starts at -2, so any state and nibble pair not set below rejects the input.
        fillRange(STATE_TABLE, 0, STATE_TABLE.length - 1, (byte) -2);
        for (int i = 8; i <= 11; i++) {
            STATE_TABLE[i] = -1;
        }
        for (int i = 24; i <= 27; i++) {
            STATE_TABLE[i] = 0;
        }
        for (int i = 40; i <= 43; i++) {
            STATE_TABLE[i] = 16;
        }
        for (int i = 58; i <= 59; i++) {
            STATE_TABLE[i] = 0;
        }
        for (int i = 72; i <= 73; i++) {
            STATE_TABLE[i] = 0;
        }
        for (int i = 89; i <= 91; i++) {
            STATE_TABLE[i] = 16;
        }
        STATE_TABLE[104] = 16;

        byte[] byMask = new byte[]{0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] byBase = new byte[]{-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        for (int i = 0; i < 128; i++) {
            byte byType = byTypeTemp[i];
            int iCur = i & byMask[byType];
            byte byValue = byBase[byType];
            // Example: 0xC3 gives index 67, class 4, payload 67 & 31 = 3 and base 0, so the entry
            // is 0x0300.
            short shType = (short) (byValue | (iCur << 8));
            DECODE_TABLE[i] = shType;
        }
    }

    // Decodes UTF-8 bytes into UTF-16 chars; returns the number of chars written,
    // or -1 on malformed input or when dst is too small.
    public static int decode(byte[] src, char[] dst) {
        int iAt = 0;
        int iDst = 0;
        while (iAt < src.length) {
            byte byCur = src[iAt++];
            if (byCur >= 0) {
                if (iDst >= dst.length) {
                    return -1;
                }
                dst[iDst++] = (char) byCur;
            } else {
                short shType = DECODE_TABLE[byCur & 0x7F];
                int iResult = (shType >>> 8);
                byte byState = (byte) shType;
                while (byState >= 0) {
                    // A sequence cut off by the end of src fails here.
                    if (iAt >= src.length) {
                        return -1;
                    }
                    byte byCurNext = src[iAt++];
                    iResult = (iResult << 6) | (byCurNext & 0x3F);
                    // Continuing 0xC3 0xA9: the payload becomes (3 << 6) | 0x29 = 0xE9, and state
                    // 0 plus nibble 10 reads -1, so U+00E9 is written.
                    byState = STATE_TABLE[byState + ((byCurNext & 0xFF) >>> 4)];
                }
                if (byState == -2) {
                    return -1;
                }
                if (iResult <= 0xFFFF) {
                    if (iDst >= dst.length) {
                        return -1;
                    }
                    dst[iDst++] = (char) iResult;
                } else {
                    // A surrogate pair needs two free slots, hence the bound of length minus one.
                    if (iDst >= dst.length - 1) {
                        return -1;
                    }
                    // Example: 0x1F600 gives 0x7D + 0xD7C0 = 0xD83D, then 0x200 | 0xDC00 = 0xDE00.
                    dst[iDst++] = (char) ((iResult >>> 10) + 0xD7C0);
                    dst[iDst++] = (char) ((iResult & 0x3FF) | 0xDC00);
                }
            }
        }
        return iDst;
    }

    /**
     * Both from and to are inclusive, so to must be below array.length.
     */
    public static void fillRange(byte[] array, int from, int to, byte value) {
        for (int i = from; i <= to; i++) {
            array[i] = value;
        }
    }
}
