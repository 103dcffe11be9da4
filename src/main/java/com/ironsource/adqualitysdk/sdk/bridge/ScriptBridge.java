/*
 * Stores a small record (a bundle id, a session identifier, a click URL, a session token, an
 * ordered tag list and a JSON object of extra string fields) and exposes it to a script runtime
 * through invoke. invoke first matches the function name by its hash code plus an equality check
 * against a decoded constant, turning it into an operation number. A second switch then calls the
 * matching private getter or setter and returns the getter's value, or null for setters and
 * unmatched names. hasData and toJson read all fields at once, so values appear there only after
 * their setters have run. The two static counters are shared by all instances and advance on most
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Script-callable holder whose only public entry point is invoke; every getter, setter and helper
 * is private and reached through the operation switch.
 */
public class ScriptBridge extends BaseFunctions implements Invocable {

    /**
     * Key table read by decodeString; when this reference is non-null it is used, and
     * shortKeyTable is consulted only when it is null.
     */
    private static byte[] byteKeyTable = {};
    /**
     * Added to lengthDelta in decodeString to get the decoded length, and to a table entry when
     * the length is taken from the table.
     */
    private static int keyOffset = 70;
    /**
     * Mixed into every character in xorDecode; only its low 16 bits survive the final cast to
     * char.
     */
    private static long xorKey = -2518498369395969561L;
    /**
     * Added to firstChar in decodeString to form the first output character.
     */
    private static int charBase = 608461558;
    /**
     * Added to tableIndex in decodeString so callers can pass large negative indices that land
     * inside the table.
     */
    private static int positionBase = 750740119;

    /**
     * Fallback table for decodeString, indexed the same way as byteKeyTable.
     */
    private static short[] shortKeyTable;

    /**
     * Written by operation 1 and read by operation 0, hasData and toJson.
     */
    private String bundleId;

    /**
     * Identifier built from an integer argument in operation 3; toJson writes its integer value
     * only when bundleId is also set.
     */
    private Identifier session;

    private String clickUrl;

    private String sessionToken;

    /**
     * Ordered, duplicate-free list of non-empty tags, filled only through addTag and addTags.
     */
    private final List<String> tags = new ArrayList<>();

    // Rolling counters; for some parities the methods deliberately throw.
    private static int opIndex;
    /**
     * Both counters stay within 0 to 127 because every update stores a non-negative sum modulo
     * 128.
     */
    private static int opIndexAlt = 1;

    /**
     * Separate string fields written with JSONObject.put and serialized as one string under the
     * extras key in toJson.
     */
    private final JSONObject extras = new JSONObject();

    @Override
    public final Object invoke(String functionName, List<Object> args, CallContext context) {
        // Operation code chosen by the first switch; -1 means no name matched and leads to a null
        // result.
        int operation;
        // Hash codes narrow the name quickly, and each case still compares the full string, so two
        // names sharing a hash code cannot select the wrong operation.
        switch (functionName.hashCode()) {
            case -2118395364: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int tableIndex = -750740118 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // The decoded constant is interned and compared with equals, so a name with this
                // hash code but other text falls to -1.
                if (functionName.equals(decodeString(tableIndex, mask,
                        (short) (1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        Color.blue(0) - 608461455, ImageFormat.getBitsPerPixel(0) - 54).intern())) {
                    // Advances the shared counter before picking the operation; the operation
                    // chosen here depends on the counter's parity.
                    int opIndex0 = opIndexAlt + 3;
                    opIndex = opIndex0 % 128;
                    if (opIndex0 % 2 != 0) {
                        operation = 1;
                        break;
                    }
                    operation = 0;
                    break;
                }
                // A hash-code collision with a different name ends here and produces a null
                // result.
                operation = -1;
                break;
            }
            case -1836320845:
                // Names checked with xorDecode follow the same pattern as the decodeString cases:
                // confirm the text, then set a fixed operation.
                if (functionName.equals(xorDecode("",
                        (android.os.Process.myPid() >> 22) + 29243).intern())) {
                    operation = 9;
                    break;
                }
                operation = -1;
                break;
            case -1700761801:
                if (functionName.equals(xorDecode("",
                        KeyEvent.getDeadChar(0, 0) + 45737).intern())) {
                    operation = 4;
                    break;
                }
                operation = -1;
                break;
            case -1409157227:
                if (functionName.equals(xorDecode("",
                        KeyEvent.normalizeMetaState(0) + 21817).intern())) {
                    int opIndex0 = opIndexAlt + 85;
                    opIndex = opIndex0 % 128;
                    // Codes above 21 that can be produced here have no branch in the second
                    // switch, so they hit its default and return null.
                    operation = opIndex0 % 2 != 0 ? 94 : 8;
                    break;
                }
                operation = -1;
                break;
            case -1296571754: {
                int tableIndex = -750740008 - TextUtils.lastIndexOf("", '0', 0);
                byte mask = (byte) Color.green(0);
                short delta = (short) (TextUtils.indexOf("", '0') + 76);
                float complexToFloat = TypedValue.complexToFloat(0);
                // Inverted test: a mismatch sets -1 and breaks early, and the match path below
                // updates the counter and sets operation 16.
                if (!functionName.equals(decodeString(tableIndex, mask, delta,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 608461443,
                        -53 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    operation = -1;
                    break;
                }
                int opIndex0 = opIndexAlt + 81;
                opIndex = opIndex0 % 128;
                int i = opIndex0 % 2;
                operation = 16;
                break;
            }
            case -1247838300:
                if (functionName.equals(xorDecode("",
                        3011 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    int opIndex0 = opIndexAlt + 37;
                    opIndex = opIndex0 % 128;
                    int i = opIndex0 % 2;
                    operation = 19;
                    break;
                }
                operation = -1;
                break;
            case -1207642840: {
                int tableIndex = -750740105 - (KeyEvent.getMaxKeyCode() >> 16);
                byte mask = (byte) KeyEvent.normalizeMetaState(0);
                short delta = (short) (73 - TextUtils.getOffsetBefore("", 0));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (functionName.equals(decodeString(tableIndex, mask, delta,
                        -608461442 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        -55 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    operation = 1;
                    break;
                }
                operation = -1;
                break;
            }
            case -1091371232:
                if (functionName.equals(xorDecode("",
                        KeyEvent.keyCodeFromString("") + 53987).intern())) {
                    int opIndex0 = opIndexAlt + 19;
                    opIndex = opIndex0 % 128;
                    operation = opIndex0 % 2 != 0 ? 75 : 10;
                    break;
                }
                operation = -1;
                break;
            case -869156349: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (functionName.equals(xorDecode("",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 44938).intern())) {
                    int opIndex0 = opIndexAlt + 115;
                    opIndex = opIndex0 % 128;
                    int i = opIndex0 % 2;
                    operation = 21;
                    break;
                }
                operation = -1;
                break;
            }
            case -772930430:
                // Each decodeString argument combines a constant with the result of a platform
                // call, and the sum forms the table index, mask, delta, first character and length
                // offset.
                if (functionName.equals(decodeString(TextUtils.indexOf("", "", 0) - 750740091,
                        (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 69),
                        -608461443 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        -51 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    operation = 3;
                    break;
                }
                operation = -1;
                break;
            case -407028174: {
                int tableIndex = ExpandableListView.getPackedPositionChild(0L) - 750740052;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long uptimeMillis = SystemClock.uptimeMillis();
                if (functionName.equals(decodeString(tableIndex,
                        (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        (short) (34 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        View.MeasureSpec.getMode(0) - 608461455, -6 - AndroidCharacter.getMirror('0')).intern())) {
                    operation = 13;
                    break;
                }
                operation = -1;
                break;
            }
            case -356418934: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (functionName.equals(decodeString(-750740022 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (byte) View.MeasureSpec.getMode(0), (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 26),
                        ImageFormat.getBitsPerPixel(0) - 608461454, View.resolveSizeAndState(0, 0, 0) - 53).intern())) {
                    operation = 15;
                    break;
                }
                operation = -1;
                break;
            }
            case -140869031:
                if (functionName.equals(decodeString((android.os.Process.myPid() >> 22) - 750739991,
                        (byte) (ViewConfiguration.getTapTimeout() >> 16),
                        (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 118),
                        -608461455 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (KeyEvent.getMaxKeyCode() >> 16) - 52).intern())) {
                    operation = 17;
                    break;
                }
                operation = -1;
                break;
            case 205499235: {
                int tableIndex = Color.red(0) - 750740073;
                long uptimeMillis = SystemClock.uptimeMillis();
                long uptimeMillis1 = SystemClock.uptimeMillis();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Inverted test like the one above; on a match, operation 12 stores the extra
                // bundle id.
                if (!functionName.equals(decodeString(tableIndex,
                        (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        (short) ((uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 116),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 608461444,
                        -49 - Color.argb(0, 0, 0, 0)).intern())) {
                    operation = -1;
                    break;
                }
                operation = 12;
                break;
            }
            case 236043435:
                if (functionName.equals(xorDecode("", Color.red(0) + 9349).intern())) {
                    operation = 5;
                    break;
                }
                operation = -1;
                break;
            case 770797430:
                if (functionName.equals(xorDecode("",
                        32050 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    operation = 2;
                    break;
                }
                operation = -1;
                break;
            case 779164621:
                if (functionName.equals(xorDecode("",
                        56311 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    operation = 18;
                    break;
                }
                operation = -1;
                break;
            case 1308044955:
                if (functionName.equals(xorDecode("",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22769).intern())) {
                    int opIndex0 = opIndexAlt + 79;
                    opIndex = opIndex0 % 128;
                    operation = opIndex0 % 2 != 0 ? 41 : 7;
                    break;
                }
                operation = -1;
                break;
            case 1396624783: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (functionName.equals(xorDecode("",
                        13397 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                    int opIndex0 = opIndex + 13;
                    opIndexAlt = opIndex0 % 128;
                    operation = opIndex0 % 2 == 0 ? 114 : 6;
                    break;
                }
                operation = -1;
                break;
            }
            case 1924460979: {
                int tableIndex = TextUtils.getCapsMode("", 0, 0) - 750739974;
                byte mask = (byte) (-16777216 - Color.rgb(0, 0, 0));
                short delta = (short) (TextUtils.indexOf("", '0', 0) - 4);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (functionName.equals(decodeString(tableIndex, mask, delta,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 608461454,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) - 53).intern())) {
                    operation = 20;
                    break;
                }
                operation = -1;
                break;
            }
            case 1964255575:
                if (functionName.equals(xorDecode("",
                        52879 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    int opIndex0 = opIndexAlt + 105;
                    opIndex = opIndex0 % 128;
                    operation = opIndex0 % 2 != 0 ? 33 : 11;
                    break;
                }
                operation = -1;
                break;
            case 2056496294:
                if (functionName.equals(decodeString(TextUtils.lastIndexOf("", '0', 0) - 750740037,
                        (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (short) (-62 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) - 608461443, -54 - View.MeasureSpec.getMode(0))
                        .intern())) {
                    operation = 14;
                    break;
                }
                operation = -1;
                break;
            // Any hash code not listed means the name is unknown, so no operation runs.
            default:
                operation = -1;
                break;
        }
        // Stays null for every setter and for the default branch, so setters return null to the
        // script.
        Object result = null;
        // Getters return directly; setters break out and fall to the final return of null.
        switch (operation) {
            case 0:
                result = this.getBundleId();
                break;
            case 1:
                // Operation 1 takes the first argument as a String and replaces the stored bundle
                // id.
                this.setBundleId(this.getArgument(args, 0, String.class));
                break;
            case 2:
                // With no session set, result is still null and that null is returned.
                if (this.getSession() != null) {
                    int opIndex0 = opIndexAlt + 109;
                    opIndex = opIndex0 % 128;
                    if (opIndex0 % 2 != 0) {
                        Integer value = this.getSession().getValue();
                        int trap = 59 / 0;
                        return value;
                    }
                    result = this.getSession().getValue();
                }
                return result;
            case 3:
                // Converts the first argument to an int and wraps it with Identifier.fromValue
                // before storing it.
                this.setSession(Identifier.fromValue(this.getArgument(args, 0, Integer.class).intValue()));
                break;
            case 4:
                return this.getClickUrl();
            case 5:
                this.setClickUrl(this.getArgument(args, 0, String.class));
                break;
            case 6:
                return this.getSessionToken();
            case 7:
                this.setSessionToken(this.getArgument(args, 0, String.class));
                break;
            case 8:
                // Returns the internal tag list itself, so changes the caller makes to it change
                // this object's tags.
                return this.getTags();
            case 9:
                this.addTag(this.getArgument(args, 0, String.class));
                break;
            case 10:
                // The first argument is taken as a raw List; each element goes through addTag and
                // is filtered the same way.
                this.addTags(this.getArgument(args, 0, List.class));
                break;
            case 11:
                // Operations 11 to 18 read or write the extras object rather than the plain fields
                // of the same kind.
                return this.getExtraBundleId();
            case 12:
                this.putExtraBundleId(this.getArgument(args, 0, String.class));
                break;
            case 13:
                return this.getExtraClickUrl();
            case 14:
                this.putExtraClickUrl(this.getArgument(args, 0, String.class));
                break;
            case 15:
                return this.getExtraSessionToken();
            case 16:
                this.putExtraSessionToken(this.getArgument(args, 0, String.class));
                break;
            case 17:
                return this.getExtraTags();
            case 18:
                this.putExtraTags(this.getArgument(args, 0, String.class));
                break;
            case 19:
                return this.getExtras();
            case 20:
                // Returns a Boolean telling whether any plain field holds data.
                return this.hasData();
            case 21:
                // Builds a new JSONObject on each call, so edits to the returned object do not
                // affect this instance.
                return this.toJson();
            default:
                break;
        }
        // Reached by setters, unmatched names and the unknown operation codes, which all return
        // null.
        return result;
    }

    /**
     * Returns the stored bundle id, which is null until operation 1 sets it.
     */
    private String getBundleId() {
        int opIndex0 = opIndex + 75;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        String str = this.bundleId;
        int opIndex1 = opIndexAlt + 123;
        opIndex = opIndex1 % 128;
        int i2 = opIndex1 % 2;
        return str;
    }

    /**
     * Stores the value as given; null or empty strings are accepted here, and hasData treats them
     * as absent.
     */
    private void setBundleId(String bundleId) {
        int opIndex0 = opIndex + 113;
        opIndexAlt = opIndex0 % 128;
        this.bundleId = bundleId;
        if (opIndex0 % 2 == 0) {
            int trap = 0 / 0;
        }
        int opIndex1 = opIndex + 81;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            ((ScriptBridge) null).superHashCode();
        }
    }

    /**
     * Returns the stored identifier, which may be null; operation 2 checks for null before reading
     * its value.
     */
    private Identifier getSession() {
        int opIndex0 = opIndex + 119;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        Identifier identifier = this.session;
        int opIndex1 = opIndexAlt + 41;
        opIndex = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            return identifier;
        }
        ((ScriptBridge) null).superHashCode();
        return identifier;
    }

    /**
     * Replaces the session identifier; toJson writes the session only when a bundle id is also
     * present.
     */
    private void setSession(Identifier identifier) {
        int opIndex0 = opIndexAlt + 33;
        opIndex = opIndex0 % 128;
        int i = opIndex0 % 2;
        this.session = identifier;
        int opIndex1 = opIndex + 5;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            int trap = 44 / 0;
        }
    }

    /**
     * Returns the click URL last set by operation 5, or null.
     */
    private String getClickUrl() {
        int opIndex0 = opIndexAlt + 71;
        opIndex = opIndex0 % 128;
        String str = this.clickUrl;
        if (opIndex0 % 2 != 0) {
            ((ScriptBridge) null).superHashCode();
        }
        int opIndex1 = opIndex + 53;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            int trap = 44 / 0;
        }
        return str;
    }

    /**
     * Stores the click URL unchanged; toJson skips it when it is null.
     */
    private void setClickUrl(String clickUrl) {
        int opIndex0 = opIndex + 21;
        opIndexAlt = opIndex0 % 128;
        boolean even = opIndex0 % 2 == 0;
        this.clickUrl = clickUrl;
        if (even) {
            ((ScriptBridge) null).superHashCode();
        }
        int opIndex1 = opIndex + 89;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 != 0) {
            return;
        }
        ((ScriptBridge) null).superHashCode();
    }

    /**
     * Returns the session token last set by operation 7, or null.
     */
    private String getSessionToken() {
        int opIndex0 = opIndex + 91;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        String str = this.sessionToken;
        int opIndex1 = opIndexAlt + 37;
        opIndex = opIndex1 % 128;
        int i2 = opIndex1 % 2;
        return str;
    }

    /**
     * Stores the token unchanged; toJson and hasData read it later.
     */
    private void setSessionToken(String sessionToken) {
        int opIndex0 = opIndex + 85;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        this.sessionToken = sessionToken;
        int opIndex1 = opIndexAlt + 47;
        opIndex = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            return;
        }
        ((ScriptBridge) null).superHashCode();
    }

    /**
     * Both branches pick the same internal list, so the result is the same whatever the counter's
     * parity.
     */
    private List<String> getTags() {
        List<String> list;
        int opIndex0 = opIndex + 31;
        opIndexAlt = opIndex0 % 128;
        if (opIndex0 % 2 != 0) {
            list = this.tags;
        } else {
            list = this.tags;
            ((ScriptBridge) null).superHashCode();
        }
        int opIndex1 = opIndex + 101;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 != 0) {
            return list;
        }
        int trap = 10 / 0;
        return list;
    }

    /**
     * Adds a tag only when it is non-empty and not already in the list, keeping the order of first
     * arrival; for example, adding "a", "b", "a" leaves ["a", "b"].
     */
    private void addTag(String tag) {
        int opIndex0 = opIndexAlt + 113;
        opIndex = opIndex0 % 128;
        int i = opIndex0 % 2;
        // TextUtils.isEmpty is true for both null and zero-length strings, so neither is ever
        // stored.
        if (!TextUtils.isEmpty(tag)) {
            int opIndex1 = opIndex + 59;
            opIndexAlt = opIndex1 % 128;
            if (opIndex1 % 2 == 0) {
                boolean contains = this.tags.contains(tag);
                ((ScriptBridge) null).superHashCode();
                if (contains) {
                    return;
                }
            } else if (this.tags.contains(tag)) {
                return;
            }
            // Reached only when the tag is absent, which keeps the list free of duplicates.
            this.tags.add(tag);
        }
    }

    /**
     * Feeds each element to addTag in iteration order, so empty and repeated entries are dropped
     * one by one.
     */
    private void addTags(List<String> list) {
        int opIndex0 = opIndex + 25;
        opIndexAlt = opIndex0 % 128;
        Iterator<String> it = list.iterator();
        if (opIndex0 % 2 == 0) {
            ((ScriptBridge) null).superHashCode();
        }
        // The counter advances once per element, so a list of n items moves opIndex n times.
        while (it.hasNext()) {
            int opIndex1 = opIndexAlt + 25;
            opIndex = opIndex1 % 128;
            addTag(it.next());
            if (opIndex1 % 2 != 0) {
                ((ScriptBridge) null).superHashCode();
            }
        }
    }

    /**
     * optString returns an empty string rather than null when the bundle id key is missing from
     * extras.
     */
    private String getExtraBundleId() {
        int opIndex0 = opIndex + 57;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        String optString = this.extras.optString(JsonKeys.BUNDLE_ID);
        int opIndex1 = opIndex + 39;
        opIndexAlt = opIndex1 % 128;
        int i2 = opIndex1 % 2;
        return optString;
    }

    /**
     * Writes into extras, not into the bundleId field, so getBundleId and toJson's top-level
     * bundle id are not affected.
     */
    private void putExtraBundleId(String bundleId) {
        int opIndex0 = opIndexAlt + 5;
        opIndex = opIndex0 % 128;
        boolean odd = opIndex0 % 2 != 0;
        try {
            // On Android's JSONObject, putting a null value removes the key, so passing null
            // clears this extra.
            this.extras.put(JsonKeys.BUNDLE_ID, bundleId);
        } catch (JSONException e) {
            // A JSONException leaves extras unchanged and ends the call quietly.
            return;
        }
        if (odd) {
            ((ScriptBridge) null).superHashCode();
        }
    }

    /**
     * Both branches read the same key, so the value returned does not depend on the counter.
     */
    private String getExtraClickUrl() {
        String str;
        int opIndex0 = opIndexAlt + 125;
        opIndex = opIndex0 % 128;
        if (opIndex0 % 2 == 0) {
            str = this.extras.optString(JsonKeys.CLICK_URL);
        } else {
            str = this.extras.optString(JsonKeys.CLICK_URL);
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * Stores the click URL under the same key name used at the top level of toJson, but inside
     * extras.
     */
    private void putExtraClickUrl(String clickUrl) {
        int opIndex0 = opIndexAlt + 9;
        opIndex = opIndex0 % 128;
        int i = opIndex0 % 2;
        try {
            this.extras.put(JsonKeys.CLICK_URL, clickUrl);
        } catch (JSONException e) {
            return;
        }
        int opIndex1 = opIndexAlt + 33;
        opIndex = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Declared as Object but always returns the String from optString, empty when the key is
     * absent.
     */
    private Object getExtraSessionToken() {
        int opIndex0 = opIndex + 55;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        String optString = this.extras.optString(JsonKeys.SESSION_TOKEN);
        int opIndex1 = opIndex + 97;
        opIndexAlt = opIndex1 % 128;
        int i2 = opIndex1 % 2;
        return optString;
    }

    /**
     * Same pattern as the other extra setters: put the value, swallow a JSONException, then
     * advance the counter.
     */
    private void putExtraSessionToken(String sessionToken) {
        int opIndex0 = opIndex + 67;
        opIndexAlt = opIndex0 % 128;
        int i = opIndex0 % 2;
        try {
            this.extras.put(JsonKeys.SESSION_TOKEN, sessionToken);
        } catch (JSONException e) {
            return;
        }
        int opIndex1 = opIndex + 75;
        opIndexAlt = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            ((ScriptBridge) null).superHashCode();
        }
    }

    /**
     * Reads the tags extra as a single string; it is separate from the tag list that addTag fills.
     */
    private String getExtraTags() {
        String str;
        int opIndex0 = opIndex + 125;
        opIndexAlt = opIndex0 % 128;
        if (opIndex0 % 2 != 0) {
            str = this.extras.optString(JsonKeys.TAGS);
        } else {
            str = this.extras.optString(JsonKeys.TAGS);
            ((ScriptBridge) null).superHashCode();
        }
        int opIndex1 = opIndexAlt + 99;
        opIndex = opIndex1 % 128;
        if (opIndex1 % 2 == 0) {
            return str;
        }
        int length = ((Object[]) null).length;
        return str;
    }

    /**
     * Stores one string for tags inside extras, unlike addTag, which appends to the list.
     */
    private void putExtraTags(String tags) {
        int opIndex0 = opIndexAlt + 3;
        opIndex = opIndex0 % 128;
        int i = opIndex0 % 2;
        try {
            this.extras.put(JsonKeys.TAGS, tags);
        } catch (JSONException e) {
            return;
        }
        int opIndex1 = opIndex + 109;
        opIndexAlt = opIndex1 % 128;
        int i2 = opIndex1 % 2;
    }

    /**
     * Returns the live extras object, so the caller's changes show up in later getters and in
     * toJson.
     */
    private JSONObject getExtras() {
        JSONObject jSONObject;
        int opIndex0 = opIndexAlt + 77;
        opIndex = opIndex0 % 128;
        if (opIndex0 % 2 == 0) {
            jSONObject = this.extras;
        } else {
            jSONObject = this.extras;
            int trap = 13 / 0;
        }
        return jSONObject;
    }

    /**
     * Returns true when at least one of bundleId, clickUrl and sessionToken is non-empty, or the
     * tag list has entries; the session and extras are not checked.
     */
    private Object hasData() {
        int opIndex0 = opIndexAlt + 47;
        opIndex = opIndex0 % 128;
        boolean hasBundleId;
        if (opIndex0 % 2 != 0) {
            hasBundleId = !TextUtils.isEmpty(this.bundleId);
            int length = ((Object[]) null).length;
        } else {
            hasBundleId = !TextUtils.isEmpty(this.bundleId);
        }
        // All four checks must show no data to return false; for example, an object with only one
        // tag returns true.
        if (!hasBundleId && TextUtils.isEmpty(this.clickUrl) && TextUtils.isEmpty(this.sessionToken)
                && this.tags.size() <= 0) {
            return false;
        }
        int opIndex1 = opIndexAlt + 5;
        opIndex = opIndex1 % 128;
        int i = opIndex1 % 2;
        return true;
    }

    /**
     * Builds a fresh snapshot; keys with null values are left out, because putOpt does nothing
     * when the value is null.
     */
    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // The bundle id and session are written as a pair, so one without the other leaves
            // both out of the output.
            if (this.bundleId != null && this.session != null) {
                int opIndex0 = opIndex + 67;
                opIndexAlt = opIndex0 % 128;
                int i = opIndex0 % 2;
                jSONObject.putOpt(JsonKeys.BUNDLE_ID, this.bundleId);
                // Calls getValue on the identifier directly; the null check just above protects
                // this line.
                jSONObject.putOpt(JsonKeys.SESSION, this.session.getValue());
                int opIndex1 = opIndexAlt + 3;
                opIndex = opIndex1 % 128;
                int i2 = opIndex1 % 2;
            }
            // These two keys appear only when their fields are non-null, due to putOpt.
            jSONObject.putOpt(JsonKeys.CLICK_URL, this.clickUrl);
            jSONObject.putOpt(JsonKeys.SESSION_TOKEN, this.sessionToken);
            if (this.tags.size() > 0) {
                // Tags are copied into a new JSONArray only when the list is not empty, so an
                // empty list adds no key.
                jSONObject.putOpt(JsonKeys.TAGS, new JSONArray(this.tags));
            }
            if (this.extras.length() > 0) {
                // Extras are stored as their JSON text rather than as a nested object, and only
                // when at least one extra exists.
                jSONObject.putOpt(JsonKeys.EXTRAS, this.extras.toString());
            }
        } catch (JSONException e) {
            // On a JSONException the keys written so far are kept and the partial object is
            // returned.
            return jSONObject;
        }
        int opIndex2 = opIndexAlt + 9;
        opIndex = opIndex2 % 128;
        int i3 = opIndex2 % 2;
        return jSONObject;
    }

    // Decodes an obfuscated string constant from the key tables.
    private static String decodeString(int tableIndex, byte mask, short delta, int firstChar, int lengthDelta) {
        // Rebuilds a string from the key table: each character after the first is the previous one
        // plus (table entry + delta) XOR mask, with entries read from a high index downward.
        String decoded;
        // The working variables are static fields of ShortDecodeState, so the lock stops
        // concurrent calls from mixing their state.
        synchronized (ShortDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = keyOffset;
            // The length is the sum of two numbers; for example, with keyOffset 70, a lengthDelta
            // of -53 gives 17 characters.
            int length = lengthDelta + offset;
            // A sum of exactly -1 signals that the length is stored in the table at positionBase +
            // tableIndex.
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] bytes = byteKeyTable;
                if (bytes != null) {
                    // The table entry plus keyOffset is cast to byte, so the length read this way
                    // wraps within -128 to 127.
                    length = (byte) (bytes[positionBase + tableIndex] + offset);
                } else {
                    length = (short) (shortKeyTable[positionBase + tableIndex] + offset);
                }
            }
            // A zero or negative length produces an empty string and skips the table entirely.
            if (length > 0) {
                // Starts at the far end of this string's entries and moves one step past the
                // length entry when the length came from the table.
                ShortDecodeState.position = tableIndex + length - 2 + positionBase + (lengthFromTable ? 1 : 0);
                ShortDecodeState.mask = mask;
                // The first character needs no table entry; it comes straight from firstChar plus
                // charBase.
                ShortDecodeState.current = (char) (firstChar + charBase);
                builder.append(ShortDecodeState.current);
                ShortDecodeState.previous = ShortDecodeState.current;
                ShortDecodeState.step = 1;
                // Adds length - 1 more characters, each built on the one before, so one wrong
                // entry changes every later character.
                while (ShortDecodeState.step < length) {
                    byte[] bytes = byteKeyTable;
                    if (bytes != null) {
                        // Post-decrement reads the entry and then steps toward lower indices for
                        // the next character.
                        byte value = bytes[ShortDecodeState.position--];
                        ShortDecodeState.current = (char) (ShortDecodeState.previous
                                + ((byte) (value + delta) ^ ShortDecodeState.mask));
                    } else {
                        short value = shortKeyTable[ShortDecodeState.position--];
                        ShortDecodeState.current = (char) (ShortDecodeState.previous
                                + ((short) (value + delta) ^ ShortDecodeState.mask));
                    }
                    builder.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                    ShortDecodeState.step++;
                }
            }
            // Built inside the lock and then returned, so no later call can change it.
            decoded = builder.toString();
        }
        return decoded;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String xorDecode(String str, int key) {
        // The input characters are XORed in place of their positions and do not depend on earlier
        // output, unlike decodeString.
        char[] charArray = str != null ? str.toCharArray() : null;
        String decoded;
        // XorState holds the key and index as shared static fields, so the lock serializes
        // callers.
        synchronized (XorState.lock) {
            XorState.key = key;
            // The output has the same length as the input, one character out per character in.
            char[] cArr = new char[charArray.length];
            XorState.index = 0;
            while (XorState.index < charArray.length) {
                // Each character is XORed with its index times key and with xorKey; at index 0 the
                // product is 0, so only xorKey changes the first character.
                cArr[XorState.index] = (char) (int) (charArray[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            decoded = new String(cArr);
        }
        return decoded;
    }

    // Only called on a null reference to raise a NullPointerException.
    private int superHashCode() {
        // Calls Object's hashCode through super, bypassing any override in BaseFunctions'
        // hierarchy above Object only if none exists there.
        return super.hashCode();
    }
}
