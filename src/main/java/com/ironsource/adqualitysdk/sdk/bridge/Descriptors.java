/*
 * A holder that cannot be instantiated. NetworkDescriptor keeps its two strings in final
 * package-private fields, readable only inside this package.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The records the SDK descriptors give of themselves.
 */
public final class Descriptors {

    private Descriptors() {
    }

    // An ad network's SDK: its name and version, and its kind.
    public static final class NetworkDescriptor {

        final String nameAndVersion;
        final String kind;

        public NetworkDescriptor(String nameAndVersion, String kind) {
            this.nameAndVersion = nameAndVersion;
            this.kind = kind;
        }
    }
}
