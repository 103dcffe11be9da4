/*
 * Reports the ad quality SDK as a network target: getSdkClass returns IronSourceAdQuality, while
 * getSdkName and getSdkVersion build their strings with decodeString from a static table, a long
 * multiplier and a per-call key, length and offset. createInitializer wraps the decoded version in
 * a DoubleTapStringDecoder. Every public method advances the shared static counters
 * ReportingDatabase and DiagnosticTool and uses their parity to pick a branch, so these calls
 * influence each other through that shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// Target whose SDK class is the ad quality entry point; its name and version are decoded at runtime.
public final class AdQualityTarget extends AdNetworkInfo {
    
    private static int ReportingDatabase = 1;
    private static int DiagnosticTool = 0;
    /**
     * Multiplier applied to the character index; the product is cut to 16 bits by the char cast in
     * decodeString.
     */
    private static long CertificateValidator = 5242558478686712428L;
    /**
     * Source table read from position offset onward; decodeString needs offset plus length to fit
     * inside it.
     */
    private static char[] LicenseManager = new char[]{};

    @Override
    public final String getSdkName() {
        // Starting from ReportingDatabase = 1, the sum is 82, which is even, so the else branch
        // below supplies key, length and offset.
        int coreHandler = ReportingDatabase + 81;
        DiagnosticTool = coreHandler % 128;
        char key;
        int length;
        int offset;
        if ((coreHandler % 2 != 0 ? 25 : 79) != 79) {
            key = (char) (1 >> MotionEvent.axisFromString(""));
            length = 25 << Gravity.getAbsoluteGravity(1, 1);
            offset = ViewConfiguration.getPressedStateDuration() / 89;
        } else {
            key = (char) (MotionEvent.axisFromString("") + 1);
            length = Gravity.getAbsoluteGravity(0, 0) + 51;
            offset = ViewConfiguration.getPressedStateDuration() >> 16;
        }
        // intern returns the canonical pooled instance, so repeated calls share one String.
        String result = decodeString(key, length, offset).intern();
        coreHandler = ReportingDatabase + 61;
        DiagnosticTool = coreHandler % 128;
        if ((coreHandler % 2 != 0 ? 74 : 20) != 74) {
            return result;
        }
        // Always throws NullPointerException
        int nullLength = ((Object[]) null).length;
        return result;
    }

    @Override
    public final Class getSdkClass() {
        // Both branches end by returning the same class; only the counters change.
        int queueToken = ReportingDatabase + 65;
        int next = queueToken % 128;
        DiagnosticTool = next;
        if ((queueToken % 2 != 0 ? 27 : 61) == 27) {
            // Always throws NullPointerException
            int nullLength = ((Object[]) null).length;
        }
        next += 87;
        ReportingDatabase = next % 128;
        if ((next % 2 == 0 ? 45 : 21) != 21) {
            // Always throws NullPointerException
            ((AdQualityTarget) null).superHashCode();
            return IronSourceAdQuality.class;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final BridgeBase createInitializer() {
        // getSdkVersion runs first, so its counter updates happen before this method's own.
        DoubleTapStringDecoder monitorService = new DoubleTapStringDecoder(getSdkVersion());
        int reportBuilder = ReportingDatabase + 107;
        DiagnosticTool = reportBuilder % 128;
        if ((reportBuilder % 2 != 0 ? 44 : 91) != 44) {
            return monitorService;
        }
        // Always throws NullPointerException
        ((AdQualityTarget) null).superHashCode();
        return monitorService;
    }

    @Override
    public final String getSdkVersion() {
        // With ReportingDatabase = 1 the sum is 10, which is even, so the else branch is taken.
        int errorLogger = ReportingDatabase + 9;
        DiagnosticTool = errorLogger % 128;
        char key;
        int length;
        int offset;
        if ((errorLogger % 2 != 0 ? 93 : 59) != 59) {
            long uptimeMillis = SystemClock.uptimeMillis();
            key = (char) (26490 >> (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)));
            length = 5 % TextUtils.getTrimmedLength("");
            offset = 99 << View.MeasureSpec.getMode(0);
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            // The signum of uptimeMillis is 1 once the device has been up for any time, making the
            // key 31710.
            key = (char) (31711 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)));
            length = 15 - TextUtils.getTrimmedLength("");
            offset = View.MeasureSpec.getMode(0) + 51;
        }
        String monitorService = decodeString(key, length, offset).intern();
        errorLogger = ReportingDatabase + 125;
        DiagnosticTool = errorLogger % 128;
        int i = errorLogger % 2;
        return monitorService;
    }

    /**
     * Builds queueToken chars where char i is LicenseManager[i + httpClient] XOR (i *
     * CertificateValidator) XOR reportBuilder, keeping the low 16 bits; for i = 0 the multiplier
     * term vanishes, so the first char is just table[httpClient] XOR key.
     */
    private static String decodeString(char reportBuilder, int queueToken, int httpClient) {
        // The loop index lives in shared static BlockState, so the lock stops concurrent decodes
        // from advancing each other's counter.
        synchronized (BlockState.lock) {
            char[] decoded = new char[queueToken];
            BlockState.counter = 0;
            while (BlockState.counter < queueToken) {
                decoded[BlockState.counter] = (char) (LicenseManager[BlockState.counter + httpClient] ^ (BlockState.counter * CertificateValidator) ^ reportBuilder);
                BlockState.counter++;
            }
            return new String(decoded);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
