/*
 * Describes the AppLovin SDK as a network target: getSdkClass returns AppLovinSdk, and getSdkName
 * and getSdkVersion produce strings through decodeString, which maps each input element through
 * the static alphabet SecurityManager. createInitializer wraps the decoded version in a
 * PlainStringDecoder. The public methods share the static counters ReportingDatabase and
 * CertificateValidator, each call adding an offset to one and storing the result modulo 128 in the
 * other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.applovin.sdk.AppLovinSdk;

// Target for the AppLovin SDK; its name and version are decoded at runtime.
public final class AppLovinSdkTarget extends AdNetworkInfo {
    
    private static int ReportingDatabase = 1;
    /**
     * Mode flags for decodeString: LicenseManager selects the byte path first, DiagnosticTool the
     * char path next, and with both false the int array is used.
     */
    private static boolean DiagnosticTool = true;
    private static int CertificateValidator = 0;
    private static boolean LicenseManager = true;
    /**
     * Subtracted from every alphabet entry in decodeString before it becomes an output char.
     */
    private static int ThreadExecutor = 209;
    private static char[] SecurityManager = new char[]{};

    @Override
    public final String getSdkName() {
        int configProvider = ReportingDatabase + 37;
        CertificateValidator = configProvider % 128;
        int i = configProvider % 2;
        // Only the string argument is given; since LicenseManager starts true, decodeString reads
        // its bytes and ignores the null char and int inputs.
        String pooledPoster = decodeString(KeyEvent.getDeadChar(0, 0) + 127, null, null, "").intern();
        int heartbeatManager = CertificateValidator + 107;
        ReportingDatabase = heartbeatManager % 128;
        if ((heartbeatManager % 2 != 0 ? 1 : 0) != 1) {
            // Always throws NullPointerException
            ((AppLovinSdkTarget) null).superHashCode();
            return pooledPoster;
        }
        return pooledPoster;
    }

    @Override
    public final Class getSdkClass() {
        // Both branches assign AppLovinSdk.class, so the result does not depend on the counter
        // parity.
        int configManager = CertificateValidator + 41;
        int next = configManager % 128;
        ReportingDatabase = next;
        Class<AppLovinSdk> sdkClass;
        if ((configManager % 2 == 0 ? 5 : 68) != 5) {
            sdkClass = AppLovinSdk.class;
        } else {
            sdkClass = AppLovinSdk.class;
            // Always throws NullPointerException
            int nullLength = ((Object[]) null).length;
        }
        next += 101;
        CertificateValidator = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            // Always throws NullPointerException
            ((AppLovinSdkTarget) null).superHashCode();
            return sdkClass;
        }
        return sdkClass;
    }

    @Override
    public final BridgeBase createInitializer() {
        // The version is decoded before the counter update, and the decoder receives it at
        // construction.
        PlainStringDecoder poolConfig = new PlainStringDecoder(getSdkVersion());
        int mapCapacity = ReportingDatabase + 99;
        CertificateValidator = mapCapacity % 128;
        int i = mapCapacity % 2;
        return poolConfig;
    }

    @Override
    public final String getSdkVersion() {
        int serializationMode = CertificateValidator + 109;
        ReportingDatabase = serializationMode % 128;
        int i = serializationMode % 2;
        // The double-tap timeout is far below 65536 ms, so the shift yields 0 and the base index
        // is 127.
        String routerConfig = decodeString(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern();
        serializationMode = CertificateValidator + 91;
        ReportingDatabase = serializationMode % 128;
        int i3 = serializationMode % 2;
        return routerConfig;
    }

    /**
     * Each path walks its input from the last element to the first, so output char i comes from
     * input element length-1-i; that element is combined with threadExecutor to index the alphabet
     * (added for bytes, subtracted for chars and ints), and ThreadExecutor is subtracted from the
     * entry. Bytes are signed, so values above 127 lower the index. Example for the byte path:
     * with threadExecutor 127 and a last byte of 3, the first output char is SecurityManager[130]
     * - 209.
     */
    private static String decodeString(int threadExecutor, String certificateValidator, int[] retryLimit, String diagnosticTool) {
        try {
            byte[] bytes = diagnosticTool != null ? diagnosticTool.getBytes("") : null;
            char[] chars = certificateValidator != null ? certificateValidator.toCharArray() : null;
            // The length and index live in shared static CharDecodeState, so the lock keeps
            // concurrent decodes from overwriting them.
            synchronized (CharDecodeState.lock) {
                char[] alphabet = SecurityManager;
                int i = ThreadExecutor;
                if (LicenseManager) {
                    char[] decoded = new char[CharDecodeState.length = bytes.length];
                    CharDecodeState.counter = 0;
                    while (CharDecodeState.counter < CharDecodeState.length) {
                        decoded[CharDecodeState.counter] = (char)(alphabet[threadExecutor + bytes[CharDecodeState.length - 1 - CharDecodeState.counter]] - i);
                        CharDecodeState.counter++;
                    }
                    return new String(decoded);
                } else if (DiagnosticTool) {
                    char[] decoded = new char[CharDecodeState.length = chars.length];
                    CharDecodeState.counter = 0;
                    while (CharDecodeState.counter < CharDecodeState.length) {
                        decoded[CharDecodeState.counter] = (char)(alphabet[chars[CharDecodeState.length - 1 - CharDecodeState.counter] - threadExecutor] - i);
                        CharDecodeState.counter++;
                    }
                    return new String(decoded);
                } else {
                    char[] decoded = new char[CharDecodeState.length = retryLimit.length];
                    CharDecodeState.counter = 0;
                    while (CharDecodeState.counter < CharDecodeState.length) {
                        decoded[CharDecodeState.counter] = (char)(alphabet[retryLimit[CharDecodeState.length - 1 - CharDecodeState.counter] - threadExecutor] - i);
                        CharDecodeState.counter++;
                    }
                    return new String(decoded);
                }
            }
        } catch (final Throwable it) {
            // Any failure, including the checked exception getBytes can throw for a charset name,
            // leaves through rethrow unwrapped.
            throw rethrow(it);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw rethrow(it) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
    
    private int superHashCode() {
        return super.hashCode();
    }
}
