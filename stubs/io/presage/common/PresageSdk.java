// Stand-in for the Presage (Ogury) SDK's PresageSdk.
package io.presage.common;

public class PresageSdk {


    /**
     * This is a fixed string here; the SDK reports its own version.
     */
    public static String getAdsSdkVersion() {
        return "4.2.0";
    }
}
