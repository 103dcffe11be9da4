/*
 * Encodes bytes as standard Base64 with '+', '/' and '=' padding, and decodes such text back,
 * using two lookup tables filled in the static block. decode skips whitespace. It returns null for
 * any other foreign character, a length that is not a multiple of four, misplaced padding, or
 * stray bits in the last group.
 */
package com.melredor.sdk.utils;

public final class Base64 {
    private static final char[] ENCODE_TABLE = new char[64];
    /**
     * Indexed by character code; -1 marks characters outside the alphabet, '=' included.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    private static boolean isPadding(char dc) {
        return dc == '=';
    }

    private static boolean isValidBase64Char(char dc) {
        // The range check keeps the table lookup inside its 128 entries for any char.
        return dc < '\u0080' && DECODE_TABLE[dc] != -1;
    }

    public static byte[] decode(String ds) {
        if (ds == null) {
            return null;
        }
        char[] d = ds.toCharArray();
        int len;
        if (d == null) {
            len = 0;
        } else {
            // strip whitespace in place
            int skip = 0;
            for (int idx = 0; idx < d.length; idx++) {
                char cur = d[idx];
                if (!(cur == ' ' || cur == '\r' || cur == '\n' || cur == '\t')) {
                    d[skip] = d[idx];
                    skip++;
                }
            }
            len = skip;
        }
        // Only the stripped length counts, so text wrapped over several lines still decodes.
        if (len % 4 != 0) {
            return null;
        }
        int groups = len / 4;
        if (groups == 0) {
            return new byte[0];
        }
        // Room for full groups. When the last group is padded, a shorter copy is returned instead.
        byte[] bs = new byte[groups * 3];
        int pos = 0;
        int i = 0;
        int j = 0;
        // Every group except the last is decoded here. '=' fails the validity check, so padding
        // before the last group gives null.
        while (i < groups - 1) {
            char ctmp1 = d[j++];
            if (!isValidBase64Char(ctmp1)) {
                return null;
            }
            char ctmp2 = d[j++];
            if (!isValidBase64Char(ctmp2)) {
                return null;
            }
            char ctmp3 = d[j++];
            if (!isValidBase64Char(ctmp3)) {
                return null;
            }
            char ctmp4 = d[j++];
            if (!isValidBase64Char(ctmp4)) {
                return null;
            }
            byte c0 = DECODE_TABLE[ctmp1];
            byte c1 = DECODE_TABLE[ctmp2];
            byte c2 = DECODE_TABLE[ctmp3];
            byte c3 = DECODE_TABLE[ctmp4];
            // Four 6-bit values become three bytes. The first byte takes six bits plus two, the
            // second four plus four, the third two plus six.
            bs[pos++] = (byte) (c0 << 2 | c1 >> 4);
            bs[pos++] = (byte) ((c2 >> 2 & 15) | ((c1 & 15) << 4));
            bs[pos++] = (byte) (c2 << 6 | c3);
            i++;
        }
        char ctmp1 = d[j++];
        if (!isValidBase64Char(ctmp1)) {
            return null;
        }
        char ctmp2 = d[j++];
        if (!isValidBase64Char(ctmp2)) {
            return null;
        }
        byte c0 = DECODE_TABLE[ctmp1];
        byte c1 = DECODE_TABLE[ctmp2];
        char ctmp3 = d[j];
        char ctmp4 = d[j + 1];
        // The last group takes one of three forms. Four data characters give three bytes, "xx=="
        // gives one, and "xxx=" gives two; any other form returns null.
        if (isValidBase64Char(ctmp3) && isValidBase64Char(ctmp4)) {
            byte c2 = DECODE_TABLE[ctmp3];
            byte c3 = DECODE_TABLE[ctmp4];
            bs[pos++] = (byte) (c0 << 2 | c1 >> 4);
            bs[pos++] = (byte) ((c2 >> 2 & 15) | ((c1 & 15) << 4));
            bs[pos] = (byte) (c3 | c2 << 6);
            return bs;
        } else if (isPadding(ctmp3) && isPadding(ctmp4)) {
            // With one output byte, the low four bits of the second value are unused and must be
            // zero. Example: "QQ==" has both values 16, 16 & 15 is 0, and the byte is 16 << 2 | 16
            // >> 4 = 65.
            if ((c1 & 15) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(bs, 0, tmp, 0, i * 3);
            tmp[pos] = (byte) (c0 << 2 | c1 >> 4);
            return tmp;
        } else if (isValidBase64Char(ctmp3) && isPadding(ctmp4)) {
            byte c2 = DECODE_TABLE[ctmp3];
            // With two output bytes, the low two bits of the third value must be zero.
            if ((c2 & 3) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(bs, 0, tmp, 0, i * 3);
            tmp[pos] = (byte) (c0 << 2 | c1 >> 4);
            tmp[pos + 1] = (byte) ((c2 >> 2 & 15) | ((c1 & 15) << 4));
            return tmp;
        }
        return null;
    }

    public static String encode(byte[] bs) {
        if (bs == null) {
            return null;
        }
        // n is 0, 8 or 16 because 0, 1 or 2 bytes remain after the full 3-byte groups. Any
        // remainder adds one more four-character block.
        int size = bs.length * 8;
        if (size == 0) {
            return "";
        }
        int n = size % 24;
        size /= 24;
        char[] retVal = new char[((n != 0 ? size + 1 : size) * 4)];
        int m = 0;
        int k = 0;
        int i = 0;
        while (i < size) {
            byte byte0 = bs[k++];
            byte byte1 = bs[k++];
            byte byte2 = bs[k++];
            byte b2 = (byte) (byte1 & 15);
            byte b0 = (byte) (byte0 & 3);
            // Java bytes are signed, and >> copies the sign bit into the high bits; the XOR clears
            // those copied bits. For byte0 = -1, -1 >> 2 is still -1, XOR 192 leaves low bits
            // 0x3F, and the cast gives 63.
            byte byte3 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            byte byte4 = (byte1 & -128) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 240);
            byte byte5 = (byte2 & -128) == 0 ? (byte) (byte2 >> 6) : (byte) ((byte2 >> 6) ^ 252);
            retVal[m++] = ENCODE_TABLE[byte3];
            retVal[m++] = ENCODE_TABLE[b0 << 4 | byte4];
            retVal[m++] = ENCODE_TABLE[(b2 << 2) | byte5];
            retVal[m++] = ENCODE_TABLE[byte2 & 63];
            i++;
        }
        // One leftover byte yields two characters plus "=". Two leftover bytes yield three
        // characters plus "=".
        if (n == 8) {
            byte byte0 = bs[k];
            byte b0 = (byte) (byte0 & 3);
            byte byte3 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            retVal[m] = ENCODE_TABLE[byte3];
            retVal[m + 1] = ENCODE_TABLE[b0 << 4];
            retVal[m + 2] = '=';
            retVal[m + 3] = '=';
        } else if (n == 16) {
            byte byte0 = bs[k];
            byte byte1 = bs[k + 1];
            byte b1 = (byte) (byte1 & 15);
            byte b0 = (byte) (byte0 & 3);
            byte byte3 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            byte byte4 = (byte1 & -128) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 240);
            retVal[m] = ENCODE_TABLE[byte3];
            retVal[m + 1] = ENCODE_TABLE[byte4 | (b0 << 4)];
            retVal[m + 2] = ENCODE_TABLE[b1 << 2];
            retVal[m + 3] = '=';
        }
        return new String(retVal);
    }

    static {
        int i;
        for (i = 0; i < 128; i++) {
            // Each code starts as -1, so anything outside A-Z, a-z, 0-9, '+' and '/' stays
            // invalid.
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        int offset = 0;
        for (i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) (offset + 97);
            offset++;
        }
        offset = 0;
        for (i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) (offset + 48);
            offset++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
