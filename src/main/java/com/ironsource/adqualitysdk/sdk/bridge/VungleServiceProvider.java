/*
 * Adds nothing to BridgeBase; the constructor passes its string straight to the base class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge SdkServiceSpec.VungleAdsServiceSpec creates for its SDK; it names no classes or functions of its own.
 */
public final class VungleServiceProvider extends BridgeBase {

    public VungleServiceProvider(String value) {
        super(value);
    }
}
