/*
 * An immutable wrapper built only through fromValue, which boxes the int; getValue returns that
 * same boxed Integer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A numeric id a script sets on a settings object.
 */
final class Identifier {

    private final Integer value;

    private Identifier(Integer value) {
        this.value = value;
    }

    static Identifier fromValue(int value) {
        return new Identifier(value);
    }

    final Integer getValue() {
        return value;
    }
}
