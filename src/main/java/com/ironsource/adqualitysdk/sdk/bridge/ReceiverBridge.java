/*
 * Builds a broadcast-receiver manager through reflection and registers or unregisters a
 * BroadcastReceiver with it. getManagerClass looks up a class by a name built at run time, and
 * getReceiverManager calls a static method on that class with the Context. registerReceiver and
 * unregisterReceiver then call methods on the object it returned. Every class and method name
 * comes from decryptXor, which shares the static XorState fields under XorState.lock. Reflection
 * failures are caught, so the caller gets null or nothing happens.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverBridge {
    public static Object getReceiverManager(Context context) {
        try {
            // The method is invoked with a null target, so it must be static. It takes the Context
            // as its only argument. An access or invocation failure returns null, and callers must
            // check for null before using the result as a manager.
            return ReflectionUtils.findMethod(getManagerClass(), decryptXor("", ExpandableListView.getPackedPositionType(0L) + 4583).intern(), Arrays.<Object>asList(context)).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public static void registerReceiver(Object manager, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            // The method is looked up on the manager object passed in. Failures are ignored, so
            // the caller cannot tell whether registration happened.
            ReflectionUtils.findMethod(manager, decryptXor("", 57637 - ExpandableListView.getPackedPositionType(0L)).intern(), Arrays.<Object>asList(receiver, filter)).invoke(manager, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    public static void unregisterReceiver(Object manager, BroadcastReceiver receiver) {
        try {
            // Failures here are ignored too, so unregistering a receiver that was never registered
            // raises nothing to the caller.
            ReflectionUtils.findMethod(manager, decryptXor("", 27142 - TextUtils.indexOf("", '0', 0, 0)).intern(), Arrays.<Object>asList(receiver)).invoke(manager, receiver);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    public static Class getManagerClass() {
        return ReflectionUtils.findClass(decryptXor("", 62921 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), false);
    }

    /**
     * Each output char i is input char i XOR (i * key) XOR a fixed long, cut to a char. The lock
     * is needed because key and index live in shared static XorState fields, which other routines
     * also write.
     */
    private static String decryptXor(String s, int key) {
        char[] array = s != null ? s.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = key;
            final int length = array.length;
            final char[] array2 = new char[length];
            XorState.index = 0;
            while (XorState.index < length) {
                array2[XorState.index] = (char)(array[XorState.index] ^ XorState.index * XorState.key ^ 5647059625247885565L);
                ++XorState.index;
            }
            return new String(array2);
        }
    }
}
