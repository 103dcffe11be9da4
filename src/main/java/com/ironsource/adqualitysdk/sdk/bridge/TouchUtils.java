/*
 * Reads the view's current touch listener through reflection, then sets a TouchListenerWrapper
 * built from it and the callback. attachListener skips a view whose listener is already a
 * TouchListenerWrapper, so repeated calls on the same view wrap it only once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import java.lang.reflect.Field;

/**
 * Puts a TouchListenerWrapper around a view's own touch listener.
 */
final class TouchUtils {

    private TouchUtils() {
    }

    static void attachListener(View view, TouchListenerWrapper.OnTouchCallback callback) {
        View.OnTouchListener current = getTouchListener(view);
        // A null current also fails instanceof, so a view with no listener still gets a wrapper
        // with null inside.
        if (!(current instanceof TouchListenerWrapper)) {
            view.setOnTouchListener(new TouchListenerWrapper(current, callback));
        }
    }

    // The listener View keeps in its ListenerInfo; null when there is none or it cannot be read.
    private static View.OnTouchListener getTouchListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnTouchListener");
            listenerField.setAccessible(true);
            return (View.OnTouchListener) listenerField.get(info);
        } catch (Exception e) {
            return null;
        }
    }
}
