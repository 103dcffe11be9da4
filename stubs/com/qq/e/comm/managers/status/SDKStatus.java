// Stand-in for the GDT ad SDK's SDKStatus.
package com.qq.e.comm.managers.status;

public class SDKStatus {


    /**
     * This is a fixed string here; the SDK reports its own version.
     */
    public static String getIntegrationSDKVersion() {
        return "4.600";
    }
}
