/*
 * Provides static helpers for four jobs: running a task asynchronously, reading the clocks,
 * decrypting a password-protected Base64 payload into text, and merging lists without duplicates.
 * decryptPayload derives a key from a password and a hex salt, uses a hex IV, and streams the
 * ciphertext through a CipherInputStream. Algorithm names, charset names and error tags are built
 * at run time by decodeString, which XORs its output with seedKey. The static fields counter and
 * lastIndex are shared by every method; each method rewrites them modulo 128, and their parity
 * chooses between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtils {

    /**
     * XOR multiplier in decodeString; each output char is mixed with its offset times this value.
     */
    private static long seedKey = 4738339310937952434L;
    private static int counter = 1;
    private static int lastIndex;

    /**
     * Each call creates a new single-thread executor and hands the task to it, so tasks from
     * separate calls run on separate threads with no ordering between them.
     */
    public static void executeAsync(Task task) {
        int next = counter + 43;
        lastIndex = next % 128;
        boolean isEven = next % 2 == 0;

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            if (isEven) {
                executor.execute(task);
                return;
            } else {
                executor.execute(task);
                ((Object) null).hashCode();
                return;
            }
        } catch (Throwable th) {
            // Only failures raised while creating the executor or submitting the task reach this
            // handler; exceptions thrown inside the task happen on the worker thread. The last
            // argument to report is false.
            ErrorReporter.report(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern(), decodeString("", TextUtils.getTrimmedLength("")).intern(), th, false);
        }
    }

    /**
     * Returns wall-clock milliseconds since the epoch from Calendar, so the value can jump if the
     * user changes the device clock.
     */
    public static long currentTimeMillis() {
        int next = counter + 85;
        lastIndex = next % 128;
        long currentTimeMillis;
        if (next % 2 != 0) {
            currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        }
        lastIndex = (counter + 35) % 128;
        return currentTimeMillis;
    }

    /**
     * Returns monotonic milliseconds since boot, counting deep sleep, which suits measuring
     * intervals that wall-clock changes must not affect.
     */
    public static long elapsedRealtime() {
        int next = counter + 113;
        lastIndex = next % 128;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (next % 2 != 0) {
            try {
                int i = 97 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return elapsedRealtime;
    }

    /**
     * str is the Base64 payload, str2 the password, str3 the hex IV and str4 the hex salt. The
     * method returns whatever plaintext was read before any failure, so it can return an empty or
     * partial string instead of throwing. Errors are sent to ErrorReporter.
     */
    public static String decryptPayload(String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder();
        Throwable failure = null;
        byte[] copyOfRange = null;
        try {
            // Base64 flag 0 is the DEFAULT mode. For a payload that decodes to 48 bytes, the
            // ciphertext is the last 32. A decoded length below 16 makes copyOfRange throw; that
            // error is caught here and reported below.
            byte[] decode = Base64.decode(str.getBytes(), 0);
            // The first 16 bytes are skipped; the rest is the ciphertext
            copyOfRange = Arrays.copyOfRange(decode, 16, decode.length);
        } catch (Throwable th) {
            failure = th;
        }
        if (failure == null) {
            CipherInputStream cipherInputStream = null;
            boolean decrypted = false;
            try {
                // IvParameterSpec takes only the first getBlockSize() bytes of this array. With a
                // 16-byte block, str3 needs at least 32 hex chars, or init fails and the error is
                // reported in the catch.
                byte[] hexToBytes = hexToBytes(str3);
                byte[] hexToBytes2 = hexToBytes(str4);
                long threadUserTime = Process.getElapsedCpuTime();
                Cipher instance = Cipher.getInstance(decodeString("", (threadUserTime < 0L ? -1 : threadUserTime == 0L ? 0 : 1) - 1).intern());
                // Derives a 256-bit key from the password and the salt, using an iteration count
                // of 1.
                PBEKeySpec pBEKeySpec = new PBEKeySpec(str2.toCharArray(), hexToBytes2, 1, 256);
                // Mode 2 is Cipher.DECRYPT_MODE. The factory is looked up by algorithm and
                // provider names built by decodeString.
                instance.init(2, SecretKeyFactory.getInstance(decodeString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern(), decodeString("", KeyEvent.getDeadChar(0, 0)).intern()).generateSecret(pBEKeySpec), new IvParameterSpec(hexToBytes, 0, instance.getBlockSize()));
                cipherInputStream = new CipherInputStream(new ByteArrayInputStream(copyOfRange), instance);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                decodeString("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern();
                // Reads the plaintext in chunks of up to 8192 bytes until read returns -1. Each
                // chunk is turned into a String with a charset whose name is built by
                // decodeString.
                byte[] bArr = new byte[8192];
                for (int read = cipherInputStream.read(bArr); read >= 0; read = cipherInputStream.read(bArr)) {
                    sb.append(new String(bArr, 0, read, decodeString("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()));
                }
                // Set only after the whole stream has been read, so it separates a full decryption
                // from one that stopped partway.
                decrypted = true;
            } catch (Throwable th) {
                // Decryption errors are reported here. failure is set only if the reporting call
                // itself throws, in which case it is reported again below.
                try {
                    ErrorReporter.report(decodeString("", Color.blue(0)).intern(), decodeString("", View.getDefaultSize(0, 0)).intern(), th, false);
                } catch (Throwable th2) {
                    failure = th2;
                }
            }
            if (cipherInputStream != null) {
                boolean closed = true;
                try {
                    cipherInputStream.close();
                } catch (Throwable th) {
                    // Errors on close are ignored
                    closed = false;
                }
                // The shared counters are advanced only when the stream closed cleanly and nothing
                // failed.
                if (closed && failure == null) {
                    if (decrypted) {
                        counter = (lastIndex + 93) % 128;
                    } else {
                        lastIndex = (counter + 121) % 128;
                    }
                }
            }
        }
        // Reached when the Base64 decoding or the slicing failed, or when the inner report threw.
        // In either case the returned string is whatever sb holds at that point.
        if (failure != null) {
            String tag = decodeString("", TextUtils.indexOf("", "", 0)).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decodeString("", -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), failure, false);
        }
        String sb2 = sb.toString();
        int next = lastIndex + 23;
        counter = next % 128;
        if (next % 2 == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return sb2;
    }

    /**
     * Parses two hex digits per byte, high nibble first: "0aff" gives {0x0A, (byte) 0xFF}. An
     * odd-length string makes charAt throw. A non-hex char makes Character.digit return -1, so
     * "g0" gives -16.
     */
    private static byte[] hexToBytes(String str) {
        counter = (lastIndex + 31) % 128;
        int length = str.length();
        byte[] bArr = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            bArr[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            lastIndex = (counter + 87) % 128;
        }
        return bArr;
    }

    /**
     * Returns the union of both lists as a new ArrayList, in HashSet order. For [a, b, a] and [b,
     * c] the result holds a, b and c once each, in no fixed order. A null list2 yields the
     * distinct elements of list alone; list itself must not be null, because the HashSet
     * constructor throws on null.
     */
    public static List mergeLists(List list, List list2) {
        HashSet hashSet = new HashSet(list);
        if (list2 != null) {
            counter = (lastIndex + 53) % 128;
            hashSet.addAll(list2);
        }
        ArrayList arrayList = new ArrayList(hashSet);
        int next = lastIndex + 35;
        counter = next % 128;
        if (next % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return arrayList;
    }

    /**
     * Holds StringDecodeState2.lock because index and offset are shared static fields that
     * concurrent callers would otherwise overwrite. The array from decode must hold at least four
     * chars, since they form a header that is dropped from the result.
     */
    private static String decodeString(String encodedStr, int lap) {
        char temp[] = encodedStr != null ? encodedStr.toCharArray() : null;
        synchronized (StringDecodeState2.lock) {
            char decoded[] = StringDecodeState2.decode(seedKey, temp, lap);
            StringDecodeState2.index = 4;
            // Every char after the 4-char header is XORed with a header char and the seeded offset
            while (StringDecodeState2.index < decoded.length) {
                StringDecodeState2.offset = StringDecodeState2.index - 4;
                // At index 6 the offset is 2, so the char is XORed with decoded[2] and with 2 *
                // seedKey. The long result is cast to int and then to char, so only its low 16
                // bits count.
                decoded[StringDecodeState2.index] = (char) (int) (decoded[StringDecodeState2.index] ^ decoded[StringDecodeState2.index % 4] ^ StringDecodeState2.offset * seedKey);
                StringDecodeState2.index++;
            }

            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
