/*
 * Watches a set of WebViews and turns what happens in them into events for the base tracker.
 * attachWebView gives each view an observer and a listener, kept in a weak map. Layout changes and
 * page-ready callbacks re-run refreshSession, which sends a ready notice through sessionUtils once
 * the observer is ready. The listener turns page loads, navigation and bridge messages of the form
 * command?params into track, dispatch, send or error calls. init sets the flags that
 * refreshSession and onLoadChanged read, so it should run before any view is attached.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base tracker for WebViews; subclasses supply the per-view state T through resolveState.
 */
public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {
    /**
     * Shared character table read by decodeString; the first two values of its data argument give
     * the start and length of the slice copied from here.
     */
    private static char[] encodedChars = {};
    /**
     * URL prefixes that onLoadChanged accepts when filtering is on; null or empty lets every URL
     * through.
     */
    private List<String> allowedPrefixes;
    /**
     * One listener per attached WebView, kept so clearSessions can remove them from the observers.
     */
    private List<WebViewListener> listeners = new ArrayList();
    /**
     * Set by setPageUrl and returned by getPageUrl whatever argument that is given.
     */
    private String pageUrl;
    /**
     * Observer of the first WebView attached since the last clearSessions; getWebView and
     * getViewState read it.
     */
    private WebViewObserver session;
    private SessionUtils sessionUtils;
    /**
     * Weak keys let a WebView be garbage collected without clearSessions; containsKey stops the
     * same view being attached twice.
     */
    private Map<WebView, WebViewObserver> sessions = new WeakHashMap<>();
    /**
     * When false, onLoadChanged reports no load at all; when true, the prefix filter applies.
     */
    private boolean testWebViewVisibility;
    /**
     * When false, refreshSession returns at once, so no ready notice is ever sent.
     */
    private boolean trackingEnabled;

    abstract T resolveState(WebView webView);

    @Override
    public final void sendEvent(JSONObject jSONObject, Object view, Object state) {
        // Casts throw ClassCastException if the caller passes something other than a WebView;
        // routing through attachAndDispatch adds the window flag.
        attachAndDispatch(jSONObject, (WebView) view, (T) state);
    }

    @Override
    public final void dispatchEvent(JSONObject jSONObject, Object view, Object state) {
        // Goes through dispatchStripped so the internal key is removed before the base dispatch.
        dispatchStripped(jSONObject, (WebView) view, (T) state);
    }

    /**
     * filterByPrefix is stored as testWebViewVisibility, the switch read by onLoadChanged.
     */
    final void init(String name, List<String> prefixes, boolean tracking, boolean filterByPrefix, boolean sessionFlag) {
        this.trackingEnabled = tracking;
        this.sessionUtils = new SessionUtils(name, sessionFlag);
        this.testWebViewVisibility = filterByPrefix;
        this.allowedPrefixes = prefixes;
    }

    public final void clearSessions() {
        // Each stored listener is removed from each observer, not only from the observer it was
        // added to.
        for (WebView webView : this.sessions.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            WebViewObserver webViewObserver = this.sessions.get(webView);
            for (WebViewListener webViewListener : this.listeners) {
                webViewObserver.removeListener(webViewListener);
            }
        }
        // Clearing happens after the loop because the loop still needs both collections.
        this.listeners.clear();
        // Resetting the primary session lets the next attached view become primary.
        this.session = null;
        this.sessions.clear();
    }

    /**
     * Returns null before the first attach and after clearSessions.
     */
    public final WebView getWebView() {
        WebViewObserver webViewObserver = this.session;
        if (webViewObserver == null) {
            return null;
        }
        return webViewObserver.getWebView();
    }

    /**
     * View state of the primary session, or null when there is none; track and send receive it as
     * their third argument.
     */
    private RequestRegistry.Callback2 getViewState() {
        WebViewObserver webViewObserver = this.session;
        if (webViewObserver != null) {
            return webViewObserver.getSession();
        }
        return null;
    }

    public final void attachWebView(WebView webView) {
        if (webView == null || this.sessions.containsKey(webView)) {
            return;
        }
        // A new observer is made for each view that was not attached before.
        WebViewObserver observer = WebViewObserver.forView(webView, decodeString(new int[]{}, "", false).intern());
        // Only the first attached view becomes the primary session; later ones are tracked but
        // never primary.
        if (this.session == null) {
            this.session = observer;
        }
        this.sessions.put(webView, observer);
        WebViewListener listener = createListener();
        this.listeners.add(listener);
        observer.addListener(listener);
        // Checked once right away, so a page that is already ready is reported without waiting for
        // a layout pass; the layout listener then covers later changes.
        refreshSession(webView);
        webView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                if (this.sessions.containsKey(webView)) {
                    refreshSession(webView);
                }
            }
        } catch (Throwable error) {
            ErrorReporter.report(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), error, false);
        }
    }

    public final void attachWebViews(List<WebView> list) {
        // A null list is ignored; null or repeated entries are skipped by attachWebView.
        if (list == null) {
            return;
        }
        for (WebView webView : list) {
            attachWebView(webView);
        }
    }

    /**
     * A new listener is made for each attached view; its callbacks call back into the enclosing
     * tracker.
     */
    private WebViewListener createListener() {
        return new WebViewListener() {
            // useBytes and useChars pick the decodeTable branch, and the byte branch is tried
            // first.
            private static boolean useBytes = true;
            private static boolean useChars = true;
            // XORed into every character produced by decodeXor.
            private static long xorKey = 1615823597880928729L;
            // Subtracted from each table entry in decodeTable.
            private static int charOffset = 63;
            private static char[] charTable = {};

            @Override
            public final void onLoadChanged(WebView webView, String url, boolean flagged) {
                if (WebViewTracker.this.testWebViewVisibility) {
                    if (WebViewTracker.this.allowedPrefixes == null || WebViewTracker.this.allowedPrefixes.isEmpty()) {
                        dispatchLoad(webView, url, flagged);
                        return;
                    }
                    for (String prefix : WebViewTracker.this.allowedPrefixes) {
                        if (url.startsWith(prefix)) {
                            dispatchLoad(webView, url, flagged);
                            return;
                        }
                    }
                    return;
                }
            }

            @Override
            public final void onPageReady(WebView webView) {
                WebViewTracker.this.refreshSession(webView);
            }

            private void dispatchLoad(WebView webView, String url, boolean flagged) {
                // Builds a load event with the page URL, a source value and the original URL; the
                // strip flag is added only when flagged is true.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(JsonKeys.PAGE_URL, url);
                    jSONObject.put(JsonKeys.SOURCE, decodeXor("", 30210 - ExpandableListView.getPackedPositionChild(0L)).intern());
                    jSONObject.put(JsonKeys.ORIGINAL_URL, webView.getOriginalUrl());
                    if (flagged) {
                        jSONObject.put(JsonKeys.STRIP_FLAG, true);
                    }
                } catch (JSONException e) {
                    Logger.log(decodeXor("", TextUtils.getCapsMode("", 0, 0) + 59611).intern(), decodeTable(null, null, Color.green(0) + 127, "").intern() + e.getLocalizedMessage());
                }
                WebViewTracker webViewTracker = WebViewTracker.this;
                // The view state comes from the primary session, not from this view's own
                // observer.
                webViewTracker.track(jSONObject, webView, webViewTracker.getViewState(), WebViewTracker.this.resolveState(webView));
            }

            @Override
            public final void onNavigate(WebView webView, String message) {
                // The message is wrapped as the payload of a navigate-type object and dispatched
                // with this listener as the third argument; failures are reported, not thrown.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(JsonKeys.MESSAGE, message);
                    jSONObject.put(JsonKeys.TYPE, JsonKeys.NAVIGATE_TYPE);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(JsonKeys.PAYLOAD, jSONObject);
                    WebViewTracker webViewTracker = WebViewTracker.this;
                    webViewTracker.dispatch(jSONObject2, webView, this, webViewTracker.resolveState(webView));
                } catch (Exception e) {
                    ErrorReporter.report(decodeXor("", TextUtils.indexOf("", "", 0, 0) + 59611).intern(), decodeTable(null, null, 126 - TextUtils.indexOf("", '0'), "").intern(), e, false);
                }
            }

            @Override
            public final void onMessage(WebView webView, String origin, String message) {
                // 63 is '?'. The message is split at the first '?': "cmd?a=1" gives command "cmd"
                // and params "a=1"; with no '?' the whole message is the command and params is "".
                int separator = message.indexOf(63);
                String command = separator < 0 ? message : message.substring(0, separator);
                String params = separator < 0 ? "" : message.substring(separator + 1);
                // The first command only re-runs refreshSession for this view.
                if (command.equals(decodeXor("", Color.green(0) + 6659).intern())) {
                    WebViewTracker.this.refreshSession(webView);
                    return;
                }
                if (command.equals(decodeTable(null, null, ExpandableListView.getPackedPositionType(0L) + 127, "").intern())) {
                    // Decoded params go through attachAndDispatch, so they get the window flag.
                    WebViewTracker.this.attachAndDispatch(WebViewTracker.decodeJsonParams(params), webView, WebViewTracker.this.resolveState(webView));
                } else if (command.equals(decodeXor("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20593).intern())) {
                    // Sent with the primary session's view state and this view's resolved state.
                    WebViewTracker.this.send(WebViewTracker.decodeJsonParams(params), webView, WebViewTracker.this.getViewState(), WebViewTracker.this.resolveState(webView));
                } else if (command.equals(decodeXor("", ExpandableListView.getPackedPositionGroup(0L) + 61331).intern())) {
                    // The internal key is removed before tracking, as dispatchStripped does for
                    // dispatched events.
                    JSONObject decodeJsonParams = WebViewTracker.decodeJsonParams(params);
                    decodeJsonParams.remove(JsonKeys.INTERNAL_KEY);
                    WebViewTracker.this.track(decodeJsonParams, webView, WebViewTracker.this.resolveState(webView));
                } else if (command.equals(decodeTable(null, null, AndroidCharacter.getMirror('0') + 79, "").intern())) {
                    JSONObject errorParams = WebViewTracker.decodeJsonParams(params);
                    float minVolume = AudioTrack.getMinVolume();
                    String kind = errorParams.optString(decodeXor("", 30241 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
                    String errorMessage = errorParams.optString(decodeTable(null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern());
                    // PointF.length(0, 0) is 0, so the sign term below adds 0 and the key is 4463.
                    float length = PointF.length(0.0F, 0.0F);
                    ErrorReporter.reportFields(kind, errorMessage,
                            errorParams.optString(decodeXor("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4463).intern()),
                            errorParams.optString(decodeTable(null, null, 127 - Color.alpha(0), "").intern()));
                }
            }

            // Restores an obfuscated string constant by XOR with a position-dependent key.
            private static String decodeXor(String encoded, int key) {
                // Each output character is input XOR (index * key) XOR xorKey, cut to 16 bits. At
                // index 0 the key term is 0, so only xorKey changes the first character.
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                String result;
                // Key and index live in the shared XorDecodeState, so the lock keeps concurrent
                // calls from mixing their values.
                synchronized (XorDecodeState.lock) {
                    XorDecodeState.key = key;
                    char[] decoded = new char[chars.length];
                    XorDecodeState.index = 0;
                    while (XorDecodeState.index < chars.length) {
                        decoded[XorDecodeState.index] = (char) (int) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ xorKey);
                        XorDecodeState.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            }

            // Restores an obfuscated string constant from the character table, read back to front.
            private static String decodeTable(int[] data, String chars, int offset, String bytes) {
                // Output position i reads input element count-1-i, so the input is read back to
                // front. The byte branch adds offset to the table index, while the char and int
                // branches subtract it. Checked exceptions are rethrown unchecked through
                // sneakyThrow.
                try {
                    byte[] encodedBytes = bytes != null ? bytes.getBytes("") : null;
                    char[] encoded = chars != null ? chars.toCharArray() : null;
                    String result;
                    // Count and index are shared TableDecodeState fields, so the whole decode
                    // holds its lock.
                    synchronized (TableDecodeState.lock) {
                        char[] table = charTable;
                        int base = charOffset;
                        if (useBytes) {
                            char[] decoded = new char[TableDecodeState.count = encodedBytes.length];
                            TableDecodeState.index = 0;
                            while (TableDecodeState.index < TableDecodeState.count) {
                                decoded[TableDecodeState.index] = (char) (table[encodedBytes[TableDecodeState.count - 1 - TableDecodeState.index] + offset] - base);
                                TableDecodeState.index++;
                            }
                            return new String(decoded);
                        }
                        if (useChars) {
                            char[] decoded = new char[TableDecodeState.count = encoded.length];
                            TableDecodeState.index = 0;
                            while (TableDecodeState.index < TableDecodeState.count) {
                                decoded[TableDecodeState.index] = (char) (table[encoded[TableDecodeState.count - 1 - TableDecodeState.index] - offset] - base);
                                TableDecodeState.index++;
                            }
                            return new String(decoded);
                        }
                        char[] decoded = new char[TableDecodeState.count = data.length];
                        TableDecodeState.index = 0;
                        while (TableDecodeState.index < TableDecodeState.count) {
                            decoded[TableDecodeState.index] = (char) (table[data[TableDecodeState.count - 1 - TableDecodeState.index] - offset] - base);
                            TableDecodeState.index++;
                        }
                        result = new String(decoded);
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw WebViewTracker.sneakyThrow(thrown);
                }
            }
        };
    }

    /**
     * If the observer is not ready, nothing happens; a later layout change or page-ready callback
     * tries again. When the observer is ready and the view is not visible, the page client is
     * registered before the ready notice.
     */
    private void refreshSession(WebView webView) {
        WebViewObserver webViewObserver = this.sessions.get(webView);
        if (!this.trackingEnabled) {
            return;
        }
        if (webViewObserver.isReady()) {
            if (!ViewVisibility.isVisible(webView)) {
                webViewObserver.registerPageClient();
            }
            notifyViewReady(webView);
        }
    }

    private void notifyViewReady(WebView webView) {
        this.sessionUtils.notifyReady(webView);
    }

    /**
     * URL-decodes the params, then parses them as JSON. An empty decoded string, or a failure in
     * either step, gives a new empty object (failures are logged first), so callers always get an
     * object.
     */
    private static JSONObject decodeJsonParams(String params) {
        try {
            String decode = URLDecoder.decode(params, decodeString(new int[]{}, "", false).intern());
            if (!TextUtils.isEmpty(decode)) {
                return new JSONObject(decode);
            }
        } catch (Exception e) {
            Logger.logError(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern(), e);
        }
        return new JSONObject();
    }

    public final void setPageUrl(String url) {
        this.pageUrl = url;
    }

    @Override
    public final String getPageUrl(Object obj) {
        return this.pageUrl;
    }

    /**
     * Records whether the view has a window token, which is true only while it is attached to a
     * window; a null view leaves the object unchanged.
     */
    private static void putWindowFlag(JSONObject jSONObject, WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            jSONObject.put(JsonKeys.WINDOW_FLAG, webView.getWindowToken() != null);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Changes the caller's JSONObject in place before passing it on.
     */
    public final void attachAndDispatch(JSONObject jSONObject, WebView webView, T state) {
        putWindowFlag(jSONObject, webView);
        super.sendEvent(jSONObject, webView, state);
    }

    /**
     * Also changes the caller's object; the internal key is gone after this returns.
     */
    private void dispatchStripped(JSONObject jSONObject, WebView webView, T state) {
        jSONObject.remove(JsonKeys.INTERNAL_KEY);
        super.dispatchEvent(jSONObject, webView, state);
    }

    // Restores an obfuscated string constant from the shared character table.
    private static String decodeString(int[] data, String flags, boolean reverse) {
        // Copies a slice of encodedChars, then applies steps in this order: undo the differencing
        // using flags, rotate, reverse if asked, and subtract the shift. Changing the order
        // changes the result.
        try {
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            String result;
            synchronized (ShuffleDecodeState.lock) {
                int start = data[0];
                int length = data[1];
                int shift = data[2];
                int rotation = data[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    ShuffleDecodeState.index = 0;
                    char previous = '\0';
                    // Each character becomes twice the stored value, plus 1 where the flag byte is
                    // 1, minus the previous decoded character.
                    while (ShuffleDecodeState.index < length) {
                        if (flagBytes[ShuffleDecodeState.index] == 1) {
                            decoded[ShuffleDecodeState.index] = (char) ((chars[ShuffleDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShuffleDecodeState.index] = (char) ((chars[ShuffleDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ShuffleDecodeState.index];
                        ShuffleDecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab".
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShuffleDecodeState.index = 0;
                    while (ShuffleDecodeState.index < length) {
                        reversed[ShuffleDecodeState.index] = chars[length - ShuffleDecodeState.index - 1];
                        ShuffleDecodeState.index++;
                    }
                    chars = reversed;
                }
                // The shift is applied only when positive and is taken from the third value of
                // data.
                if (shift > 0) {
                    ShuffleDecodeState.index = 0;
                    while (ShuffleDecodeState.index < length) {
                        chars[ShuffleDecodeState.index] = (char) (chars[ShuffleDecodeState.index] - data[2]);
                        ShuffleDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the original throwable propagates unchanged and
        // unwrapped. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
