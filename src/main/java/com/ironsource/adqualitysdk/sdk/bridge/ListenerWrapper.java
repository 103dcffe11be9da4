/*
 * A generic base that stores the wrapped listener once, at construction; subclasses reach it
 * through getListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A listener put in place of the app's own one, which it passes each call on to.
 */
public abstract class ListenerWrapper<T> {

    private final T listener;

    public ListenerWrapper(T listener) {
        this.listener = listener;
    }

    public final T getListener() {
        return listener;
    }
}
