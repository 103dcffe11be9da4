/*
 * Decodes nothing itself; it only hands its string value to BridgeBase's constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge AppLovinSdkTarget creates for its SDK; it names no classes or functions of its own.
 */
public final class PlainStringDecoder extends BridgeBase {

    public PlainStringDecoder(String value) {
        super(value);
    }
}
