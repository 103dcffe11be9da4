/*
 * Each constant's ordinal is its number code, from 0 for INTERSTITIAL up to 3 for REWARDED.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * Ad types a publisher reports; fromInt takes the ordinal and gives null for any other number.
 */
public enum ISAdQualityAdType {
    INTERSTITIAL, VIDEO, REWARDED_VIDEO, REWARDED;

    public static ISAdQualityAdType fromInt(int value) {
        ISAdQualityAdType[] types = values();
        // fromInt(4) or fromInt(-1) gives null.
        return value >= 0 && value < types.length ? types[value] : null;
    }
}
