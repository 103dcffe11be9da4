/*
 * A plain enum with no codes; its constants differ only by name and ordinal.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * The mediation a publisher's custom revenue report comes from.
 */
public enum ISAdQualityMediationNetwork {
    ADMOB, DT_FAIR_BID, HELIUM, LEVEL_PLAY, MAX, UNITY, SELF_MEDIATED, OTHER
}
