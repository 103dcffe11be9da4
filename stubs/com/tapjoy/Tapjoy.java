// Stand-in for the Tapjoy SDK's Tapjoy.
package com.tapjoy;

public class Tapjoy {


    /**
     * This is a fixed string here; Tapjoy reports its own version.
     */
    public static String getVersion() {
        return "13.0.0";
    }
}
