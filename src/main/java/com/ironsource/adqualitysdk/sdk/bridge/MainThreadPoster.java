/*
 * Runs tasks on the Android main thread or on one background HandlerThread, either at once when
 * the caller is already on the right thread or by posting to a Handler. Two static Handlers are
 * built at class load: one on the main Looper and one on a worker thread started in
 * createWorkerHandler. Posting failures that surface as Error are caught and passed to ErrorLogger
 * with messages produced by decodeString, which reads the static tables filled in by initTables.
 * Those tables must exist before the worker thread's name can be decoded, so the order of static
 * initialization matters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class MainThreadPoster {
    static {
        // This block sits above the Handler fields so it runs first; createWorkerHandler, called
        // while initializing workerHandler, decodes the thread name through decodeString and would
        // otherwise read unset tables.
        initTables();
    }

    /**
     * Bound to the main Looper, so every Runnable posted here runs on the UI thread in post order.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once and shared by all worker posts; it is null when createWorkerHandler could not
     * start the thread.
     */
    private static final Handler workerHandler = createWorkerHandler();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Runs the task inline when already on the main thread, so it executes ahead of anything
     * already queued on mainHandler; from any other thread it is queued and this call returns
     * without waiting.
     */
    public static void runOnMainThread(Task task) {
        if (isOnMainThread()) {
            task.run();
            return;
        }
        postToMainThread(task);
    }

    public static void postToMainThread(Task task) {
        try {
            getMainHandler().post(task);
        } catch (Error e) {
            // Only Error is caught; exceptions from post reach the caller. The logged text comes
            // from two decodeString calls whose arguments are computed inline, and false is passed
            // as the last argument to ErrorLogger.log.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.log(decodeString((short) (8 - View.getDefaultSize(0, 0)),
                    2119343204 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    -30 - TextUtils.indexOf("", "", 0, 0),
                    (byte) (10 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                    851568971 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                    decodeString((short) (126 - ExpandableListView.getPackedPositionType(0L)),
                    2119343208 - TextUtils.indexOf("", "", 0),
                    -30 - (android.os.Process.myPid() >> 22),
                    (byte) (75 - TextUtils.indexOf("", "", 0, 0)),
                    851568981 - TextUtils.indexOf("", '0', 0, 0)).intern(), false);
        }
    }

    /**
     * Like postToMainThread but scheduled delayMillis later on the Handler's uptime clock; if
     * posting throws an Error, the task is never queued and the failure is logged with false.
     */
    public static void postDelayedToMainThread(Task task, long delayMillis) {
        try {
            getMainHandler().postDelayed(task, delayMillis);
        } catch (Error e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorLogger.log(decodeString((short) (View.MeasureSpec.getSize(0) + 8),
                    2119343203 - TextUtils.getOffsetBefore("", 0),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 31,
                    (byte) (9 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 851568970).intern(),
                    decodeString((short) (-89 - TextUtils.indexOf("", '0')),
                    2119343208 - Color.argb(0, 0, 0, 0),
                    Color.argb(0, 0, 0, 0) - 30,
                    (byte) (TextUtils.indexOf("", '0') - 1),
                    851569012 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), false);
        }
    }

    /**
     * Mirror of runOnMainThread: callers already off the main thread, including threads with no
     * Looper, run the task inline, and only a main-thread caller hands it to the worker.
     */
    public static void runOffMainThread(Task task) {
        if (!isOnMainThread()) {
            task.run();
            return;
        }
        postToWorkerThread(task);
    }

    /**
     * Queues on the single worker thread, so worker tasks run one at a time in post order; an
     * Error from posting is logged instead of rethrown.
     */
    public static void postToWorkerThread(Task task) {
        try {
            getWorkerHandler().post(task);
        } catch (Error e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float maxVolume = AudioTrack.getMaxVolume();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorLogger.log(decodeString((short) (KeyEvent.normalizeMetaState(0) + 8),
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2119343202,
                    -30 - TextUtils.getOffsetAfter("", 0),
                    (byte) (TextUtils.indexOf("", '0', 0) + 11),
                    851568971 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(),
                    decodeString((short) (55 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    2119343208 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -30 - ExpandableListView.getPackedPositionType(0L),
                    (byte) (-19 - TextUtils.getOffsetAfter("", 0)),
                    851569047 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    false);
        }
    }

    /**
     * Delayed form of postToWorkerThread; both rely on workerHandler having been created at class
     * load.
     */
    public static void postDelayedToWorkerThread(Task task, long delayMillis) {
        try {
            getWorkerHandler().postDelayed(task, delayMillis);
        } catch (Error e) {
            float complexToFloat = TypedValue.complexToFloat(0);
            float pointLength = PointF.length(0.0F, 0.0F);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.log(decodeString((short) (8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                    KeyEvent.getDeadChar(0, 0) + 2119343203,
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 30,
                    (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10),
                    851568970 - View.getDefaultSize(0, 0)).intern(),
                    decodeString((short) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 54),
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2119343207,
                    -30 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (byte) (Drawable.resolveOpacity(0, 0) - 19),
                    851569047 - TextUtils.lastIndexOf("", '0', 0)).intern(), false);
        }
    }

    public static Handler getWorkerHandler() {
        return workerHandler;
    }

    /**
     * Looper.myLooper() returns null on threads that never prepared a Looper, which this treats as
     * not the main thread.
     */
    public static boolean isOnMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Returns a Handler on a freshly started HandlerThread, or null when no attempt succeeds or
     * when building the thread itself throws an Error.
     */
    private static Handler createWorkerHandler() {
        try {
            // The thread name is decoded from the tables, which is why initTables must already
            // have run.
            HandlerThread worker = new HandlerThread(decodeString((short) (60 - TextUtils.getOffsetBefore("", 0)),
                    2119343222 - KeyEvent.getDeadChar(0, 0),
                    -30 - View.resolveSize(0, 0),
                    (byte) (TextUtils.indexOf("", '0', 0) - 39),
                    851569083 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
            // Up to three attempts to start the worker thread
            for (int i = 0; i < 3; i++) {
                try {
                    // getLooper blocks until the new thread has prepared its Looper, so the
                    // returned Handler can accept posts at once.
                    worker.start();
                    return new Handler(worker.getLooper());
                } catch (Error e) {
                    // An Error from start or getLooper is logged with true as the last argument,
                    // and the loop tries again.
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ErrorLogger.log(decodeString((short) (8 - Color.red(0)),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2119343202,
                            -29 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10),
                            851568970 - ExpandableListView.getPackedPositionType(0L)).intern(),
                            decodeString((short) (-100 - (KeyEvent.getMaxKeyCode() >> 16)),
                            2119343208 - Color.blue(0),
                            KeyEvent.normalizeMetaState(0) - 30,
                            (byte) (114 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            Color.green(0) + 851569094).intern(), true);
                }
            }
        } catch (Error e) {
            // Reached when an Error escapes building the HandlerThread or its name; it is logged
            // with true and the method falls through to return null.
            ErrorLogger.log(decodeString((short) (ExpandableListView.getPackedPositionType(0L) + 8),
                    2119343202 - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.indexOf("", "", 0, 0) - 30,
                    (byte) (10 - View.getDefaultSize(0, 0)),
                    851568970 - View.getDefaultSize(0, 0)).intern(),
                    decodeString((short) (ExpandableListView.getPackedPositionType(0L) + 104),
                    2119343208 - TextUtils.indexOf("", "", 0, 0),
                    TextUtils.indexOf("", '0', 0) - 29,
                    (byte) (115 - MotionEvent.axisFromString("")),
                    851569142 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), true);
        }
        return null;
    }

    // Decodes a string from the encoded table; the length comes from the table when idx + shiftAmount is -1
    private static String decodeString(short seed, int offset, int idx, byte k, int sp) {
        // Decoding works through static fields of ShortDecodeState, so the lock keeps concurrent
        // callers from overwriting each other's index, key and previous character mid-string.
        synchronized (ShortDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            // idx is biased by shiftAmount, so a caller asks for a direct length by passing that
            // length minus shiftAmount.
            int length = idx + shiftAmount;
            boolean short4 = length == -1;
            // In the prefixed form the entry at tableBase + sp holds the length and the character
            // data starts one slot later, which the extra 1 added to the start index accounts for.
            if (short4) {
                if (byteTable != null) {
                    // The byte cast keeps the shifted length within byte range, so a prefixed
                    // string has at most 127 characters.
                    length = (byte) (byteTable[tableBase + sp] + shiftAmount);
                } else {
                    length = (short) (shortTable[tableBase + sp] + shiftAmount);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Reading runs backward from this index; for example, with length 3 and no prefix
                // it reads tableBase + sp + 1 and then tableBase + sp, giving three characters in
                // all with the first.
                ShortDecodeState.index = sp + length - 2 + tableBase + (short4 ? 1 : 0);
                ShortDecodeState.key = k;
                // The first character comes from offset alone, shifted by charBase, without
                // reading the table.
                ShortDecodeState.current = (char) (offset + charBase);
                sb.append(ShortDecodeState.current);
                ShortDecodeState.previous = ShortDecodeState.current;
                ShortDecodeState.step = 1;
                while (ShortDecodeState.step < length) {
                    if (byteTable != null) {
                        byte b = byteTable[ShortDecodeState.index--];
                        // Each further character is the previous one plus the table value offset
                        // by seed, truncated to a byte and XORed with key; the char cast wraps the
                        // sum to 16 bits, so every character depends on all before it.
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((byte) (b + seed) ^ ShortDecodeState.key));
                    } else {
                        short s1 = shortTable[ShortDecodeState.index--];
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((short) (s1 + seed) ^ ShortDecodeState.key));
                    }
                    sb.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                    ShortDecodeState.step = ShortDecodeState.step + 1;
                }
            }
            // Callers intern the result, so repeated log messages share one String instance.
            return sb.toString();
        }
    }

    /**
     * Read only when byteTable is null; initTables sets byteTable, so decoding goes through bytes.
     */
    private static short[] shortTable;
    private static byte[] byteTable;
    /**
     * Added to sp to form the real array index, so callers pass sp values offset by the negation
     * of this base.
     */
    private static int tableBase;
    private static int shiftAmount;
    private static int charBase;

    /**
     * Sets every decoding parameter in one go; calling it again resets them to the same values.
     */
    static void initTables() {
        tableBase = -851568970;
        shiftAmount = 29;
        charBase = -2119343138;
        byteTable = new byte[]{-17, 5, -13, -56, 7, -7, -17, -7, -34, 38, -33, 33, 0, -54, 57, 58, -61, 65,
                -95, 123, -48, -59, 65, -120, 123, 54, -122, 105, -52, -47, 54, -99, 124, 50, -95, 121, 54, 52, -54, -59,
                -46, 8, 85, 90, 101, 76, 98, 2, -92, 83, 78, 98, 11, -92, 89, 9, -102, 89, 106, 62, 99, 81, 87, 18, -86,
                87, 82, 89, 6, -89, 93, 2, -102, 89, 95, 85, 78, 61, 7, -86, -34, -81, -27, -86, -34, 111, 27, -27, -34,
                -75, -38, -80, -37, -81, -71, -36, 121, 30, -34, -78, -30, -73, -84, -35, 116, 38, -32, -125, 27, -36,
                -34, -72, -81, -64, -19, -97, -24, -17, -106, -112, -103, -95, -100, -6, 19, -43, -43, 26, -20, -40,
                -27, -38, -13, -30, -26, -121, -23, 47, -32, -20, -35, -21, -32, -20, -99, 49, -21, -20, -37, -16, -34,
                -15, -35, -41, -14, -105, 46, -28, -58, -15, -26, -30, -106, 36, -18, -119, 49, -14, -20, -42, -35, -50,
                6, 17, 37, 20, 26, 17, 37, -44, 96, 26, 37, 10, 33, 23, 32, 20, 14, 35, -50, 103, 29, -1, 32, 31, 19,
                -49, 93, 39, -72, 96, 35, 37, 15, 20, 7,};
    }
}
