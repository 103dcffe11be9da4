/*
 * Watches a system broadcast for network changes and keeps a connected flag and a set of listeners
 * in step with it. The constructor registers the receiver at once. onReceive only hands the intent
 * to a worker-thread ConnectivityTask, which checks the network and posts the flag update and
 * listener walk back to the main thread. The flag and the listener set are guarded by the
 * receiver's own monitor, and listeners are walked over a copy. Log text and the action and
 * service names are built at run time by decrypt, which needs the static key fields set first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Key words XORed into every character the outer decrypt produces; set by initCipherKeys.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    private static final String TAG;

    static {
        // Must run before TAG is built below, because decrypt XORs every output character with
        // keyLong, keyInt and keyChar.
        initCipherKeys();
        // The sign of the platform minimum volume (-1, 0 or 1) becomes decrypt's offset argument.
        float minVolume = AudioTrack.getMinVolume();
        TAG = decrypt("",
                minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, (char) (Color.rgb(0, 0, 0) + 16777216),
                "", "").intern();
    }

    /**
     * Written only by setConnected from main-thread tasks and read through isConnected; both
     * synchronize on the receiver.
     */
    private boolean connected = false;
    /**
     * Guarded by the receiver's monitor; as a HashSet, adding the same listener twice keeps one
     * entry.
     */
    private Set<NetworkListener> listeners = new HashSet<>();
    /**
     * The same application context is used to register and to unregister, so both calls act on one
     * object.
     */
    private Context appContext;

    /**
     * Work for a single broadcast: it runs on the worker thread, filters by action and posts the
     * resulting state change to the main thread.
     */
    static final class ConnectivityTask extends Task {
        /**
         * These shadow the outer key fields, so strings built inside this class are XORed with
         * this class's keys, not the outer ones.
         */
        private static long keyLong;
        private static int keyInt = 1390451769;
        private static char keyChar;

        private ConnectivityReceiver receiver;
        private Intent intent;
        private Context context;

        ConnectivityTask(ConnectivityReceiver receiver, Intent intent, Context context) {
            this.receiver = receiver;
            this.intent = intent;
            this.context = context;
        }

        @Override
        public final void run() {
            try {
                // Intents with any other action end the task without touching state; a null action
                // throws and lands in the catch block.
                if (!intent.getAction().equals(decrypt("",
                        View.combineMeasuredStates(0, 0), (char) View.MeasureSpec.makeMeasureSpec(0, 1), "\0\0\0\0",
                        "").intern())) {
                    return;
                }

                float maxVolume = AudioTrack.getMaxVolume();
                Logger.log(TAG, decrypt("",
                        -1320927588 - View.MeasureSpec.getMode(0),
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 51713), "\0\0\0\0",
                        "").intern());

                // The extra defaults to false when absent, so only an explicit true takes the
                // no-connectivity branch.
                boolean noConnectivity =
                        intent.getBooleanExtra(decrypt("",
                                TextUtils.getOffsetBefore("", 0), (char) (42851 - KeyEvent.normalizeMetaState(0)),
                                "\0\0\0\0", "").intern(), false);
                if (noConnectivity) {
                    Logger.log(TAG, decrypt("",
                            TextUtils.lastIndexOf("", '0', 0, 0) - 837271933,
                            (char) ((android.os.Process.myPid() >> 22) + 1769), "\0\0\0\0", "").intern());

                    // State changes are posted so that setConnected and the listener walks run on
                    // the main thread, not on the worker.
                    MainThreadPoster.runOnMainThread(new Task() {
                        @Override
                        public final void run() {
                            receiver.drainListeners();
                            receiver.setConnected(false);
                        }
                    });
                } else if (hasNetwork(context)) {

                    // The flag is set before notifying, so a listener that calls isConnected
                    // inside onNetworkChanged already sees true.
                    MainThreadPoster.runOnMainThread(new Task() {
                        @Override
                        public final void run() {
                            receiver.setConnected(true);
                            receiver.notifyListeners();
                        }
                    });
                } else {

                    // Reached when the broadcast did not report a loss but hasNetwork found no
                    // active network, or found one that is not connected.
                    MainThreadPoster.runOnMainThread(new Task() {
                        @Override
                        public final void run() {
                            receiver.setConnected(false);
                            receiver.drainListeners();
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception in the task, such as a null action, is passed to ErrorReporter
                // instead of escaping from run.
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ErrorReporter.report(TAG, decrypt("",
                        fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                        (char) (22246 - TextUtils.indexOf("", '0')), "\0\0\0\0", "").intern(), e, false);

            }
        }

        /**
         * Same routine as the outer decrypt, but the XOR uses this nested class's key fields.
         */
        private static String decrypt(String encoded, int offset, char seed, String state, String key) {
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] input = encoded != null ? encoded.toCharArray() : null;
            String result;
            // The loop index and the current word live in the shared CipherState, so this lock
            // serialises every caller of both decrypt copies.
            synchronized (CipherState.lock) {
                // The clones leave the caller's arrays unchanged; only the copies are mixed.
                char[] keyBuffer = keyChars.clone();
                char[] stateBuffer = stateChars.clone();
                // seed is folded into the first key word, and offset is added to the third state
                // word, before the loop starts.
                keyBuffer[0] = (char) (seed ^ keyBuffer[0]);
                stateBuffer[2] += (char) offset;
                int length = input.length;
                char[] output = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    int next = (CipherState.index + 2) % 4;
                    int target = (CipherState.index + 3) % 4;
                    // For step i the new word is (key[i%4]*32718 + state[(i+2)%4]) mod 65535. The
                    // carry is the quotient of the old key[(i+3)%4] product by 65535. At i=0 the
                    // step reads key word 0 and state word 2, and writes slot 3 in both buffers.
                    CipherState.current = (char) ((keyBuffer[CipherState.index % 4] * 32718 + stateBuffer[next]) % 65535);
                    stateBuffer[target] = (char) ((keyBuffer[target] * 32718 + stateBuffer[next]) / 65535);
                    keyBuffer[target] = CipherState.current;
                    int position = CipherState.index;
                    char inputChar = input[CipherState.index];
                    // Each output char is the fresh key word XOR the input char XOR all three
                    // static keys, cut to 16 bits.
                    output[position] = (char) (int) (keyBuffer[target] ^ inputChar ^ keyLong ^ keyInt ^ keyChar);
                    CipherState.index++;
                }
                result = new String(output);
            }
            return result;
        }
    }

    /**
     * Creates a new network receiver that lets interested listeners known when
     * network state changes
     */
    public ConnectivityReceiver(Context context) {
        // Holds the application context rather than the caller's, so the receiver keeps no
        // reference to a short-lived context.
        appContext = context.getApplicationContext();
        Logger.trace(TAG, decrypt("",
                Color.red(0), (char) (View.resolveSizeAndState(0, 0, 0) + 7337), "",
                "").intern());

        IntentFilter filter = new IntentFilter();
        filter.addAction(decrypt("",
                View.MeasureSpec.getMode(0), (char) Color.argb(0, 0, 0, 0), "",
                "").intern());
        // Broadcasts start arriving as soon as the constructor returns; unregister must be called
        // to stop them.
        appContext.registerReceiver(this, filter);

    }

    /**
     * Stops listening for network state changes
     */
    public void unregister() {
        // Pairs with the constructor's registration; the platform throws if the receiver is
        // unregistered a second time.
        appContext.unregisterReceiver(this);

    }

    /**
     * Adds a listener to connectivity events
     */
    public synchronized void addListener(NetworkListener listener) {

        listeners.add(listener);

    }

    /**
     * Remove a listener to connectivity events
     */
    public synchronized void removeListener(NetworkListener listener) {

        listeners.remove(listener);

    }

    /**
     * Returns a snapshot taken under the lock, so walks run without holding it and a callback may
     * add or remove listeners.
     */
    private synchronized Set<NetworkListener> copyListeners() {

        return new HashSet<NetworkListener>(listeners);
    }

    /**
     * Notifies all known network listeners that the network is up.
     */
    public void notifyListeners() {
        // Walks the snapshot, so a listener added during this walk is not called until the next
        // one.
        for (NetworkListener listener : copyListeners()) {
            listener.onNetworkChanged();
        }

    }

    /**
     * Walks the known network listeners when the network is down; none of them is called.
     */
    public void drainListeners() {
        for (NetworkListener listener : copyListeners()) {

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The platform calls this on the main thread; the network check is deferred to a worker so
        // onReceive returns quickly.
        MainThreadPoster.postToWorkerThread(new ConnectivityTask(this, intent, context));
    }

    /**
     * Reflects the last state posted by a ConnectivityTask; it stays false until the first
     * matching broadcast is handled.
     */
    public synchronized boolean isConnected() {

        return connected;
    }

    private synchronized void setConnected(boolean connected) {

        this.connected = connected;
    }

    /**
     * True only when an active network exists and reports itself connected; in that case its type
     * name is logged.
     */
    private static boolean hasNetwork(Context context) {
        NetworkInfo networkInfo = getActiveNetwork(context);

        if (networkInfo == null) {

            return false;
        }

        if (!networkInfo.isConnected()) {
            return false;
        }
        Logger.log(TAG,
                decrypt("",
                        ViewConfiguration.getWindowTouchSlop() >> 8, (char) TextUtils.indexOf("", ""),
                        "", "").intern()
                        + networkInfo.getTypeName()
                        + decrypt("",
                        690520648 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) ExpandableListView.getPackedPositionType(0L),
                        "", "").intern());


        return true;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo networkInfo = null;

        // A null context yields null, which hasNetwork treats as no network.
        if (context == null) {

            return null;
        }

        // The service name comes from decrypt, and the cast expects the returned service to be a
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decrypt("",
                android.os.Process.getThreadPriority(0) + 20 >> 6, (char) (Color.rgb(0, 0, 0) + 16777216),
                "", "").intern());
        // This is null when no network is active.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo;
    }

    /**
     * Builds a string the same length as encoded, using a key stream derived from seed, offset,
     * state and key.
     */
    private static String decrypt(String encoded, int offset, char seed, String state, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] keyBuffer = keyChars.clone();
            char[] stateBuffer = stateChars.clone();
            keyBuffer[0] = (char) (seed ^ keyBuffer[0]);
            stateBuffer[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int next = (CipherState.index + 2) % 4;
                int target = (CipherState.index + 3) % 4;
                CipherState.current = (char) ((keyBuffer[CipherState.index % 4] * 32718 + stateBuffer[next]) % 65535);
                stateBuffer[target] = (char) ((keyBuffer[target] * 32718 + stateBuffer[next]) / 65535);
                keyBuffer[target] = CipherState.current;
                int position = CipherState.index;
                char inputChar = input[CipherState.index];
                output[position] = (char) (int) (keyBuffer[target] ^ inputChar ^ keyLong ^ keyInt ^ keyChar);
                CipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Sets the outer key words; the static block calls it before any outer string is built.
     */
    static void initCipherKeys() {
        keyLong = 7276082045321250126L;
        keyInt = 0;
        keyChar = '\0';
    }
}
