/*
 * The private constructor keeps it from being created; everything is reached through static
 * methods.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * The ad-quality SDK's entry. Its version string is not known to this build and is blank.
 */
public final class IronSourceAdQuality {

    private static final String SDK_VERSION = "";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
