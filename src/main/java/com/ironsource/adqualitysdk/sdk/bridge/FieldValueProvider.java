/*
 * Exposes one value source as a Subject and through name-based invoke calls. The source is either
 * a reflected Field read on a target object, or a Collection or Map kept alongside the object it
 * came from, and each is paired with a delegate Subject. Each constructor fills only one of field,
 * collection and map, and the has* checks report which one is set. get and set work through the
 * field, while the collection and map cases hand back the target itself. invoke turns a function
 * name into an action number by matching it against names built by the two static decoders, which
 * keep their loop state in shared static holders guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FieldValueProvider<T> extends BaseFunctions implements Invocable, Subject<T> {
    /**
     * Mixing constant handed to XorDecoderState.expand and multiplied, by position, into every
     * decoded char.
     */
    private static long xorKey = 5581475983120130271L;
    /**
     * Subtracted from every char in decodeShifted after delta is added.
     */
    private static int shiftBias;
    private Subject delegate;
    private Field field;
    private Collection collection;
    private Object target;
    private Map map;

    /**
     * With a null target, an instance field read or write throws inside get or set, and the error
     * is swallowed there.
     */
    FieldValueProvider(Field field, Object target, Subject delegate) {
        this.field = field;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * The collection is only stored and reported; get returns target, not the collection.
     */
    FieldValueProvider(Collection collection, Object target, Subject delegate) {
        this.collection = collection;
        this.target = target;
        this.delegate = delegate;
    }

    FieldValueProvider(Map map, Object target, Subject delegate) {
        this.map = map;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * The field takes priority: once a field is set, a failed read returns null instead of falling
     * back to target. Any exception from Field.get, such as an inaccessible field or a target of
     * the wrong class, is swallowed. The cast is unchecked under erasure, so a wrong type surfaces
     * only where the caller uses the result.
     */
    @Override
    public final T get() {

        if (hasField()) {
            try {
                return (T) field.get(target);
            } catch (Exception e) {

            }
        } else {
            if (hasCollection() || hasMap()) {
                return (T) target;
            }
        }
        return null;
    }

    /**
     * Only field-backed providers can be written; for collection or map sources the value is
     * dropped. Exceptions from Field.set, such as a type mismatch, are swallowed, so a failed
     * write leaves the field unchanged with no signal.
     */
    private void set(T value) {
        if (!hasField()) {
            return;
        }
        try {
            field.set(target, value);
        } catch (Exception e) {

        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    private boolean hasField() {
        if (field == null) {
            return false;
        } else return true;
    }

    private boolean hasCollection() {
        if (collection != null) {
            return true;
        } else return false;
    }

    private boolean hasMap() {
        if (map != null) {
            return true;
        } else return false;
    }

    private Collection getCollection() {
        return collection;
    }

    private Map getMap() {
        return map;
    }

    private Subject getDelegate() {
        return delegate;
    }

    private Object getTarget() {
        return target;
    }

    //==========================
    // Invocable implementation
    //==========================

    @Override
    public final Object invoke
            (String function, List<Object> args, CallContext context) {
        // -1 means no name matched, which reaches the default branch of the dispatch below and
        // returns null.
        int action = -1;
        // Function names are stored encoded; the hash selects the candidate, the decoded name confirms it.
        switch (function.hashCode()) {
            // A different name that shares this hash fails the equals check and leaves action at
            // -1; intern does not change the result because equals compares contents.
            case -2039060844:
                if (function.equals(decodeXor("",
                        -TextUtils.lastIndexOf("", '0')).intern())) {
                    action = 5;
                }
                break;
            case -1661939189: {
                int rotation = 8 - TextUtils.lastIndexOf("", '0');
                // The length argument adds 10 to the sign of the thread's CPU time, folded to -1,
                // 0 or 1 by the nested ternary, so it is 11 whenever that time is positive.
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (function.equals(decodeShifted("", rotation,
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 10, true,
                        103 - (android.os.Process.myPid() >> 22)).intern())) {
                    action = 9;
                }
                break;
            }
            case -1249356250:
                if (function.equals(decodeShifted("", Color.rgb(0, 0, 0) + 16777217,
                        TextUtils.indexOf("", '0') + 7, false, 101 - Color.blue(0)).intern())) {
                    action = 7;
                }
                break;
            case 100472786: {
                int rotation = Color.green(0) + 4;
                // As above, the length is 4 plus the sign of uptime, so 5 for any positive uptime.
                long uptime = SystemClock.uptimeMillis();
                if (function.equals(decodeShifted("", rotation,
                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 4, true,
                        101 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    action = 6;
                }
                break;
            }
            case 429960040:
                if (function.equals(decodeShifted("",
                        7 - TextUtils.getOffsetAfter("", 0), View.resolveSizeAndState(0, 0, 0) + 12, true,
                        KeyEvent.keyCodeFromString("") + 104).intern())) {
                    action = 4;
                }
                break;
            case 700591008:
                if (function.equals(decodeShifted("",
                        5 - ExpandableListView.getPackedPositionType(0L), Color.red(0) + 9, true,
                        KeyEvent.getDeadChar(0, 0) + 104).intern())) {
                    action = 8;
                }
                break;
            case 1406685743:
                if (function.equals(decodeXor("",
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1).intern())) {
                    action = 1;
                }
                break;
            case 1953253188: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (function.equals(decodeXor("",
                        1 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern())) {
                    action = 3;
                }
                break;
            }
            case 1967798203: {
                // Here the sign of uptime is itself the length, so a positive uptime gives 1.
                long uptime = SystemClock.uptimeMillis();
                if (function.equals(decodeXor("",
                        uptime < 0L ? -1 : uptime == 0L ? 0 : 1).intern())) {
                    action = 0;
                }
                break;
            }
            case 2058833392:
                if (function.equals(decodeXor("",
                        View.MeasureSpec.getMode(0) + 1).intern())) {
                    action = 2;
                }
                break;
            default:
                break;
        }
        // Maps each action to an accessor; booleans come back boxed, and action 1 writes the first
        // argument through set and then returns null.
        switch (action) {
            case 0:
                return get();
            case 1:
                set((T) getArgument(args, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getDelegate();
            case 9:
                return getTarget();
            default:
                return null;
        }
    }

    // XOR-based string decoding; the first four chars of the expanded buffer act as the running key.
    private static String decodeXor(String encoded, int length) {
        // A null encoded string gives a null array, which is passed to expand as it is.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // The lock is needed because index and position are static fields of XorDecoderState;
        // without it, concurrent calls would advance each other's loop counters.
        synchronized (XorDecoderState.lock) {
            // Chars 0 to 3 of the expanded buffer serve as a repeating key and decoding starts at
            // index 4, so the buffer must hold at least four chars or the String constructor below
            // throws.
            char[] expanded = XorDecoderState.expand(xorKey, chars, length);
            XorDecoderState.index = 4;
            while (XorDecoderState.index < expanded.length) {
                XorDecoderState.position = XorDecoderState.index - 4;
                // Each char is XORed with key char index % 4 and with position times xorKey, then
                // cut to 16 bits by the char cast; for index 6, position is 2, the key char is
                // expanded[2] and the mix term is 2 * xorKey.
                expanded[XorDecoderState.index] = (char) (int) (expanded[XorDecoderState.index]
                        ^ expanded[XorDecoderState.index % 4] ^ XorDecoderState.position * xorKey);
                XorDecoderState.index++;
            }
            // Skips the four key chars, so the result has expanded.length - 4 chars.
            decoded = new String(expanded, 4, expanded.length - 4);
        }
        return decoded;
    }

    // Shift-based string decoding: offsets each char, then optionally rotates and reverses the result.
    private static String decodeShifted(String encoded, int rotation, int length, boolean reverse, int delta) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // Locked for the same reason as decodeXor: index, current and shift are static fields of
        // ShiftDecoderState.
        synchronized (ShiftDecoderState.lock) {
            char[] result = new char[length];
            ShiftDecoderState.index = 0;
            // Reads chars[0] to chars[length - 1], so encoded must have at least length chars; the
            // char cast wraps the sum modulo 65536.
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = chars[ShiftDecoderState.index];
                result[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + delta);
                result[ShiftDecoderState.index] -= shiftBias;
                ShiftDecoderState.index++;
            }
            // Left-rotates by rotation places, moving the first rotation chars to the end: with
            // length 5 and rotation 2, abcde becomes cdeab. rotation must not exceed length, or
            // the copies go out of bounds.
            if (rotation > 0) {
                ShiftDecoderState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - ShiftDecoderState.shift, ShiftDecoderState.shift);
                System.arraycopy(copy, ShiftDecoderState.shift, result, 0, length - ShiftDecoderState.shift);
            }
            // Applied after rotation, so the example above ends as baedc.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = result[length - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
