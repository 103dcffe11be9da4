/*
 * A thin BridgeBase subclass whose constructor only forwards its string value to the superclass.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The bridge InMobiNetwork creates for its SDK; it names no classes or functions of its own.
 */
public final class InMobiInitializer extends BridgeBase {

    public InMobiInitializer(String value) {
        super(value);
    }
}
