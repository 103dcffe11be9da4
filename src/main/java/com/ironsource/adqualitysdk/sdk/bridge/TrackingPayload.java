/*
 * Holds tracking data for a script bridge. The data is five insertion-ordered, duplicate-free
 * lists of string keys, two optional Payload values and a JSONObject of single string fields. All
 * of it is reached through invoke, which maps an incoming method name to one private accessor or
 * mutator. Each invoke case pairs a precomputed String.hashCode value with an equals check against
 * a name rebuilt at call time by decodeName or decodeString, and an unmatched name makes invoke
 * return null. The list mutators funnel through addUniqueKey, the payload setters drop null, and
 * the string-field setters write into json, so toJsonObject can later fold everything non-empty
 * into one fresh JSONObject. Nearly every method also advances the static counters cursor and
 * nextCursor modulo 128, state shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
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
 * Implements Invocable so a caller holding only a method name and an argument list can reach every
 * operation. getArgument, which invoke uses to pull argument 0 with an expected type, is not
 * declared here and comes from a supertype.
 */
public class TrackingPayload extends BaseFunctions implements Invocable {

    /**
     * Shared by every instance and rewritten by nearly every method. Each update stores a sum
     * modulo 128, so starting from 1 the value stays within 0..127.
     */
    private static int cursor = 1;
    /**
     * Starts at 0 and is written mostly as cursor plus an odd constant; for example, cursor 1 plus
     * 33 gives 34.
     */
    private static int nextCursor;
    /**
     * Event keys in insertion order; addUniqueKey keeps out null, empty and repeated strings.
     * toJsonObject writes this list under JsonKeys.title.
     */
    private final List<String> eventKeys = new ArrayList<>();
    /**
     * Click keys with the same uniqueness rule; toJsonObject writes them under JsonKeys.token, and
     * a non-empty list makes hasAnyKeys true.
     */
    private final List<String> clickKeys = new ArrayList<>();
    /**
     * Impression keys, written by toJsonObject under JsonKeys.type; hasAnyKeys does not consult
     * this list.
     */
    private final List<String> impressionKeys = new ArrayList<>();
    /**
     * Error keys, written by toJsonObject under JsonKeys.name; like impression keys, they do not
     * affect hasAnyKeys.
     */
    private final List<String> errorKeys = new ArrayList<>();
    /**
     * Flag keys, written by toJsonObject under JsonKeys.url; a non-empty list makes hasAnyKeys
     * true.
     */
    private final List<String> flagKeys = new ArrayList<>();
    /**
     * Holds the title, url, token, name, type and id strings written by the matching setters.
     * setJsonObject replaces it wholesale, and toJsonObject emits its string form under
     * JsonKeys.json.
     */
    private JSONObject json = new JSONObject();
    /**
     * Null until setPrimaryPayload receives a non-null value; later nulls are ignored, so once set
     * it cannot be cleared through invoke.
     */
    private Payload primaryPayload;
    /**
     * Same rule as primaryPayload, managed by setSecondaryPayload; getSecondaryPayload returns it
     * as it stands, null included.
     */
    private Payload secondaryPayload;

    // Dispatches a call by the hash of its encoded method name.
    @Override
    public final Object invoke(String methodName, List<Object> arguments, CallContext context) {
        // Switching on the hash first narrows the candidates to a single case. The equals check
        // inside that case then rejects any other string that happens to share the hash.
        int hashCode = methodName.hashCode();
        // Read only in the -259609707 case, where it serves as the result of the match test when
        // the names are equal.
        int fallback = 8;
        // Starts at 1, so a case that leaves the labelled block without assigning a target, as the
        // -887729623 case does, dispatches to getClickKeys.
        int target = 1;
        // A successful match leaves through break resolved and skips the assignment of -1 at the
        // end. A plain break out of the switch falls through to that assignment.
        resolved: {
            switch (hashCode) {
                case -1836320845:
                    // The ternary yields 0 on a match, so the != 1 test holds exactly when the
                    // names are equal, and the target becomes 7, addEventKey.
                    if ((methodName.equals(decodeName(1770192599 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (byte) (18 - TextUtils.indexOf("", "", 0, 0)),
                            (short) (106 - TextUtils.lastIndexOf("", '0', 0)),
                            1075332241 - TextUtils.indexOf("", "", 0), -69 - TextUtils.getTrimmedLength("")).intern())
                            ? 0 : 1) != 1) {
                        target = 7;
                        break resolved;
                    }
                    break;
                case -1833890347:
                    {
                        int start = View.combineMeasuredStates(0, 0) + 1770192624;
                        byte xorKey = (byte) (-16 - TextUtils.getTrimmedLength(""));
                        short shift = (short) (-26 - Color.argb(0, 0, 0, 0));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // On a mismatch target is reset to 0, which the following test turns into
                        // a plain break and so into -1. On a match target is still 1 and becomes
                        // 9, addClickKey.
                        if (!methodName.equals(decodeName(start, xorKey, shift,
                                1075332241 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                KeyEvent.getDeadChar(0, 0) - 69).intern())) {
                            target = 0;
                        }
                        if (target != 0) {
                            target = 9;
                            break resolved;
                        }
                        break;
                    }
                case -1803337567:
                    {
                        int start = android.os.Process.getGidForName("") + 1770192687;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        byte xorKey = (byte) (71
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        short shift = (short) ((ViewConfiguration.getTapTimeout() >> 16) - 45);
                        int firstChar = 1075332307 - AndroidCharacter.getMirror('0');
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // A match selects 27, setTypeValue.
                        if (methodName.equals(decodeName(start, xorKey, shift, firstChar,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 68).intern())) {
                            target = 27;
                            break resolved;
                        }
                        break;
                    }
                case -1712168770:
                    {
                        // Inverted form: a mismatch breaks to -1, while a match falls through to
                        // target 14, addErrorKeys.
                        if ((methodName.equals(decodeString("", true,
                                new int[]{}).intern()) ? 1 : 0) != 1) {
                            break;
                        }
                        // Advances the shared counter; with cursor 1 it sets nextCursor to 34, and
                        // the target chosen here stays 14 whatever the sum.
                        int next = cursor + 33;
                        nextCursor = next % 128;
                        int parity = next % 2;
                        target = 14;
                        break resolved;
                    }
                case -1409157227:
                    // A match selects 0, which returns the live event key list.
                    if (methodName.equals(decodeString("", false, new int[]{})
                            .intern())) {
                        target = 0;
                        break resolved;
                    }
                    break;
                case -1362450249:
                    {
                        int start = Color.green(0) + 1770192751;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // A match selects 33, hasAnyKeys.
                        if (methodName.equals(decodeName(start,
                                (byte) (-116 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                (short) (View.resolveSize(0, 0) + 55), 1075332248 - Color.red(0),
                                -16777285 - Color.rgb(0, 0, 0)).intern())) {
                            int next = nextCursor + 65;
                            cursor = next % 128;
                            int parity = next % 2;
                            target = 33;
                            break resolved;
                        }
                        break;
                    }
                case -1273813711:
                    // A match selects 23, setUrlValue.
                    if (methodName.equals(decodeString("", true,
                            new int[]{}).intern())) {
                        target = 23;
                        break resolved;
                    }
                    break;
                case -1249364341:
                    // A match selects 31, getIdValue.
                    if (methodName.equals(decodeString("", false, new int[]{}).intern())) {
                        int next = cursor + 25;
                        nextCursor = next % 128;
                        int parity = next % 2;
                        target = 31;
                        break resolved;
                    }
                    break;
                case -1245993915:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int start = 1770192654 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        byte xorKey = (byte) (112 - TextUtils.indexOf("", '0', 0, 0));
                        short shift = (short) (-7 - KeyEvent.getDeadChar(0, 0));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // A match selects 22, getTokenValue.
                        if (methodName.equals(decodeName(start, xorKey, shift,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1075332248,
                                TextUtils.indexOf("", '0') - 68).intern())) {
                            target = 22;
                            break resolved;
                        }
                        break;
                    }
                case -1190960472:
                    {
                        int start = (ViewConfiguration.getPressedStateDuration() >> 16) + 1770192724;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // Same reset pattern as the -1833890347 case: a mismatch sets target to 0
                        // and exits to -1, and a match picks 29, getJsonObject.
                        if (!methodName.equals(decodeName(start,
                                (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 47), (short) (TextUtils.getTrimmedLength("") + 105),
                                1075332246 - android.os.Process.getGidForName(""),
                                -69 - TextUtils.getOffsetAfter("", 0)).intern())) {
                            target = 0;
                        }
                        if (target != 0) {
                            target = 29;
                            break resolved;
                        }
                        break;
                    }
                case -1099149698:
                    {
                        int start = 1770192577 - View.getDefaultSize(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        // Equal names map to 36 and unequal names to 88, so only a match reaches
                        // target 6, the primary payload's JSON.
                        if ((methodName.equals(decodeName(start, (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 103),
                                (short) (99 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                1075332247 - (ViewConfiguration.getScrollBarSize() >> 8), Color.green(0) - 69).intern())
                                ? 36 : 88) != 36) {
                            break;
                        }
                        target = 6;
                        break resolved;
                    }
                case -1091371232:
                    {
                        int start = 1770192611 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // On a match the parity of nextCursor + 23 picks the target: even gives 9
                        // (addClickKey), odd gives 8 (addEventKeys). With nextCursor 10 the sum is
                        // 33, which is odd, so the target is 8.
                        if (methodName.equals(decodeName(start,
                                (byte) (58 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                (short) (Gravity.getAbsoluteGravity(0, 0) - 35),
                                View.combineMeasuredStates(0, 0) + 1075332241, -69 - View.MeasureSpec.getSize(0))
                                .intern())) {
                            int next = nextCursor + 23;
                            cursor = next % 128;
                            if (next % 2 == 0) {
                                target = 9;
                                break resolved;
                            }
                            target = 8;
                            break resolved;
                        }
                        break;
                    }
                case -1016025794:
                    // Here the counter parity also matters: a match reaches 10, addClickKeys, only
                    // when cursor + 119 is even.
                    if (methodName.equals(decodeString("", true, new int[]{})
                            .intern())) {
                        int next = cursor + 119;
                        nextCursor = next % 128;
                        if (next % 2 != 0) {
                            target = 40;
                            break resolved;
                        }
                        target = 10;
                        break resolved;
                    }
                    break;
                case -924327250:
                    if (methodName.equals(decodeString("", false,
                            new int[]{}).intern())) {
                        int next = cursor + 35;
                        nextCursor = next % 128;
                        int parity = next % 2;
                        target = 12;
                        break resolved;
                    }
                    break;
                case -905814529:
                    // A match selects 32, setIdValue.
                    if ((methodName.equals(decodeName(TextUtils.indexOf("", '0') + 1770192746,
                            (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 83),
                            (short) (Color.green(0) - 92), View.resolveSizeAndState(0, 0, 0) + 1075332259,
                            ExpandableListView.getPackedPositionType(0L) - 69).intern()) ? 1 : 0) != 1) {
                        break;
                    }
                    target = 32;
                    break resolved;
                case -890333697:
                    // A match selects 5, the secondary payload's JSON.
                    if (methodName.equals(decodeString("",
                            false, new int[]{}).intern())) {
                        target = 5;
                        break resolved;
                    }
                    break;
                case -887729623:
                    // A match leaves the block with target still at its initial 1, so this name
                    // reaches getClickKeys.
                    if (methodName.equals(decodeString("", false, new int[]{})
                            .intern())) {
                        break resolved;
                    }
                    break;
                case -869156349:
                    {
                        int start = TextUtils.indexOf("", "", 0) + 1770192766;
                        byte xorKey = (byte) (Color.rgb(0, 0, 0) + 16777194);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // A match selects 34, toJsonObject.
                        if (methodName.equals(decodeName(start, xorKey,
                                (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 36),
                                1075332260 - TextUtils.indexOf("", "", 0, 0), View.combineMeasuredStates(0, 0) - 69)
                                .intern())) {
                            target = 34;
                            break resolved;
                        }
                        break;
                    }
                case -747967915:
                    // The ternary gives 0 on a match, so != 1 means the names are equal. An odd
                    // nextCursor + 89 then picks 13, addErrorKey; with nextCursor 0 the sum is 89,
                    // which is odd, so the target is 13.
                    if ((methodName.equals(decodeString("", false, new int[]{})
                            .intern()) ? 0 : 1) != 1) {
                        int next = nextCursor + 89;
                        cursor = next % 128;
                        if (next % 2 == 0) {
                            target = 73;
                            break resolved;
                        }
                        target = 13;
                        break resolved;
                    }
                    break;
                case -333660891:
                    if (methodName.equals(decodeString("", true,
                            new int[]{}).intern())) {
                        // After a match, an odd cursor + 119 gives 29 (getJsonObject) and an even
                        // one gives 24 (getUrlValue). For example, cursor 1 gives 120, which is
                        // even, so the target is 24.
                        int next = cursor + 119;
                        nextCursor = next % 128;
                        if (next % 2 != 0) {
                            target = 29;
                            break resolved;
                        }
                        target = 24;
                        break resolved;
                    }
                    break;
                case -259609707:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // A mismatch maps to 53 and a match to fallback (8), so only a match
                        // differs from 53 and reaches 28, getTypeValue.
                        if ((!methodName.equals(decodeName(1770192706
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (byte) (View.combineMeasuredStates(0, 0) + 106),
                                (short) (-114 - ExpandableListView.getPackedPositionGroup(0L)),
                                1075332247 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                -70 - TextUtils.indexOf("", '0')).intern()) ? 53 : fallback) != 53) {
                            target = 28;
                            break resolved;
                        }
                        break;
                    }
                case -140869031:
                    // A match selects 20, getTitleValue.
                    if (methodName.equals(decodeString("", false,
                            new int[]{}).intern())) {
                        target = 20;
                        break resolved;
                    }
                    break;
                case 20418827:
                    // A match selects 17, setSecondaryPayload.
                    if (methodName.equals(decodeString("",
                            true, new int[]{}).intern())) {
                        target = 17;
                        break resolved;
                    }
                    break;
                case 108267695:
                    // A match selects 25, setNameValue.
                    if (methodName.equals(decodeName(1770192670 - TextUtils.getCapsMode("", 0, 0),
                            (byte) (KeyEvent.getDeadChar(0, 0) - 28), (short) (KeyEvent.normalizeMetaState(0) + 59),
                            1075332258 - android.os.Process.getGidForName(""),
                            -69 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                        target = 25;
                        break resolved;
                    }
                    break;
                case 177098421:
                    // A match selects 15, addFlagKey.
                    if (methodName.equals(decodeString("", false, new int[]{})
                            .intern())) {
                        target = 15;
                        break resolved;
                    }
                    break;
                case 213978610:
                    // Equal names give 56 and unequal names give 49, so only a match reaches 18,
                    // setPrimaryPayload.
                    if ((methodName.equals(decodeString("",
                            true, new int[]{}).intern()) ? 56 : 49) != 49) {
                        target = 18;
                        break resolved;
                    }
                    break;
                case 779164621:
                    // A match selects 19, setTitleValue.
                    if (methodName.equals(decodeName(Color.rgb(0, 0, 0) + 1786969851,
                            (byte) (-48 - (ViewConfiguration.getTouchSlop() >> 8)),
                            (short) (42 - TextUtils.lastIndexOf("", '0')), 1075332259 - Color.blue(0),
                            TextUtils.lastIndexOf("", '0') - 68).intern())) {
                        target = 19;
                        break resolved;
                    }
                    break;
                case 801466981:
                    // A match selects 11, addImpressionKey.
                    if (methodName.equals(decodeString("", false,
                            new int[]{}).intern())) {
                        target = 11;
                        break resolved;
                    }
                    break;
                case 1195083870:
                    // A match selects 16, addFlagKeys.
                    if (methodName.equals(decodeString("", false,
                            new int[]{}).intern())) {
                        target = 16;
                        break resolved;
                    }
                    break;
                case 1323380041:
                    // A match selects 2, which returns the live flag key list.
                    if (methodName.equals(decodeString("", false, new int[]{})
                            .intern())) {
                        int next = cursor + 41;
                        nextCursor = next % 128;
                        int parity = next % 2;
                        target = 2;
                        break resolved;
                    }
                    break;
                case 1340011123:
                    // A match selects 3, which returns the live error key list.
                    if (methodName.equals(decodeName(1770192566 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 76),
                            (short) (-123 - ExpandableListView.getPackedPositionGroup(0L)),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1075332247,
                            KeyEvent.normalizeMetaState(0) - 69).intern())) {
                        int next = nextCursor + 55;
                        cursor = next % 128;
                        int parity = next % 2;
                        target = 3;
                        break resolved;
                    }
                    break;
                case 1345250484:
                    // A match yields 87, which differs from 73 and so selects 30, setJsonObject.
                    if ((methodName.equals(decodeString("",
                            false, new int[]{}).intern()) ? 87 : 73) != 73) {
                        target = 30;
                        break resolved;
                    }
                    break;
                case 1939710523:
                    // Passing null as the pattern makes decodeString skip its bit step; a match
                    // selects 26, getNameValue.
                    if (methodName.equals(decodeString(null, true, new int[]{}).intern())) {
                        target = 26;
                        break resolved;
                    }
                    break;
                case 2108820561:
                    // A match selects 21, setTokenValue.
                    if (methodName.equals(decodeString("", true,
                            new int[]{}).intern())) {
                        target = 21;
                        break resolved;
                    }
                    break;
                case 2109208793:
                    // A match selects 4, which returns the live impression key list.
                    if (methodName.equals(decodeString("", true,
                            new int[]{}).intern())) {
                        target = 4;
                        break resolved;
                    }
                    break;
                // An unknown hash leaves the switch, takes target -1 and ends in the null return.
                default:
                    break;
            }
            target = -1;
        }
        // Getters return their value directly. Mutators break to the shared null return at the
        // bottom, so invoke yields null for every void operation.
        switch (target) {
            case 0:
                // The internal list itself is returned, not a copy, so a caller that changes it
                // changes this payload and what toJsonObject later emits.
                return getEventKeys();
            case 1:
                return getClickKeys();
            case 2:
                return getFlagKeys();
            case 3:
                return getErrorKeys();
            case 4:
                return getImpressionKeys();
            case 5:
                // toJson is called on the stored payload directly, so setSecondaryPayload must
                // have stored a non-null value before this is requested.
                return getSecondaryPayload().toJson();
            case 6:
                // Same precondition as the secondary case: setPrimaryPayload needs to have stored
                // a non-null payload first.
                return getPrimaryPayload().toJson();
            case 7:
                // Argument 0 is fetched as a String; the single-key adders ignore null, empty and
                // already-present keys.
                addEventKey(getArgument(arguments, 0, String.class));
                break;
            case 8:
                // Raw List argument: its elements are handed to addUniqueKey as strings, so they
                // need to be String instances when iterated.
                addEventKeys(getArgument(arguments, 0, List.class));
                break;
            case 9:
                addClickKey(getArgument(arguments, 0, String.class));
                break;
            case 10:
                addClickKeys(getArgument(arguments, 0, List.class));
                break;
            case 11:
                addImpressionKey(getArgument(arguments, 0, String.class));
                break;
            case 12:
                addImpressionKeys(getArgument(arguments, 0, List.class));
                break;
            case 13:
                addErrorKey(getArgument(arguments, 0, String.class));
                break;
            case 14:
                addErrorKeys(getArgument(arguments, 0, List.class));
                break;
            case 15:
                addFlagKey(getArgument(arguments, 0, String.class));
                break;
            case 16:
                addFlagKeys(getArgument(arguments, 0, List.class));
                break;
            case 17:
                // The Integer argument passes through Payload.fromInt; a null result is dropped by
                // the setter, leaving the earlier payload in place.
                setSecondaryPayload(Payload.fromInt(getArgument(arguments, 0, Integer.class).intValue()));
                break;
            case 18:
                // Same flow as the secondary payload: fromInt converts the integer, and a null
                // result leaves the current primary payload unchanged.
                setPrimaryPayload(Payload.fromInt(getArgument(arguments, 0, Integer.class).intValue()));
                break;
            case 19:
                setTitleValue(getArgument(arguments, 0, String.class));
                break;
            case 20:
                return getTitleValue();
            case 21:
                setTokenValue(getArgument(arguments, 0, String.class));
                break;
            case 22:
                return getTokenValue();
            case 23:
                setUrlValue(getArgument(arguments, 0, String.class));
                break;
            case 24:
                return getUrlValue();
            case 25:
                setNameValue(getArgument(arguments, 0, String.class));
                break;
            case 26:
                return getNameValue();
            case 27:
                setTypeValue(getArgument(arguments, 0, String.class));
                break;
            case 28:
                return getTypeValue();
            case 29:
                return getJsonObject();
            case 30:
                // Replaces all string fields at once with whatever JsonUtils.copy returns for the
                // argument; later field getters read only from that object.
                setJsonObject(getArgument(arguments, 0, JSONObject.class));
                break;
            case 31:
                return getIdValue();
            case 32:
                setIdValue(getArgument(arguments, 0, String.class));
                break;
            case 33:
                // The boolean comes back boxed because hasAnyKeys is declared to return Object.
                return hasAnyKeys();
            case 34:
                return toJsonObject();
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the live event list; the counter steps around it do not change which list is
     * returned.
     */
    private List<String> getEventKeys() {
        int next = cursor + 5;
        nextCursor = next % 128;
        List<String> list;
        if ((next % 2 != 0 ? 39 : 77) != 39) {
            list = this.eventKeys;
        } else {
            list = this.eventKeys;
            try {
                ((TrackingPayload) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = nextCursor + 19;
        cursor = after % 128;
        int parity = after % 2;
        return list;
    }

    private List<String> getClickKeys() {
        int next = cursor + 63;
        int wrapped = next % 128;
        nextCursor = wrapped;
        List<String> list;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            list = this.clickKeys;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            list = this.clickKeys;
        }
        // Continues from the wrapped value rather than from cursor: with cursor 1, nextCursor
        // becomes 64 and then cursor becomes (64 + 103) mod 128 = 39.
        wrapped += 103;
        cursor = wrapped % 128;
        int parity = wrapped % 2;
        return list;
    }

    private List<String> getImpressionKeys() {
        // Both counter updates start from the same saved cursor, so the second overwrites the
        // first. With cursor 1, nextCursor ends at 94, not 24.
        int start = cursor;
        int next = start + 23;
        nextCursor = next % 128;
        int parity = next % 2;
        List<String> list = this.impressionKeys;
        int after = start + 93;
        nextCursor = after % 128;
        int afterParity = after % 2;
        return list;
    }

    private List<String> getErrorKeys() {
        int next = nextCursor + 11;
        // cursor takes (nextCursor + 11) mod 128, and nextCursor then adds 11 to that result; with
        // nextCursor 0 they end at 11 and 22.
        int wrapped = cursor = next % 128;
        int parity = next % 2;
        List<String> list = this.errorKeys;
        int after = wrapped + 11;
        nextCursor = after % 128;
        int afterParity = after % 2;
        return list;
    }

    private List<String> getFlagKeys() {
        int next = cursor + 81;
        int wrapped = next % 128;
        nextCursor = wrapped;
        int branch = next % 2 != 0 ? 87 : 43;
        int zero = 0;
        List<String> list;
        if (branch != 43) {
            list = this.flagKeys;
            try {
                int quotient = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            list = this.flagKeys;
        }
        // Chains from the first sum: cursor 1 gives nextCursor 82, and cursor then becomes (82 +
        // 49) mod 128 = 3.
        wrapped += 49;
        cursor = wrapped % 128;
        if ((wrapped % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((TrackingPayload) null).superHashCode();
                return list;
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * Returns the field as stored, which is null until setSecondaryPayload has accepted a payload.
     */
    private Payload getSecondaryPayload() {
        int next = nextCursor + 15;
        int wrapped = cursor = next % 128;
        int parity = next % 2;
        Payload payload = this.secondaryPayload;
        int after = wrapped + 57;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return payload;
            } catch (Throwable e) {
                throw e;
            }
        }
        return payload;
    }

    /**
     * Returns the field as stored; invoke calls toJson on it, so a null field fails there.
     */
    private Payload getPrimaryPayload() {
        int next = cursor + 13;
        nextCursor = next % 128;
        Payload payload;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            payload = this.primaryPayload;
            try {
                ((TrackingPayload) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            payload = this.primaryPayload;
        }
        int after = cursor + 121;
        nextCursor = after % 128;
        int parity = after % 2;
        return payload;
    }

    private void addEventKey(String key) {
        int next = nextCursor + 77;
        cursor = next % 128;
        int parity = next % 2;
        // Delegates the null, empty and duplicate checks to addUniqueKey, so calling this twice
        // with the same key stores it once.
        addUniqueKey(key, this.eventKeys);
        int after = cursor + 33;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 12 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addEventKeys(List<String> keys) {
        int next = cursor + 9;
        nextCursor = next % 128;
        if ((next % 2 != 0 ? 27 : 70) != 27) {
            // Both branches add the same keys; only the counter parity separates them.
            addAllUniqueKeys(keys, this.eventKeys);
        } else {
            addAllUniqueKeys(keys, this.eventKeys);
            try {
                int quotient = 41 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = nextCursor + 75;
        cursor = after % 128;
        int parity = after % 2;
    }

    private void addClickKey(String key) {
        int next = nextCursor + 51;
        cursor = next % 128;
        int parity = next % 2;
        // A key already present in clickKeys is left where it is, so the list keeps the order in
        // which keys were first seen.
        addUniqueKey(key, this.clickKeys);
        int after = nextCursor + 95;
        cursor = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 53 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addClickKeys(List<String> keys) {
        int next = nextCursor + 51;
        cursor = next % 128;
        int parity = next % 2;
        // Merges each element through addUniqueKey, so a null list adds nothing and repeats
        // collapse.
        addAllUniqueKeys(keys, this.clickKeys);
        int after = cursor + 37;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 57 : 39) != 39) {
            try {
                int quotient = 7 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addImpressionKey(String key) {
        int next = nextCursor + 111;
        cursor = next % 128;
        int parity = next % 2;
        // Same uniqueness rule as the other single-key adders, applied to impressionKeys.
        addUniqueKey(key, this.impressionKeys);
        int after = cursor + 45;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 38 : 33) != 33) {
            try {
                ((TrackingPayload) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addImpressionKeys(List<String> keys) {
        int next = nextCursor + 79;
        cursor = next % 128;
        if ((next % 2 == 0 ? 40 : 34) != 34) {
            // Either branch merges the same keys into impressionKeys; the order of the incoming
            // list is preserved for new entries.
            addAllUniqueKeys(keys, this.impressionKeys);
            try {
                ((TrackingPayload) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            addAllUniqueKeys(keys, this.impressionKeys);
        }
        int after = cursor + 71;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 8 : 69) != 69) {
            try {
                ((TrackingPayload) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addErrorKey(String key) {
        // Counter trace: with cursor 1, nextCursor becomes 62, and then cursor becomes (62 + 81)
        // mod 128 = 15.
        int next = cursor + 61;
        nextCursor = next % 128;
        int parity = next % 2;
        addUniqueKey(key, this.errorKeys);
        int after = nextCursor + 81;
        cursor = after % 128;
        int afterParity = after % 2;
    }

    private void addErrorKeys(List<String> keys) {
        int next = nextCursor + 115;
        cursor = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            // Each branch merges into errorKeys the same way; a null argument makes
            // addAllUniqueKeys do nothing.
            addAllUniqueKeys(keys, this.errorKeys);
        } else {
            addAllUniqueKeys(keys, this.errorKeys);
            try {
                ((TrackingPayload) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = cursor + 115;
        nextCursor = after % 128;
        int parity = after % 2;
    }

    private void addFlagKey(String flagKey) {
        int next = nextCursor + 39;
        cursor = next % 128;
        // Both branches append the flag key under the same rules; the parity test only decides
        // what follows the add.
        if ((next % 2 == 0 ? 78 : 55) != 78) {
            addUniqueKey(flagKey, this.flagKeys);
        } else {
            addUniqueKey(flagKey, this.flagKeys);
            try {
                int quotient = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void addFlagKeys(List<String> keys) {
        int next = nextCursor + 7;
        cursor = next % 128;
        int parity = next % 2;
        // Merges the incoming list into flagKeys, skipping null or empty strings and keys that are
        // already present.
        addAllUniqueKeys(keys, this.flagKeys);
        int after = nextCursor + 71;
        cursor = after % 128;
        int afterParity = after % 2;
    }

    private void setSecondaryPayload(Payload payload) {
        // A null payload skips both the store and the counter updates, so the previous secondary
        // payload survives.
        if ((payload != null ? 28 : 36) == 28) {
            int next = nextCursor + 23;
            int wrapped = cursor = next % 128;
            int parity = next % 2;
            this.secondaryPayload = payload;
            int after = wrapped + 17;
            nextCursor = after % 128;
            int afterParity = after % 2;
        }
    }

    private void setPrimaryPayload(Payload payload) {
        // start keeps the entry value of nextCursor, and both counter writes below are computed
        // from it.
        int start = nextCursor;
        int next = start + 67;
        cursor = next % 128;
        int parity = next % 2;
        int one = 1;
        if ((parity == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            // Each branch returns before the store when payload is null, so a null never replaces
            // a stored primary payload.
            if (payload == null) {
                return;
            }
        } else if ((payload != null ? 0 : one) != 0) {
            return;
        }
        // Computed from the saved start, not from the cursor just written: with nextCursor 0,
        // cursor becomes 67 and then 21.
        int after = start + 21;
        cursor = after % 128;
        int afterParity = after % 2;
        this.primaryPayload = payload;
        if (afterParity == 0) {
            try {
                int quotient = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private String getTitleValue() {
        int next = cursor + 19;
        nextCursor = next % 128;
        String value;
        if ((next % 2 != 0 ? 5 : 81) != 5) {
            // optString yields an empty string when the key is absent, so a missing title and an
            // empty title look the same to callers.
            value = this.json.optString(JsonKeys.title);
        } else {
            value = this.json.optString(JsonKeys.title);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = nextCursor + 63;
        cursor = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return value;
        }
        try {
            int quotient = 13 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    private void setTitleValue(String title) {
        int next = nextCursor + 113;
        cursor = next % 128;
        int parity = next % 2;
        try {
            // Android's JSONObject removes the mapping when the value is null, so passing null
            // clears the title. A JSONException ends the method before the second counter update.
            this.json.put(JsonKeys.title, title);
        } catch (JSONException e) {
            return;
        }
        int after = nextCursor + 57;
        cursor = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((TrackingPayload) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private String getUrlValue() {
        int next = nextCursor + 13;
        cursor = next % 128;
        String value;
        if ((next % 2 == 0 ? 9 : 77) != 9) {
            // Reads the url field with optString, which gives an empty string when the key is
            // missing.
            value = this.json.optString(JsonKeys.url);
        } else {
            value = this.json.optString(JsonKeys.url);
            try {
                int quotient = 26 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = cursor + 105;
        nextCursor = after % 128;
        int parity = after % 2;
        return value;
    }

    private void setUrlValue(String url) {
        int next = nextCursor + 31;
        cursor = next % 128;
        int parity = next % 2;
        try {
            // A null url removes the key from json; a JSONException returns without advancing the
            // counters further.
            this.json.put(JsonKeys.url, url);
        } catch (JSONException e) {
            return;
        }
        int after = cursor + 105;
        nextCursor = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((TrackingPayload) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private String getTokenValue() {
        int next = cursor + 37;
        nextCursor = next % 128;
        String value;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            // Reads the token field with optString, which returns an empty string if the key is
            // missing.
            value = this.json.optString(JsonKeys.token);
            try {
                int quotient = 2 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.json.optString(JsonKeys.token);
        }
        int after = nextCursor + 111;
        cursor = after % 128;
        int parity = after % 2;
        return value;
    }

    private void setTokenValue(String token) {
        int next = cursor + 9;
        nextCursor = next % 128;
        int parity = next % 2;
        try {
            // A null token clears the field; any JSONException from put ends the method early.
            this.json.put(JsonKeys.token, token);
        } catch (JSONException e) {
            return;
        }
        int after = nextCursor + 23;
        cursor = after % 128;
        int afterParity = after % 2;
    }

    private String getNameValue() {
        int next = cursor + 103;
        nextCursor = next % 128;
        int parity = next % 2;
        // Reads the name field, returning an empty string when absent; both counter writes start
        // from cursor, so only the second result remains in nextCursor.
        String value = this.json.optString(JsonKeys.name);
        int after = cursor + 77;
        nextCursor = after % 128;
        int afterParity = after % 2;
        return value;
    }

    private void setNameValue(String name) {
        int next = nextCursor + 59;
        cursor = next % 128;
        int odd = next % 2 == 0 ? 0 : 1;
        // Both paths write the same name. An odd counter sum breaks out right after the put and
        // goes straight to the final counter update.
        written: {
            try {
                if (odd != 0) {
                    this.json.put(JsonKeys.name, name);
                    break written;
                }
                this.json.put(JsonKeys.name, name);
            } catch (JSONException e) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = nextCursor + 7;
        cursor = after % 128;
        int parity = after % 2;
    }

    private String getTypeValue() {
        int next = nextCursor + 29;
        cursor = next % 128;
        int parity = next % 2;
        // Reads the type field as a string, with an empty string when it is absent.
        String value = this.json.optString(JsonKeys.type);
        int after = nextCursor + 101;
        cursor = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((TrackingPayload) null).superHashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private void setTypeValue(String type) {
        int next = nextCursor + 25;
        cursor = next % 128;
        int parity = next % 2;
        try {
            // A null type removes the mapping; a JSONException ends the method before the later
            // counter step.
            this.json.put(JsonKeys.type, type);
        } catch (JSONException e) {
            return;
        }
        int after = nextCursor + 51;
        cursor = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the live JSONObject, so a caller's edits show up in later field getters and in
     * toJsonObject.
     */
    private JSONObject getJsonObject() {
        int start = nextCursor;
        int next = start + 45;
        cursor = next % 128;
        int parity = next % 2;
        int zero = 0;
        JSONObject object;
        if ((parity == 0 ? 1 : 0) != 0) {
            object = this.json;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            object = this.json;
        }
        // start still holds the saved nextCursor, so this repeats the same sum: nextCursor 0 gives
        // cursor 45 both times.
        start += 45;
        cursor = start % 128;
        if ((start % 2 != 0 ? 1 : zero) != 1) {
            try {
                int length = ((Object[]) null).length;
                return object;
            } catch (Throwable e) {
                throw e;
            }
        }
        return object;
    }

    private void setJsonObject(JSONObject json) {
        int next = nextCursor + 125;
        cursor = next % 128;
        int odd = next % 2 == 0 ? 0 : 1;
        // Replaces rather than merges: values set earlier through the field setters remain only if
        // the object returned by JsonUtils.copy carries them.
        this.json = JsonUtils.copy(json);
        if (odd == 0) {
            try {
                ((TrackingPayload) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void setIdValue(String value) {
        int next = nextCursor + 97;
        cursor = next % 128;
        int parity = next % 2;
        try {
            // A null id removes the key; a JSONException ends the method before the second counter
            // step.
            this.json.put(JsonKeys.id, value);
        } catch (JSONException e) {
            return;
        }
        int after = nextCursor + 49;
        cursor = after % 128;
        int afterParity = after % 2;
    }

    private String getIdValue() {
        int next = nextCursor + 61;
        cursor = next % 128;
        int parity = next % 2;
        // Returns the id as a string, or an empty string when json has no id entry.
        String value = this.json.optString(JsonKeys.id);
        int after = nextCursor + 89;
        cursor = after % 128;
        if ((after % 2 == 0 ? 30 : 51) != 30) {
            return value;
        }
        try {
            ((TrackingPayload) null).superHashCode();
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Appends key only when the list is non-null, the key is non-empty and no equal string is
     * present; contains makes each add linear in the list size. Example: on [a, b], adding b or an
     * empty string changes nothing, while adding c gives [a, b, c].
     */
    private static void addUniqueKey(String key, List<String> keys) {
        if (keys != null) {
            int next = nextCursor + 85;
            cursor = next % 128;
            int parity = next % 2;
            // TextUtils.isEmpty treats null and the empty string alike, so both are skipped before
            // contains is consulted.
            if (!TextUtils.isEmpty(key) && !keys.contains(key)) {
                int after = nextCursor + 99;
                cursor = after % 128;
                int branch = after % 2 == 0 ? 2 : 35;
                keys.add(key);
                if (branch != 35) {
                    try {
                        ((TrackingPayload) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int last = nextCursor + 39;
                cursor = last % 128;
                int lastParity = last % 2;
            }
        }
    }

    /**
     * Adds each element of keys to targetKeys in iteration order through addUniqueKey, so repeats
     * inside keys collapse too: [x, x, y] merged into an empty list gives [x, y]. A null keys list
     * is a no-op.
     */
    private static void addAllUniqueKeys(List<String> keys, List<String> targetKeys) {
        if ((keys != null ? 16 : 18) != 18) {
            int next = nextCursor + 85;
            cursor = next % 128;
            Iterator<String> it;
            if (next % 2 == 0) {
                it = keys.iterator();
                try {
                    ((TrackingPayload) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                it = keys.iterator();
            }
            // The per-element checks happen in addUniqueKey, so a null targetKeys makes every
            // iteration a no-op.
            while (it.hasNext()) {
                int step = cursor + 25;
                nextCursor = step % 128;
                if ((step % 2 != 0 ? 25 : 44) != 25) {
                    addUniqueKey(it.next(), targetKeys);
                    continue;
                }
                addUniqueKey(it.next(), targetKeys);
                try {
                    ((TrackingPayload) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns true when the event, click or flag list is non-empty. Impression and error keys do
     * not count, so a payload holding only impression keys reports false.
     */
    private Object hasAnyKeys() {
        int next = nextCursor + 109;
        cursor = next % 128;
        int parity = next % 2;
        boolean anyKeys = false;
        found: {
            if (parity == 0) {
                int size = this.eventKeys.size();
                try {
                    ((TrackingPayload) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (size > 0) {
                    anyKeys = true;
                    break found;
                }
            } else if ((this.eventKeys.size() <= 0 ? 1 : 0) != 1) {
                anyKeys = true;
                break found;
            }
            // Reached only when there are no event keys: a non-empty click list decides at once,
            // and otherwise the flag list decides.
            if ((this.clickKeys.size() <= 0 ? 68 : 96) == 68) {
                int step = nextCursor + 55;
                cursor = step % 128;
                int stepParity = step % 2;
                if (this.flagKeys.size() > 0) {
                    anyKeys = true;
                }
            } else {
                anyKeys = true;
            }
        }
        int after = nextCursor + 51;
        cursor = after % 128;
        int afterParity = after % 2;
        return anyKeys;
    }

    /**
     * Builds a new object on each call and adds only what is present: each payload's toJson, each
     * non-empty key list as a JSONArray, and the string form of json when it has any field. The
     * list keys follow the code rather than the list names: event keys go under title, click under
     * token, impression under type, error under name and flag under url.
     */
    private JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // A null payload is left out entirely rather than written as a JSON null.
            if (this.secondaryPayload != null) {
                int next = nextCursor + 115;
                cursor = next % 128;
                int parity = next % 2;
                object.put(JsonKeys.secondary, this.secondaryPayload.toJson());
            }
            if (this.primaryPayload != null) {
                int next = cursor + 93;
                nextCursor = next % 128;
                int parity = next % 2;
                if ((parity != 0 ? 61 : 88) == 88) {
                    object.put(JsonKeys.primary, this.primaryPayload.toJson());
                } else {
                    object.put(JsonKeys.primary, this.primaryPayload.toJson());
                    int quotient = 51 / 0;
                }
            }
            // Empty lists are skipped, so a receiver finds these keys only when at least one entry
            // exists.
            if (this.eventKeys.size() > 0) {
                object.put(JsonKeys.title, new JSONArray(this.eventKeys));
                int next = cursor + 111;
                nextCursor = next % 128;
                int parity = next % 2;
            }
            if (this.clickKeys.size() > 0) {
                object.put(JsonKeys.token, new JSONArray(this.clickKeys));
            }
            if (this.impressionKeys.size() > 0) {
                object.put(JsonKeys.type, new JSONArray(this.impressionKeys));
                int next = nextCursor + 21;
                cursor = next % 128;
                int parity = next % 2;
            }
            if (this.errorKeys.size() > 0) {
                object.put(JsonKeys.name, new JSONArray(this.errorKeys));
            }
            if (this.flagKeys.size() > 0) {
                object.put(JsonKeys.url, new JSONArray(this.flagKeys));
            }
            // putOpt with a String stores JSON text, so the fields arrive as one escaped string
            // under JsonKeys.json rather than as a nested object.
            if (this.json.length() > 0) {
                object.putOpt(JsonKeys.json, this.json.toString());
            }
        } catch (JSONException e) {
            // A JSONException stops the filling and returns whatever was added before it.
            return object;
        }
        return object;
    }

    /**
     * Read by decodeName when bytePool is null.
     */
    private static short[] shortPool;
    /**
     * Source of characters for decodeString, which copies a window of it selected by offset and
     * length.
     */
    private static char[] charPool = {};
    /**
     * Added to every pool index in decodeName; for example, a start of 1770192566 addresses index
     * 0.
     */
    private static int offsetA = -1770192566;
    /**
     * Added to decodeName's length argument to give the character count. A length of -69 makes the
     * count -1, which switches to reading the count from the pool.
     */
    private static int keyOffset = 68;
    /**
     * Added to firstChar to form the first character that decodeName emits.
     */
    private static int charBase = -1075332144;
    /**
     * decodeName reads from this pool whenever it is non-null.
     */
    private static byte[] bytePool = {};

    /**
     * The cast to the type parameter lets a checked Throwable leave decodeString without a throws
     * clause. It always throws; the declared RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Rebuilds an encoded string from the character pool.
    private static String decodeString(String pattern, boolean reverse, int[] params) {
        // Steps run in a fixed order: copy the window, undo the bit-difference coding when a
        // pattern is given, rotate, reverse, then subtract shift. Any failure, checked or not, is
        // rethrown unchanged.
        try {
            // A null pattern leaves bits null, which skips the bit step below.
            byte[] bits = (byte[]) (pattern != null ? pattern.getBytes("") : pattern);
            String result;
            // index lives in the shared ByteDecodeState, so holding the lock keeps concurrent
            // decodes from moving it under each other.
            synchronized (ByteDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] pool = charPool;
                char[] chars = new char[length];
                System.arraycopy(pool, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ByteDecodeState.index = 0;
                    char previous = '\0';
                    while (ByteDecodeState.index < length) {
                        // Each output char is twice the pool char plus the pattern bit, minus the
                        // previous output. For example, pool chars 3 and 5 with bits 1 and 0 give
                        // 7 and then 10 - 7 = 3.
                        if (bits[ByteDecodeState.index] == 1) {
                            decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ByteDecodeState.index];
                        ByteDecodeState.index++;
                    }
                    chars = decoded;
                }
                // Moves the first rotation chars to the end: abcde with rotation 2 becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation, so cdeab from the rotation example ends as baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < length) {
                        reversed[ByteDecodeState.index] = chars[length - ByteDecodeState.index - 1];
                        ByteDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char; a shift of zero or less leaves the chars as
                // they are.
                if (shift > 0) {
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < length) {
                        chars[ByteDecodeState.index] = (char) (chars[ByteDecodeState.index] - params[2]);
                        ByteDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rebuilds an encoded string from the byte or short pool.
    private static String decodeName(int start, byte xorKey, short shift, int firstChar, int length) {
        // Builds the string by running differences: the first char is firstChar + charBase, and
        // each later char adds ((pool value + shift) xor xorKey) to the previous one while the
        // pool is read backwards.
        String result;
        // readPos, pos and the previous char live in the shared ShortDecodeState, so the whole
        // build runs under its lock.
        synchronized (ShortDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = keyOffset;
            // For example, a length of -60 gives count 8 and an 8-char result, while -68 gives 0
            // and an empty string.
            int count = length + offset;
            int zero = 0;
            int fromPool;
            // A count of -1 means the real length is stored in the pool at offsetA + start, to
            // which keyOffset is then added.
            if (count == -1) {
                fromPool = 1;
            } else {
                fromPool = 0;
            }
            if (fromPool != 0) {
                byte[] bytes = bytePool;
                if (bytes != null) {
                    count = (byte) (bytes[offsetA + start] + offset);
                } else {
                    count = (short) (shortPool[offsetA + start] + offset);
                }
            }
            // A zero or negative count leaves the builder empty and returns an empty string.
            if (count > 0) {
                // Reading starts at the last of count - 1 pool entries and walks down. When the
                // length came from the pool, the window moves up by one to skip that entry; for
                // example, start + offsetA of 0 with count 4 reads indices 2, 1 and 0.
                ShortDecodeState.readPos = start + count - 2 + offsetA + (fromPool != 0 ? 1 : zero);
                ShortDecodeState.key = xorKey;
                ShortDecodeState.current = (char) (firstChar + charBase);
                builder.append(ShortDecodeState.current);
                ShortDecodeState.previous = ShortDecodeState.current;
                ShortDecodeState.pos = 1;
                while (ShortDecodeState.pos < count) {
                    byte[] bytes = bytePool;
                    if (bytes != null) {
                        byte value = bytes[ShortDecodeState.readPos--];
                        // The sum is narrowed to a byte before the xor, so it wraps at 8 bits: a
                        // value of 120 with shift 10 becomes -126.
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((byte) (value + shift) ^ ShortDecodeState.key));
                    } else {
                        short value = shortPool[ShortDecodeState.readPos--];
                        // Same difference step on the short pool, with the sum wrapping at 16 bits
                        // before the xor.
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((short) (value + shift) ^ ShortDecodeState.key));
                    }
                    builder.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                    ShortDecodeState.pos++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Invoked on a null reference by the guard branches above, so those branches always throw.
    private int superHashCode() {
        return super.hashCode();
    }
}
