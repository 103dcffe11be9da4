/*
 * A thin subclass of BridgeBase that only passes its string value up to the superclass
 * constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge FairBidNetwork creates for its SDK; it names no classes or functions of its own.
 */
public final class FairBidInitializer extends BridgeBase {

    public FairBidInitializer(String value) {
        super(value);
    }
}
