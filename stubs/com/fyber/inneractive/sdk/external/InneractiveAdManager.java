// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdManager.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {


    public static String getVersion() {
        return "8.3.0";
    }
}
