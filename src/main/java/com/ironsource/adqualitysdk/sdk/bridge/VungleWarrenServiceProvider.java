/*
 * Like VungleServiceProvider, it only forwards the constructor string to BridgeBase and adds no
 * members.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge SdkServiceSpec.VungleWarrenServiceSpec creates for its SDK; it names no classes or functions of its own.
 */
public final class VungleWarrenServiceProvider extends BridgeBase {

    public VungleWarrenServiceProvider(String value) {
        super(value);
    }
}
