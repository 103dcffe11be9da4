/*
 * An immutable int wrapper made only by fromInt. toJson returns the int boxed as an Integer, so
 * JSON writers emit a plain number.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A numeric payload kind a script sets on a tracking record; in JSON it is its number.
 */
final class Payload {

    private final int value;

    private Payload(int value) {
        this.value = value;
    }

    static Payload fromInt(int value) {
        return new Payload(value);
    }

    final Object toJson() {
        return value;
    }
}
