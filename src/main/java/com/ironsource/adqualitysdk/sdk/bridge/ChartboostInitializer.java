/*
 * Passes its value to BridgeBase and overrides nothing, so every map is null and isEnabled stays
 * false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge ChartboostNetwork creates for its SDK; it names no classes or functions of its own.
 */
public final class ChartboostInitializer extends BridgeBase {

    public ChartboostInitializer(String value) {
        super(value);
    }
}
