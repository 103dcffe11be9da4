package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The session the server config carries.
 */
public interface Session {
}
