// Stand-in for the Ogury SDK's Ogury.
package com.ogury.sdk;

public class Ogury {


    public static String getSdkVersion() {
        return "5.6.0";
    }
}
