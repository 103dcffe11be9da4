/*
 * Maps text to lowercase initial letters, one character at a time, for sorting and searching the
 * country list. ASCII passes through unchanged. Every other character is encoded as GBK, and its
 * two-byte code is looked up in a table of range starts.
 */
package com.ml.searchview;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese names into pinyin letters for sorting and searching. The first level of GB2312
 * (B0A1 to D7F9) is ordered by pinyin, so the code of a character there gives the first letter of
 * its pinyin; getSelling gives that letter for each such character and keeps every other character.
 */
public class CharacterParser {
    /**
     * Entry i is the first code whose letter is LETTERS.charAt(i). The last entry only closes the
     * final range, so this table has one entry more than LETTERS.
     */
    private static final int[] LETTER_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Characters below 0x80 are ASCII and are kept as they are, letters keeping their
            // case.
            sb.append(c < 0x80 ? c : letterOf(c));
        }
        return sb.toString();
    }

    private static char letterOf(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes("GBK");
            if (b.length == 2) {
                // The two GBK bytes are joined into one big-endian number, the first byte high, so
                // it can be compared with the table.
                int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // The ranges are half-open: 0xB0C5 is not below LETTER_START[1], and since it
                    // is below LETTER_START[2] it gives 'b'.
                    if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached for one-byte results, codes outside every range and a missing GBK charset; in
        // each case the character is kept.
        return c;
    }
}
