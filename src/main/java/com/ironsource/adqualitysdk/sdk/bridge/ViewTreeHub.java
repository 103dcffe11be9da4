/*
 * A single shared instance fans each added or removed view out to every registered listener, in
 * registration order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the views added to and removed from the app's windows on to its listeners.
 */
final class ViewTreeHub implements ViewTreeListener {

    private static final ViewTreeHub instance = new ViewTreeHub();

    /**
     * Copy-on-write, so a listener may register or unregister during a callback while the loop
     * keeps the list as it was; duplicates are not checked, so a listener added twice is called
     * twice.
     */
    private final List<ViewTreeListener> listeners = new CopyOnWriteArrayList<>();

    static ViewTreeHub getInstance() {
        return instance;
    }

    final void register(ViewTreeListener listener) {
        listeners.add(listener);
    }

    final void unregister(ViewTreeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onViewAdded(View view) {
        for (ViewTreeListener listener : listeners) {
            listener.onViewAdded(view);
        }
    }

    @Override
    public void onViewRemoved(View view) {
        for (ViewTreeListener listener : listeners) {
            listener.onViewRemoved(view);
        }
    }
}
