package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// Target whose SDK class is the ad quality entry point; its name and version are decoded at runtime.
public final class AdQualityHelper extends AdNetworkInfo {
    
    private static char ReportingDatabase = '\u81cd';
    private static long DiagnosticTool;
    private static int CertificateValidator;
    private static int LicenseManager = 1;
    private static int ThreadExecutor = 0;

    @Override
    public final String getSdkName() {
        int errorLogger = LicenseManager + 123;
        ThreadExecutor = errorLogger % 128;
        if ((errorLogger % 2 != 0 ? '\t' : 'C') != 'C') {
            float pagingTouchSlop = ViewConfiguration.getScrollFriction();
            long elapsedRealtime = ViewConfiguration.getGlobalActionKeyTimeout();
            return decodeChars("", 612731474 - (pagingTouchSlop > 0.0f ? 1 : (pagingTouchSlop == 0.0f ? 0 : -1)), (char)(0 << (elapsedRealtime < 1 ? -1 : (elapsedRealtime == 1 ? 0 : 1))), "\u0000\u0000\u0000\u0000", "").intern();
        }
        float pagingTouchSlop = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = ViewConfiguration.getGlobalActionKeyTimeout();
        return decodeChars("", 612731474 - (pagingTouchSlop > 0.0f ? 1 : (pagingTouchSlop == 0.0f ? 0 : -1)), (char)(1 - (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1))), "\u0000\u0000\u0000\u0000", "").intern();
    }

    @Override
    public final Class getSdkClass() {
        int reportBuilder = LicenseManager + 5;
        ThreadExecutor = reportBuilder % 128;
        if ((reportBuilder % 2 != 0 ? 0 : 1) != 1) {
            // Always throws NullPointerException
            ((AdQualityHelper) null).superHashCode();
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final BridgeBase createInitializer() {
        BlockStringDecoder monitorService = new BlockStringDecoder(getSdkVersion());
        int queueToken = LicenseManager + 19;
        ThreadExecutor = queueToken % 128;
        if ((queueToken % 2 != 0 ? 0 : 1) != 0) {
            return monitorService;
        }
        // Always throws NullPointerException
        ((AdQualityHelper) null).superHashCode();
        return monitorService;
    }

    @Override
    public final String getSdkVersion() {
        int reportBuilder = ThreadExecutor + 35;
        LicenseManager = reportBuilder % 128;
        int i = reportBuilder % 2;
        String protocolHandler = decodeChars("", TextUtils.lastIndexOf("", '0', 0, 0) - 968062827, (char) (ExpandableListView.getPackedPositionGroup(0L) + 0xDA08), "\u0000\u0000\u0000\u0000", "").intern();
        reportBuilder = ThreadExecutor + 7;
        LicenseManager = reportBuilder % 128;
        int i3 = reportBuilder % 2;
        return protocolHandler;
    }

    private static String decodeChars(String networkClient, int errorLogger, char threadExecutor, String certificateValidator, String diagnosticTool) {
        char[] seed = diagnosticTool != null ? diagnosticTool.toCharArray() : null;
        char[] carrySeed = certificateValidator != null ? certificateValidator.toCharArray() : null;
        char[] input = networkClient != null ? networkClient.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] keys = (char[]) seed.clone();
            char[] carries = (char[]) carrySeed.clone();
            keys[0] = (char) (keys[0] ^ threadExecutor);
            carries[2] = (char)(carries[2] + errorLogger);
            int length = input.length;
            char[] output = new char[length];
            CipherState.counter = 0;
            while (CipherState.counter < length) {
                int carryIndex = (CipherState.counter + 2) % 4;
                int slot = (CipherState.counter + 3) % 4;
                CipherState.state = (char)((keys[CipherState.counter % 4] * 32718 + carries[carryIndex]) % 0xFFFF);
                carries[slot] = (char)((keys[slot] * 32718 + carries[carryIndex]) / 0xFFFF);
                keys[slot] = CipherState.state;
                output[CipherState.counter] = (char)(keys[slot] ^ input[CipherState.counter] ^ DiagnosticTool ^ CertificateValidator ^ ReportingDatabase);
                CipherState.counter++;
            }
            return new String(output);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
