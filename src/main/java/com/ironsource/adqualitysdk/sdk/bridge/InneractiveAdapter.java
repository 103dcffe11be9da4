/*
 * Connects a name-driven caller to the Inneractive ad SDK. resolveClass turns a string alias into
 * one of the SDK's classes. buildHandlers returns a map from call names to Handler2 objects, and
 * each one unpacks an argument list and makes one SDK getter or setter call through a
 * package-level dispatch method and then a private method. decodeString rebuilds every alias and
 * call name at run time from the static table decodedChars, so the static initializer must fill
 * that table before any lookup runs. Nearly every method also steps the two shared static counters
 * modulo 128, and their parity chooses between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.video.IAVideoKit;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge for this SDK. Construction is left entirely to BridgeBase, while the overridden
 * resolveClass, buildHandlers and getSdkVersion supply the SDK-specific lookups.
 */
public final class InneractiveAdapter extends BridgeBase {
    /**
     * Table of 1352 chars, assigned once by the static initializer and only read afterwards.
     * decodeString reads the slice from offset to offset + length - 1, so every offset and length
     * pair passed in this class must stay inside 0..1351.
     */
    private static char[] decodedChars = null;
    /**
     * Starts at 1. Every write stores a nonnegative sum modulo 128, so after any update the value
     * lies in 0..127 and no addition here can overflow.
     */
    private static int rotatingCounter = 1;
    /**
     * Mixed into each decoded char as position * decodeKey in long arithmetic. At position 0 the
     * product is 0, so the first char of any decoded string depends only on its table entry and
     * the key char.
     */
    private static long decodeKey = 0;
    /**
     * Partner of rotatingCounter. Each method adds an odd constant to one counter and stores the
     * sum modulo 128 in the other, so every update flips parity. Both counters are plain statics
     * with no lock, so the branch a call takes depends on all earlier calls in the process.
     */
    private static int rotatingIndex = 0;

    static {
        // String.getBytes with a charset name declares the checked UnsupportedEncodingException,
        // and a static initializer may not throw checked exceptions. For that reason the whole
        // fill is wrapped and any failure is passed to rethrow.
        try {
            char[] cArr = new char[1352];
            // ISO-8859-1 maps each char of the literal to one byte. The char view of the wrapped
            // buffer is big-endian by default, so it joins each pair of consecutive bytes into one
            // table char before get copies 1352 of them into cArr.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1352);
            // Assigned only after the copy returns, so if the copy fails decodedChars is never set
            // from this path.
            decodedChars = cArr;
            // Fixed multiplier used by decodeString for every position after the first; changing
            // it changes every decoded alias and call name at once.
            decodeKey = 4618365068036471631L;
        } catch (Throwable th) {
            // rethrow never returns normally, and the throw keyword in front of it only satisfies
            // the compiler. A Throwable leaving a static initializer fails class initialization:
            // an Error passes through, and other exceptions reach the caller wrapped in
            // ExceptionInInitializerError.
            throw rethrow(th);
        }
    }

    /**
     * Returns the unit controller currently selected on spot. Trace from the initial state
     * (rotatingCounter 1, rotatingIndex 0): 1 + 113 = 114 is stored in rotatingIndex, and since it
     * is even i1 is 0 and the block under the first if is skipped. Inside the getter, 1 + 97 = 98
     * overwrites rotatingIndex. Back here, 98 + 9 = 107 becomes rotatingCounter.
     */
    static InneractiveUnitController dispatchGetSelectedUnitController(InneractiveAdSpot spot) {
        int i = rotatingCounter + 113;
        rotatingIndex = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        // The SDK call comes before the parity test, so the getter's own counter updates fall
        // between the two updates made in this method.
        InneractiveUnitController controller = getSelectedUnitController(spot);
        if (i1 != 0) {
            try {
                int i2 = 0 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Reads rotatingIndex as the getter has just rewritten it, not the value stored at the top
        // of this method.
        int i2 = rotatingIndex + 9;
        rotatingCounter = i2 % 128;
        int i3 = i2 % 2;
        return controller;
    }

    /**
     * Returns the MRAID web view resource id. Both arms of the parity test call getWebviewMraidId,
     * so the id obtained is the same whichever arm runs.
     */
    static int dispatchGetWebviewMraidId() {
        int i = rotatingIndex + 59;
        rotatingCounter = i % 128;
        int id;
        // The expression is true for an odd i. For example, a rotatingIndex of 0 gives 59, which
        // is odd, so the first arm runs.
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            id = getWebviewMraidId();
        } else {
            id = getWebviewMraidId();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Reads rotatingCounter after getWebviewMraidId has rewritten it, so this sum depends on
        // the callee's update as well.
        int i2 = rotatingCounter + 15;
        rotatingIndex = i2 % 128;
        // Marker pattern used throughout the class: a parity test chooses one of two literals,
        // here 99 or 21, and the result is compared with one of them. This condition holds exactly
        // when i2 is odd; the literals stand only for the two outcomes.
        if ((i2 % 2 != 0 ? 99 : 21) != 21) {
            try {
                ((InneractiveAdapter) null).superHashCode();
                return id;
            } catch (Throwable th) {
                throw th;
            }
        }
        return id;
    }

    /**
     * Reports whether the spot's ad content is full screen, by way of isFullscreenAd2.
     */
    static boolean dispatchIsFullscreenAd(InneractiveAdSpot spot) {
        int i = rotatingCounter + 33;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        boolean fullscreenAd = isFullscreenAd2(spot);
        // rotatingIndex here is the value isFullscreenAd2 left behind, not the value written two
        // lines above.
        int i2 = rotatingIndex + 89;
        rotatingCounter = i2 % 128;
        // With markers 62 and 25 the condition holds when i2 is even.
        if ((i2 % 2 == 0 ? 62 : 25) != 25) {
            try {
                int i3 = 89 / 0;
                return fullscreenAd;
            } catch (Throwable th) {
                throw th;
            }
        }
        return fullscreenAd;
    }

    /**
     * Returns the events listener held by a full-screen video content controller, by way of
     * getEventsListener.
     */
    static InneractiveContentController.EventsListener dispatchGetEventsListener(InneractiveFullscreenVideoContentController controller) {
        int i = rotatingCounter + 119;
        rotatingIndex = i % 128;
        // The mapping is inverted: i1 is 0 for an odd i, so the block under the next if runs for
        // odd sums.
        int i1 = i % 2 != 0 ? 0 : 1;
        InneractiveContentController.EventsListener listener = getEventsListener(controller);
        if (i1 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = rotatingIndex + 35;
        rotatingCounter = i2 % 128;
        // With markers 83 and 45 the condition holds when i2 is even.
        if ((i2 % 2 == 0 ? 83 : 45) != 45) {
            try {
                ((InneractiveAdapter) null).superHashCode();
                return listener;
            } catch (Throwable th) {
                throw th;
            }
        }
        return listener;
    }

    /**
     * Returns the spot's ad content typed as Object. This method makes only one counter update of
     * its own, before the call.
     */
    static Object dispatchGetAdContent(InneractiveAdSpot spot) {
        int i = rotatingCounter + 49;
        rotatingIndex = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        Object adContent = getAdContent(spot);
        // i1 is 1 exactly when i was odd.
        if (i1 == 1) {
            try {
                ((InneractiveAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return adContent;
    }

    /**
     * Returns the unit controller's selected content controller typed as Object. Counters advance
     * by 119 and then 11 around the call, with no branch on parity.
     */
    static Object dispatchGetSelectedContentController(InneractiveUnitController controller) {
        int i = rotatingCounter + 119;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        Object contentController = getSelectedContentController(controller);
        int i2 = rotatingIndex + 11;
        rotatingCounter = i2 % 128;
        int i3 = i2 % 2;
        return contentController;
    }

    /**
     * Returns the spot id of a request. This method reads rotatingIndex and writes
     * rotatingCounter, the reverse of several neighbouring dispatchers.
     */
    static String dispatchGetSpotId(InneractiveAdRequest request) {
        int i = rotatingIndex + 7;
        rotatingCounter = i % 128;
        // i1 is 1 for an even i, so the block below runs on even sums.
        int i1 = i % 2 == 0 ? 1 : 0;
        String spotId = getSpotId(request);
        if (i1 != 0) {
            try {
                ((InneractiveAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return spotId;
    }

    /**
     * Returns the click-through URL of the spot's ad content by way of getClickThroughUrl2.
     * Counters advance by 119 and 33 with no branch.
     */
    static String dispatchGetClickThroughUrl(InneractiveAdSpot spot) {
        int i = rotatingIndex + 119;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        String clickThroughUrl = getClickThroughUrl2(spot);
        int i2 = rotatingCounter + 33;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return clickThroughUrl;
    }

    /**
     * Returns the request the spot is currently processing, by way of getProcessedRequest.
     */
    static InneractiveAdRequest dispatchGetProcessedRequest(InneractiveAdSpot spot) {
        int i = rotatingIndex + 117;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        // Zero here is only the fallback marker for the test at the end. (even ? 1 : 0) != 1 holds
        // for an odd i4, and that picks the first return.
        int i2 = 0;
        // i3 is 1 when i1 is 0, that is when i was even.
        int i3 = i1 == 0 ? 1 : 0;
        InneractiveAdRequest request = getProcessedRequest(spot);
        if (i3 != 0) {
            try {
                int i4 = 42 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = rotatingCounter + 107;
        rotatingIndex = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : i2) != 1) {
            try {
                ((InneractiveAdapter) null).superHashCode();
                return request;
            } catch (Throwable th) {
                throw th;
            }
        }
        return request;
    }

    /**
     * Returns the ad spot that a view unit controller belongs to, by way of getAdSpot.
     */
    static InneractiveAdSpot dispatchGetAdSpot(InneractiveAdViewUnitController controller) {
        int i = rotatingCounter + 125;
        rotatingIndex = i % 128;
        // i1 is 0 for an odd i, and the block runs when i1 != 1, that is for odd sums.
        int i1 = i % 2 != 0 ? 0 : 1;
        InneractiveAdSpot spot = getAdSpot(controller);
        if (i1 != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // This update reads rotatingCounter, which getAdSpot has rewritten, and stores into
        // rotatingIndex, replacing the callee's value.
        int i2 = rotatingCounter + 97;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return spot;
    }

    /**
     * Maps a display-type name to its UnitDisplayType constant through resolveUnitDisplayType,
     * giving null for a name that no case matches.
     */
    static Enum dispatchResolveUnitDisplayType(String name) {
        int i = rotatingIndex + 81;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        Enum type = resolveUnitDisplayType(name);
        int i2 = rotatingCounter + 79;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return type;
    }

    /**
     * Installs listener on controller; nothing is returned. The SDK call is made before either
     * parity test, so the listener is set before any branch runs.
     */
    static void dispatchSetEventsListener(InneractiveContentController controller,
            InneractiveContentController.EventsListener listener) {
        int i = rotatingIndex + 5;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        setEventsListener(controller, listener);
        int i2 = rotatingCounter + 39;
        rotatingIndex = i2 % 128;
        // With markers 86 and 20 the early return is taken when i2 is even.
        if ((i2 % 2 != 0 ? 86 : 20) != 86) {
            return;
        }
        try {
            int i3 = 5 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the layout of a full-screen ad activity typed as Object, by way of
     * getActivityLayout.
     */
    static Object dispatchGetActivityLayout(InneractiveFullscreenAdActivity activity) {
        int i = rotatingCounter + 91;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        Object layout = getActivityLayout(activity);
        int i2 = rotatingIndex + 47;
        rotatingCounter = i2 % 128;
        int i3 = i2 % 2;
        return layout;
    }

    /**
     * Returns the advertiser domain carried in an impression-data object, by way of
     * getAdvertiserDomain.
     */
    static String dispatchGetAdvertiserDomain(ImpressionData data) {
        int i = rotatingIndex + 41;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        String advertiserDomain = getAdvertiserDomain(data);
        int i2 = rotatingCounter + 79;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return advertiserDomain;
    }

    /**
     * Reports whether the spot's ad content is a video ad. Both updates here read rotatingIndex,
     * and the second one sees the value isVideoAd2 wrote.
     */
    static boolean dispatchIsVideoAd(InneractiveAdSpot spot) {
        int i = rotatingIndex + 39;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        boolean videoAd = isVideoAd2(spot);
        int i2 = rotatingIndex + 95;
        rotatingCounter = i2 % 128;
        // With markers 37 and 45 the condition holds when i2 is even.
        if ((i2 % 2 == 0 ? 37 : 45) != 45) {
            try {
                int length = ((Object[]) null).length;
                return videoAd;
            } catch (Throwable th) {
                throw th;
            }
        }
        return videoAd;
    }

    /**
     * Passes dir unchanged to BridgeBase. The class keeps no instance state of its own, since all
     * of its fields are static.
     */
    public InneractiveAdapter(String dir) {
        super(dir);
    }

    /**
     * Reports the SDK version string from InneractiveAdManager.getVersion(). Both parity arms make
     * that same call, so the result does not depend on the counters.
     */
    @Override
    public final String getSdkVersion() {
        int i = rotatingCounter + 11;
        rotatingIndex = i % 128;
        String version;
        // With markers 93 and 10 the first arm runs when i is odd.
        if ((i % 2 != 0 ? 93 : 10) != 10) {
            version = InneractiveAdManager.getVersion();
            try {
                ((InneractiveAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            version = InneractiveAdManager.getVersion();
        }
        return version;
    }

    // Resolves an encoded class alias to the SDK class it stands for.
    @Override
    final Class resolveClass(String s) {
        // The hash narrows the input to one candidate case, and the equals check against the
        // decoded name confirms it. A different string that merely shares the hash therefore still
        // counts as no match.
        int hashCode = s.hashCode();
        // i, i1 and i2 hold 44, 24 and 1, and they serve only as fallback arms of ternaries in
        // later cases: i in case 114221977, i1 in case -312786562 and i2 in case -955341033.
        // Changing them changes which strings count as matches.
        int i = 44;
        int i1 = 24;
        int i2 = 1;
        // The starting value 0 matters. Case -312786562 leaves by break matched without assigning,
        // so that alias resolves to index 0, InneractiveInternalBrowserActivity, and case
        // 2110184418 tests whether the index is still 0 or has been set to 1.
        int classIndex = 0;
        // A plain break only leaves the switch and falls into the assignment of -1 below it, while
        // break matched jumps past that line. Only cases that reach break matched keep their
        // index; an unknown hash or a failed equals check ends at -1, and the method then returns
        // null.
        matched: {
            switch (hashCode) {
                case -1764994669:
                    // Arguments are decodeString(key char, length, offset), each built from a
                    // literal plus a platform call with fixed inputs. MeasureSpec.getSize(0) and
                    // View.resolveSizeAndState(0, 0, 0) both yield 0, so the key char is 7773 and
                    // the offset is 864. Interning does not change the comparison, because equals
                    // compares contents.
                    if (s.equals(decodeString((char) (7773 - View.MeasureSpec.getSize(0)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 10,
                            864 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        classIndex = 29;
                        break matched;
                    }
                    break;
                case -1757761411:
                    if (s.equals(decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 70),
                            KeyEvent.getDeadChar(0, 0) + 27, ExpandableListView.getPackedPositionGroup(0L) + 803)
                            .intern())) {
                        // On a match the stored index depends on the parity of rotatingIndex +
                        // 103, and the counter write happens only on this matching path.
                        int i4 = rotatingIndex + 103;
                        rotatingCounter = i4 % 128;
                        if (i4 % 2 == 0) {
                            classIndex = 126;
                            break matched;
                        }
                        classIndex = 26;
                        break matched;
                    }
                    break;
                case -1751837367:
                    // KeyEvent.normalizeMetaState(0) returns 0, so the key char is 3804.
                    if (s.equals(decodeString((char) (KeyEvent.normalizeMetaState(0) + 3804),
                            TextUtils.getOffsetAfter("", 0) + 31, (ViewConfiguration.getEdgeSlop() >> 16) + 105)
                            .intern())) {
                        classIndex = 2;
                        break matched;
                    }
                    break;
                case -1661930846:
                    // Drawable.resolveOpacity(0, 0) returns its shared argument 0 when both are
                    // equal, so the key char is 5880.
                    if (s.equals(decodeString((char) (Drawable.resolveOpacity(0, 0) + 5880),
                            80 - TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", "", 0, 0) + 247).intern())) {
                        classIndex = 5;
                        break matched;
                    }
                    break;
                case -1611796569:
                    // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the offset is
                    // 581.
                    if (s.equals(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16),
                            37 - (ViewConfiguration.getScrollBarSize() >> 8), 581 - Color.argb(0, 0, 0, 0)).intern())) {
                        classIndex = 18;
                        break matched;
                    }
                    break;
                case -1452673136:
                    {
                        // Android thread priorities lie in -20..19, so adding 20 gives 0..39 and a
                        // right shift by 6 gives 0. The key char is therefore 0, and the same
                        // expression adds nothing wherever it appears below.
                        char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int i4 = 20 - (KeyEvent.getMaxKeyCode() >> 16);
                        // The nested ternary turns the CPU time into its sign, -1, 0 or 1, and
                        // that sign is added to 343. The same sign idiom recurs in later cases and
                        // handlers.
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (s.equals(decodeString(c, i4, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 343)
                                .intern())) {
                            classIndex = 7;
                            break matched;
                        }
                        break;
                    }
                case -1264220508:
                    // Color.alpha(0) and Color.argb(0, 0, 0, 0) are both 0, so the length is 31
                    // and the offset is 477.
                    if (s.equals(decodeString((char) (46036 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            Color.alpha(0) + 31, Color.argb(0, 0, 0, 0) + 477).intern())) {
                        classIndex = 13;
                        break matched;
                    }
                    break;
                case -1205203919:
                    {
                        char c = (char) (40353 - MotionEvent.axisFromString(""));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Markers 51 and 38: the condition holds on a match, which then advances
                        // the counters before storing index 17.
                        if ((s.equals(decodeString(c, 44 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                538 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()) ? 51 : 38) != 38) {
                            int i4 = rotatingIndex + 87;
                            rotatingCounter = i4 % 128;
                            int i5 = i4 % 2;
                            classIndex = 17;
                            break matched;
                        }
                        break;
                    }
                case -1190251081:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The sign of the uptime is added to -1 to form the key char, and the
                        // counter update below runs only when the name matches.
                        if (s.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                TextUtils.indexOf("", '0') + 36, (ViewConfiguration.getScrollBarSize() >> 8) + 708)
                                .intern())) {
                            int i4 = rotatingIndex + 5;
                            rotatingCounter = i4 % 128;
                            int i5 = i4 % 2;
                            classIndex = 23;
                            break matched;
                        }
                        break;
                    }
                case -1115843213:
                    {
                        // Key char, length and offset are computed into locals first, so the
                        // equals call below sees the same values the inline forms elsewhere would
                        // produce.
                        char c = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int i4 = (ViewConfiguration.getEdgeSlop() >> 16) + 14;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (s.equals(decodeString(c, i4,
                                875 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern())) {
                            classIndex = 30;
                            break matched;
                        }
                        break;
                    }
                case -955341033:
                    {
                        char c = (char) (63964 - (ViewConfiguration.getScrollBarSize() >> 8));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // Here the fallback arm is i2, which is 1: (equals ? 0 : 1) != 0 is true
                        // on a mismatch, which breaks to -1. A match continues to the parity
                        // choice below.
                        if ((s.equals(decodeString(c, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 9,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 830).intern()) ? 0 : i2) != 0) {
                            break;
                        }
                        int i4 = rotatingCounter + 75;
                        rotatingIndex = i4 % 128;
                        if (i4 % 2 != 0) {
                            classIndex = 99;
                            break matched;
                        }
                        classIndex = 27;
                        break matched;
                    }
                case -758374370:
                    {
                        // Color.alpha(0) is 0, so the key char is 0.
                        char c = (char) Color.alpha(0);
                        int i4 = 39 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        // A packed child position sets the top bit of the long, so
                        // getPackedPositionForChild(0, 0) is negative and its sign is -1. The
                        // offset is therefore 742 + 1 = 743.
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (s.equals(decodeString(c, i4,
                                742 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                                .intern())) {
                            classIndex = 24;
                            break matched;
                        }
                        break;
                    }
                case -587023626:
                    {
                        char c = (char) KeyEvent.keyCodeFromString("");
                        int i4 = 24 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Markers 45 and 90: on a mismatch the result is 90, and the case breaks
                        // to -1.
                        if ((s.equals(decodeString(c, i4,
                                841 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                                .intern()) ? 45 : 90) != 45) {
                            break;
                        }
                        classIndex = 28;
                        break matched;
                    }
                case -312786562:
                    {
                        // With i1 at 24 the result is 78 only on a match. A match advances the
                        // counters and leaves through break matched with classIndex still 0.
                        if ((s.equals(decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 34 - Color.red(0),
                                View.MeasureSpec.makeMeasureSpec(0, 0)).intern()) ? 78 : i1) != 78) {
                            break;
                        }
                        int i4 = rotatingCounter + 11;
                        rotatingIndex = i4 % 128;
                        int i5 = i4 % 2;
                        break matched;
                    }
                case -233888832:
                    if (s.equals(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            55 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 929).intern())) {
                        classIndex = 33;
                        break matched;
                    }
                    break;
                case -50587944:
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // For the same reason as the child-position sign above, the key char here
                        // is 49203 + 1 = 49204.
                        if (s.equals(decodeString((char) (49203
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                15 - Color.red(0), TextUtils.lastIndexOf("", '0') + 509).intern())) {
                            classIndex = 14;
                            break matched;
                        }
                        break;
                    }
                case 82:
                    // Color.argb(0, 0, 0, 0) is 0, so the key char is 21266.
                    if (s.equals(decodeString((char) (21266 - Color.argb(0, 0, 0, 0)), -TextUtils.indexOf("", '0'),
                            TextUtils.lastIndexOf("", '0', 0) + 538).intern())) {
                        classIndex = 16;
                        break matched;
                    }
                    break;
                case 83843:
                    // '0' has no mirrored counterpart, so AndroidCharacter.getMirror returns it
                    // unchanged as 48 and the key char is 0.
                    if (s.equals(decodeString((char) (AndroidCharacter.getMirror('0') - 48),
                            3 - (ViewConfiguration.getScrollBarSize() >> 8), Gravity.getAbsoluteGravity(0, 0) + 661)
                            .intern())) {
                        classIndex = 21;
                        break matched;
                    }
                    break;
                case 114221977:
                    // The test is negated: (!equals ? 65 : 44) != 65 holds only when the name
                    // matches, so the body below is the matching path.
                    if ((!s.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8),
                            28 - KeyEvent.normalizeMetaState(0),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 424).intern()) ? 65 : i) != 65) {
                        int i4 = rotatingIndex + 23;
                        rotatingCounter = i4 % 128;
                        if (i4 % 2 == 0) {
                            classIndex = 124;
                            break matched;
                        }
                        classIndex = 11;
                        break matched;
                    }
                    break;
                case 218220615:
                    {
                        char c = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Two sign tests feed this call, one adding to the length 23 and one
                        // adding to the offset 384.
                        if (s.equals(decodeString(c,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 23,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 384).intern())) {
                            int i4 = rotatingIndex + 87;
                            rotatingCounter = i4 % 128;
                            // With markers 25 and 36 the stored index depends on whether i4 is
                            // odd.
                            if ((i4 % 2 == 0 ? 25 : 36) != 25) {
                                classIndex = 9;
                                break matched;
                            }
                            classIndex = 6;
                            break matched;
                        }
                        break;
                    }
                case 294386593:
                    // The thread-priority shift is 0 and MeasureSpec.makeMeasureSpec(0, 0) is 0,
                    // so the key char is 26138 and the length is 17.
                    if (s.equals(decodeString((char) (26138 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            17 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            327 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        classIndex = 6;
                        break matched;
                    }
                    break;
                case 305774826:
                    {
                        // Markers 82 and 34: a mismatch breaks to -1, and a match goes on to
                        // choose its index by parity.
                        if ((s.equals(decodeString((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 46362),
                                (ViewConfiguration.getTapTimeout() >> 16) + 49, 984 - TextUtils.indexOf("", "", 0, 0))
                                .intern()) ? 82 : 34) != 82) {
                            break;
                        }
                        int i4 = rotatingIndex + 63;
                        rotatingCounter = i4 % 128;
                        if (i4 % 2 == 0) {
                            classIndex = 55;
                            break matched;
                        }
                        classIndex = 34;
                        break matched;
                    }
                case 334157136:
                    {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The key char is 1 minus the sign of the elapsed time since boot, and
                        // ExpandableListView.getPackedPositionGroup(0L) is added to both the
                        // length and the offset.
                        if (s.equals(decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                20 - ExpandableListView.getPackedPositionGroup(0L),
                                ExpandableListView.getPackedPositionGroup(0L) + 888).intern())) {
                            int i4 = rotatingCounter + 101;
                            rotatingIndex = i4 % 128;
                            int i5 = i4 % 2;
                            classIndex = 31;
                            break matched;
                        }
                        break;
                    }
                case 598324252:
                    // Color.alpha(0) is 0, so the length is 25.
                    if (s.equals(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 63584), 25 - Color.alpha(0),
                            (ViewConfiguration.getTouchSlop() >> 8) + 452).intern())) {
                        classIndex = 12;
                        break matched;
                    }
                    break;
                case 652259752:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an
                        // int, so the length is -16777172 + 16777216 = 44. Color.green(0) is 0, so
                        // the offset is 664.
                        if (s.equals(decodeString((char) (1
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                -16777172 - Color.rgb(0, 0, 0), 664 - Color.green(0)).intern())) {
                            classIndex = 22;
                            break matched;
                        }
                        break;
                    }
                case 778319234:
                    // The thread-priority shift is 0, so the length is 21.
                    if (s.equals(decodeString((char) (20822 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            21 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            TextUtils.getOffsetBefore("", 0) + 782).intern())) {
                        classIndex = 25;
                        break matched;
                    }
                    break;
                case 809010015:
                    {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The key char is 1 minus the sign of the elapsed time since boot.
                        if (s.equals(decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                22 - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 638)
                                .intern())) {
                            classIndex = 20;
                            break matched;
                        }
                        break;
                    }
                case 986039922:
                    {
                        char c = (char) (4569 - Color.alpha(0));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The length is 21 minus the sign of the uptime.
                        if (s.equals(decodeString(c, 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 618).intern())) {
                            classIndex = 19;
                            break matched;
                        }
                        break;
                    }
                case 996606931:
                    // Markers 74 and 41: the index is stored only on a match.
                    if ((s.equals(decodeString((char) (44271 - MotionEvent.axisFromString("")),
                            TextUtils.indexOf("", "", 0) + 15, 409 - (ViewConfiguration.getTapTimeout() >> 16)).intern())
                            ? 74 : 41) != 41) {
                        classIndex = 10;
                        break matched;
                    }
                    break;
                case 1840053850:
                    // The same scroll delay shift is used for both the key char and the length, so
                    // one platform value moves both.
                    if (s.equals(decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            71 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            33 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        classIndex = 1;
                        break matched;
                    }
                    break;
                case 1945237502:
                    if (s.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8),
                            43 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            ImageFormat.getBitsPerPixel(0) + 205).intern())) {
                        classIndex = 4;
                        break matched;
                    }
                    break;
                case 1956883725:
                    {
                        // View.combineMeasuredStates(0, 0) is 0 and TypedValue.complexToFloat(0)
                        // is 0.0, so the key char is 59337 and the offset is 523.
                        char c = (char) (59337 - View.combineMeasuredStates(0, 0));
                        int i4 = MotionEvent.axisFromString("") + 15;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (s.equals(decodeString(c, i4, 523 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                .intern())) {
                            classIndex = 15;
                            break matched;
                        }
                        break;
                    }
                case 2019288557:
                    // A packed position of 0 has the group type, 0, so the key char is 23125.
                    if (s.equals(decodeString((char) (23125 - ExpandableListView.getPackedPositionType(0L)),
                            TextUtils.getOffsetBefore("", 0) + 68,
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 136).intern())) {
                        classIndex = 3;
                        break matched;
                    }
                    break;
                case 2082429859:
                    // resolveSizeAndState(0, 0, 0) and combineMeasuredStates(0, 0) are both 0, so
                    // the key char is 43795 and the length is 21.
                    if (s.equals(decodeString((char) (View.resolveSizeAndState(0, 0, 0) + 43795),
                            21 - View.combineMeasuredStates(0, 0), TextUtils.indexOf("", '0') + 909).intern())) {
                        classIndex = 32;
                        break matched;
                    }
                    break;
                case 2110184418:
                    {
                        char c = (char) (11026 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        int i4 = 21 - View.resolveSizeAndState(0, 0, 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // The thread CPU time is compared against -1 rather than 0, so the sign
                        // term is 1 for any time of 0 or more. A mismatch sets classIndex to 1,
                        // and the check below then breaks to -1.
                        if (!s.equals(decodeString(c, i4,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 363)
                                .intern())) {
                            classIndex = 1;
                        }
                        // On a match classIndex is still its initial 0, so it becomes 8,
                        // InneractiveAdRenderer. On a mismatch the 1 set above leads to the plain
                        // break.
                        if (classIndex != 1) {
                            classIndex = 8;
                            break matched;
                        }
                        break;
                    }
                default:
                    break;
            }
            // Reached only through a plain break, so it marks that no alias matched.
            classIndex = -1;
        }
        // Maps the index to a class. Indexes 0 and 1, 2 and 3, and 4 and 5 each share a class, and
        // any index with no case, including -1, gives null.
        switch (classIndex) {
            case 0:
            case 1:
                return InneractiveInternalBrowserActivity.class;
            case 2:
            case 3:
                return InneractiveFullscreenAdActivity.class;
            case 4:
            case 5:
                return InneractiveRichMediaVideoPlayerActivityCore.class;
            case 6:
                return InneractiveAdSpot.class;
            case 7:
                return InneractiveAdRequest.class;
            case 8:
                return InneractiveAdRenderer.class;
            case 9:
                return InneractiveMediationName.class;
            case 10:
                return IAConfigManager.class;
            case 11:
                return InneractiveContentController.class;
            case 12:
                return InneractiveUnitController.class;
            case 13:
                return InneractiveAdViewUnitController.class;
            case 14:
                return UnitDisplayType.class;
            case 15:
                return InneractiveUnitController.EventsListener.class;
            case 16:
                {
                    // Returns the SDK's resource class R; the parity test after it only advances
                    // the counters.
                    Class<R> c = R.class;
                    int i4 = rotatingIndex + 93;
                    rotatingCounter = i4 % 128;
                    if (i4 % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return c;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return c;
                }
            case 17:
                return InneractiveFullscreenVideoContentController.class;
            case 18:
                return InneractiveFullscreenAdEventsListener.class;
            case 19:
                return VideoContentListener.class;
            case 20:
                return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
            case 21:
                return Tap.class;
            case 22:
                return InneractiveFullscreenAdEventsListenerAdapter.class;
            case 23:
                return InneractiveFullscreenUnitController.class;
            case 24:
                return InneractiveAdViewVideoContentController.class;
            case 25:
                return InneractiveUnitController.EventsListenerAdapter.class;
            case 26:
                return VideoContentListenerAdapter.class;
            case 27:
                return IAMraidKit.class;
            case 28:
                return IAmraidWebViewController.class;
            case 29:
                return IAVideoKit.class;
            case 30:
                return ImpressionData.class;
            case 31:
                return IArichMediaVideoView.class;
            case 32:
                return IArichMediaVideoView.BaseVideoViewListener.class;
            case 33:
                return InneractiveFullscreenAdEventsListenerWithImpressionData.class;
            case 34:
                return InneractiveAdViewEventsListenerWithImpressionData.class;
            default:
                return null;
        }
    }

    // Handlers for SDK calls, keyed by encoded call names.
    @Override
    final Map<String, Handler2> buildHandlers() {
        // A new HashMap is built on each call, so callers get their own map. If two decoded names
        // were ever equal, put would keep only the later handler.
        Map<String, Handler2> map = new HashMap<>();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // getPackedPositionForChild(0, 0) is negative, so its sign is -1 and the key char is -1 +
        // 1 = 0. The handler's argument list must hold the spot at index 0; a shorter list or
        // another type makes get or the cast throw.
        map.put(decodeString((char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                TextUtils.indexOf("", '0', 0) + 27, (KeyEvent.getMaxKeyCode() >> 16) + 1033).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetProcessedRequest((InneractiveAdSpot) list.get(0));
            }
        });
        // getPackedPositionGroup(0L) is 0, so this name has length 9.
        map.put(decodeString((char) (48741 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                9 - ExpandableListView.getPackedPositionGroup(0L), 1059 - (ViewConfiguration.getJumpTapTimeout() >> 16))
                .intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetSpotId((InneractiveAdRequest) list.get(0));
            }
        });
        // Process ids on Linux stay below 2^22, so myPid() >> 22 is 0 and the offset is 1068.
        map.put(decodeString((char) (TextUtils.indexOf("", '0') + 1), (KeyEvent.getMaxKeyCode() >> 16) + 12,
                (android.os.Process.myPid() >> 22) + 1068).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetAdContent((InneractiveAdSpot) list.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14, TextUtils.lastIndexOf("", '0') + 1081)
                .intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchIsFullscreenAd((InneractiveAdSpot) list.get(0));
            }
        });
        // The handler reads a spot from index 0 and returns the boxed result of dispatchIsVideoAd.
        map.put(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), View.getDefaultSize(0, 0) + 9,
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 1094).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchIsVideoAd((InneractiveAdSpot) list.get(0));
            }
        });
        // Color.red(0) is 0, so the key char is 0. The handler returns the click-through URL of
        // the spot at index 0.
        map.put(decodeString((char) Color.red(0), 18 - TextUtils.getOffsetBefore("", 0), ImageFormat.getBitsPerPixel(0) + 1104)
                .intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetClickThroughUrl((InneractiveAdSpot) list.get(0));
            }
        });
        // The handler expects a full-screen ad activity at index 0 and returns its layout.
        map.put(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 29985), 8 - TextUtils.lastIndexOf("", '0'),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1121).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetActivityLayout((InneractiveFullscreenAdActivity) list.get(0));
            }
        });
        char c = (char) (23646 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int i = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25;
        // PointF.length(0, 0) is 0, so its sign is 0 and the offset is 1130.
        float length = PointF.length(0.0F, 0.0F);
        map.put(decodeString(c, i, 1130 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetSelectedUnitController((InneractiveAdSpot) list.get(0));
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The handler returns the selected unit controller's current content controller.
        map.put(decodeString((char) (14597 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                28 - TextUtils.getOffsetAfter("", 0), 1155 - Drawable.resolveOpacity(0, 0)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetSelectedContentController((InneractiveUnitController) list.get(0));
            }
        });
        // AndroidCharacter.getMirror('0') returns 48, so the key char is 48 - 48 = 0.
        // Drawable.resolveOpacity(0, 0) is 0, giving offset 1183.
        map.put(decodeString((char) (48 - AndroidCharacter.getMirror('0')), 17 - (ViewConfiguration.getLongPressTimeout() >> 16),
                Drawable.resolveOpacity(0, 0) + 1183).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return InneractiveAdapter.dispatchGetEventsListener((InneractiveFullscreenVideoContentController) list.get(0));
            }
        });
        char c1 = (char) (-1 - TextUtils.indexOf("", '0', 0));
        int i1 = View.combineMeasuredStates(0, 0) + 17;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the sign term is 0 and the offset is 1200.
        // View.combineMeasuredStates(0, 0) adds nothing to the length 17.
        map.put(decodeString(c1, i1, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1200).intern(),
                new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Two arguments: the controller at index 0 and, at index 1, a VideoContentListener
                // passed on as the controller's events listener. The handler returns null because
                // setting a listener has no result.
                InneractiveAdapter.dispatchSetEventsListener((InneractiveContentController) list.get(0), (VideoContentListener) list.get(1));
                return null;
            }
        });
        char c2 = (char) (27566 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Thread CPU time is never below 0, so its comparison with -1 gives 1 and the length is 9.
        // TypedValue.complexToFraction(0, 0, 0) is 0, so the offset is 1217.
        map.put(decodeString(c2, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 8,
                1217 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The handler expects a view unit controller at index 0 and returns the spot it
                // belongs to.
                return InneractiveAdapter.dispatchGetAdSpot((InneractiveAdViewUnitController) list.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22, KeyEvent.normalizeMetaState(0) + 1226)
                .intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The handler passes the String at index 0 and returns the matching
                // UnitDisplayType or null.
                return InneractiveAdapter.dispatchResolveUnitDisplayType((String) list.get(0));
            }
        });
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // getPackedPositionForGroup(0) is 0, so the key char is 20802. The sign of the process CPU
        // time adds to the length 19.
        map.put(decodeString((char) (20802 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)),
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19, View.getDefaultSize(0, 0) + 1248)
                .intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The argument list is not read at all, because the MRAID id needs no input.
                return InneractiveAdapter.dispatchGetWebviewMraidId();
            }
        });
        map.put(decodeString((char) ((KeyEvent.getMaxKeyCode() >> 16) + 62705), 22 - TextUtils.lastIndexOf("", '0'),
                1268 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The handler expects an ImpressionData at index 0 and returns its advertiser
                // domain.
                return InneractiveAdapter.dispatchGetAdvertiserDomain((ImpressionData) list.get(0));
            }
        });
        // One counter step after all puts; it does not affect the map's contents.
        int i2 = rotatingIndex + 77;
        rotatingCounter = i2 % 128;
        int i3 = i2 % 2;
        return map;
    }

    /**
     * Reads the spot's current processed request. Markers 15 and 71 make the block below run when
     * i is odd.
     */
    private static InneractiveAdRequest getProcessedRequest(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingCounter + 123;
        rotatingIndex = i % 128;
        int i1 = i % 2 != 0 ? 15 : 71;
        InneractiveAdRequest currentProcessedRequest = inneractiveAdSpot.getCurrentProcessedRequest();
        if (i1 == 15) {
            try {
                int i2 = 85 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return currentProcessedRequest;
    }

    /**
     * Reads the request's spot id. i1 is 1 for an even i, and that selects the block below.
     */
    private static String getSpotId(InneractiveAdRequest inneractiveAdRequest) {
        int i = rotatingIndex + 69;
        rotatingCounter = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        String spotId = inneractiveAdRequest.getSpotId();
        if (i1 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return spotId;
    }

    /**
     * Fetches the spot's content object and returns it as Object, so callers need no compile-time
     * type for it. Markers 84 and 28 select the block when i is even.
     */
    private static Object getAdContent(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingIndex + 47;
        rotatingCounter = i % 128;
        int i1 = i % 2 == 0 ? 84 : 28;
        com.fyber.inneractive.sdk.c.f adContent = inneractiveAdSpot.getAdContent();
        if (i1 != 28) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adContent;
    }

    /**
     * Dereferences getAdContent() without a null check, so a spot whose getAdContent() returns
     * null makes this throw NullPointerException.
     */
    private static boolean isFullscreenAd2(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingCounter + 27;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        boolean isFullscreenAd = inneractiveAdSpot.getAdContent().isFullscreenAd();
        // This second update also reads rotatingCounter and writes rotatingIndex, replacing the
        // value stored three lines earlier. The early return is taken when i2 is even.
        int i2 = rotatingCounter + 73;
        rotatingIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            return isFullscreenAd;
        }
        try {
            int length = ((Object[]) null).length;
            return isFullscreenAd;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads isVideoAd() from the spot's content with the same null precondition as
     * isFullscreenAd2. Markers 62 and 4 select the block when i is odd.
     */
    private static boolean isVideoAd2(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingCounter + 119;
        rotatingIndex = i % 128;
        int i1 = i % 2 != 0 ? 62 : 4;
        boolean isVideoAd = inneractiveAdSpot.getAdContent().isVideoAd();
        if (i1 == 62) {
            try {
                int i2 = 97 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return isVideoAd;
    }

    /**
     * Reads the click-through URL from the spot's content; a null from getAdContent() makes the
     * chained call throw.
     */
    private static String getClickThroughUrl2(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingIndex + 39;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        String clickThroughUrl = inneractiveAdSpot.getAdContent().getClickThroughUrl();
        int i2 = rotatingCounter + 25;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return clickThroughUrl;
    }

    /**
     * Returns the activity's ViewGroup layout as Object. The early return is taken when i2 is odd.
     */
    private static Object getActivityLayout(InneractiveFullscreenAdActivity inneractiveFullscreenAdActivity) {
        int i = rotatingCounter + 15;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        ViewGroup layout = inneractiveFullscreenAdActivity.getLayout();
        int i2 = rotatingIndex + 57;
        rotatingCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return layout;
        }
        try {
            int i3 = 99 / 0;
            return layout;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the spot's selected unit controller. Markers 71 and 44 select the block when i is odd.
     */
    private static InneractiveUnitController getSelectedUnitController(InneractiveAdSpot inneractiveAdSpot) {
        int i = rotatingCounter + 97;
        rotatingIndex = i % 128;
        int i1 = i % 2 != 0 ? 71 : 44;
        InneractiveUnitController selectedUnitController = inneractiveAdSpot.getSelectedUnitController();
        if (i1 != 44) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return selectedUnitController;
    }

    /**
     * Returns the selected content controller as Object, with two counter steps and no branch.
     */
    private static Object getSelectedContentController(InneractiveUnitController inneractiveUnitController) {
        int i = rotatingCounter + 35;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        InneractiveContentController selectedContentController = inneractiveUnitController.getSelectedContentController();
        int i2 = rotatingIndex + 29;
        rotatingCounter = i2 % 128;
        int i3 = i2 % 2;
        return selectedContentController;
    }

    /**
     * Reads the controller's events listener, stepping rotatingCounter and then rotatingIndex.
     */
    private static InneractiveContentController.EventsListener getEventsListener(InneractiveFullscreenVideoContentController controller) {
        int i = rotatingIndex + 85;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        InneractiveContentController.EventsListener eventsListener = controller.getEventsListener();
        int i2 = rotatingCounter + 81;
        rotatingIndex = i2 % 128;
        int i3 = i2 % 2;
        return eventsListener;
    }

    /**
     * Calls setEventsListener on the controller first. The parity test afterwards, with markers 52
     * and 43, returns early when i2 is odd.
     */
    private static void setEventsListener(InneractiveContentController controller,
            InneractiveContentController.EventsListener listener) {
        int i = rotatingCounter + 97;
        rotatingIndex = i % 128;
        int i1 = i % 2;
        controller.setEventsListener(listener);
        int i2 = rotatingIndex + 39;
        rotatingCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 52 : 43) != 52) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the controller's ad spot. i1 is 0 for an even i, which selects the block below.
     */
    private static InneractiveAdSpot getAdSpot(InneractiveAdViewUnitController inneractiveAdViewUnitController) {
        int i = rotatingIndex + 123;
        rotatingCounter = i % 128;
        int i1 = i % 2 == 0 ? 0 : 80;
        InneractiveAdSpot adSpot = inneractiveAdViewUnitController.getAdSpot();
        if (i1 == 0) {
            try {
                int i2 = 40 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adSpot;
    }

    /**
     * Same two-stage scheme as resolveClass: the hash plus an equals check picks an index, and a
     * second switch turns the index into a UnitDisplayType.
     */
    private static Enum resolveUnitDisplayType(String str) {
        int hashCode = str.hashCode();
        // The starting value 6 matters because case -1201514634 breaks on a match without
        // assigning, so that name yields VERTICAL. Every other case stores its own index on a
        // match and -1 otherwise.
        int typeIndex = 6;
        int i1 = 0;
        switch (hashCode) {
            case -2032180703:
                // myPid() >> 22 is 0, so the key char is 62406 and the offset is 1345 minus the
                // key-code shift.
                if (str.equals(decodeString((char) ((android.os.Process.myPid() >> 22) + 62406),
                        7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        1345 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    typeIndex = 7;
                    break;
                }
                typeIndex = -1;
                break;
            case -1841345251:
                {
                    char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    int i2 = 6 - (KeyEvent.getMaxKeyCode() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // getPackedPositionForChild(0, 0) is negative, so the offset is -1 + 1332 =
                    // 1331.
                    if (str.equals(decodeString(c, i2,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1332).intern())) {
                        typeIndex = 5;
                        break;
                    }
                    typeIndex = -1;
                    break;
                }
            case -1372958932:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the key char is 9603 and the offset is 1291
                    // plus the pid shift.
                    if (str.equals(decodeString((char) (9603 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            (KeyEvent.getMaxKeyCode() >> 16) + 12, (android.os.Process.myPid() >> 22) + 1291).intern())) {
                        typeIndex = 0;
                        break;
                    }
                    typeIndex = -1;
                    break;
                }
            case -1201514634:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // The child-position sign is -1, so the key char is -1 + 1 = 0.
                    if (str.equals(decodeString((char) (-1
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            TextUtils.indexOf("", '0', 0, 0) + 9, (ViewConfiguration.getJumpTapTimeout() >> 16) + 1337)
                            .intern())) {
                        break;
                    }
                    typeIndex = -1;
                    break;
                }
            case -77725029:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The sign of the process CPU time is added to 62135 to form the key char.
                    if (str.equals(decodeString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 62135),
                            TextUtils.indexOf("", "", 0, 0) + 9, 1303 - Drawable.resolveOpacity(0, 0)).intern())) {
                        typeIndex = 1;
                        break;
                    }
                    typeIndex = -1;
                    break;
                }
            case 73622449:
                {
                    char c = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The fallback arm is i1, which is 0, so the result is 1 only on a match. A
                    // match steps the counters before storing 2.
                    if ((str.equals(decodeString(c, 6 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            KeyEvent.normalizeMetaState(0) + 1312).intern()) ? 1 : i1) != 1) {
                        typeIndex = -1;
                        break;
                    }
                    int i2 = rotatingIndex + 31;
                    rotatingCounter = i2 % 128;
                    int i3 = i2 % 2;
                    typeIndex = 2;
                    break;
                }
            case 543046670:
                // The same 1 or i1 test: a mismatch stores -1 and a match stores 4.
                if ((str.equals(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 27046),
                        7 - TextUtils.indexOf("", '0', 0, 0), 1323 - (ViewConfiguration.getTouchSlop() >> 8)).intern())
                        ? 1 : i1) != 1) {
                    typeIndex = -1;
                    break;
                }
                typeIndex = 4;
                break;
            case 1951953708:
                {
                    // AudioTrack.getMaxVolume() returns 1.0, so its sign is 1 and the key char is
                    // 0. getPackedPositionForGroup(0) is 0, so the offset is 1317.
                    float maxVolume = AudioTrack.getMaxVolume();
                    char c = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                    int i2 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if ((str.equals(decodeString(c, i2,
                            1317 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())
                            ? 79 : 7) != 7) {
                        typeIndex = 3;
                        break;
                    }
                    typeIndex = -1;
                    break;
                }
            default:
                typeIndex = -1;
                break;
        }
        // Indexes 0 to 7 each map to one display type; -1 falls to the default.
        switch (typeIndex) {
            case 0:
                return UnitDisplayType.INTERSTITIAL;
            case 1:
                return UnitDisplayType.LANDSCAPE;
            case 2:
                return UnitDisplayType.MRECT;
            case 3:
                return UnitDisplayType.BANNER;
            case 4:
                {
                    // The rewarded type is the only result in this switch that advances the
                    // counters before returning.
                    UnitDisplayType type = UnitDisplayType.REWARDED;
                    int i2 = rotatingCounter + 13;
                    rotatingIndex = i2 % 128;
                    int i3 = i2 % 2;
                    return type;
                }
            case 5:
                return UnitDisplayType.SQUARE;
            case 6:
                return UnitDisplayType.VERTICAL;
            case 7:
                return UnitDisplayType.DEFAULT;
            // Reached for -1, which is where every unknown or mismatched name ends.
            default:
                return null;
        }
    }

    /**
     * Reads the SDK's resource id for the MRAID web view. Both arms read the same constant;
     * markers 0 and 1 choose the first arm when i is even.
     */
    private static int getWebviewMraidId() {
        int i = rotatingIndex + 107;
        rotatingCounter = i % 128;
        int webviewMraidId;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            webviewMraidId = R.id.inneractive_webview_mraid;
            try {
                int i1 = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            webviewMraidId = R.id.inneractive_webview_mraid;
        }
        return webviewMraidId;
    }

    /**
     * Reads the advertiser domain from impressionData. Markers 82 and 59 make the early return
     * happen when i2 is even.
     */
    private static String getAdvertiserDomain(ImpressionData impressionData) {
        int i = rotatingIndex + 83;
        rotatingCounter = i % 128;
        int i1 = i % 2;
        String advertiserDomain = impressionData.getAdvertiserDomain();
        int i2 = rotatingCounter + 25;
        rotatingIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 82 : 59) != 82) {
            return advertiserDomain;
        }
        try {
            int i3 = 70 / 0;
            return advertiserDomain;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes a string from the static character table.
    private static String decodeString(char key, int length, int offset) {
        // Filled and converted inside the lock, so the returned String is complete when the lock
        // is released.
        String str;
        // The loop position lives in the shared static BlockState.index rather than in a local, so
        // the lock keeps two concurrent decodes from advancing each other's position.
        synchronized (BlockState.LOCK) {
            char[] cArr = new char[length];
            // Reset before every decode, because the field keeps the previous call's final
            // position.
            BlockState.index = 0;
            while (BlockState.index < length) {
                // The table char is widened to long, XORed with position * decodeKey and with the
                // key char, and then narrowed back, which keeps the low 16 bits. At position 0 the
                // product is 0, so out[0] is decodedChars[offset] ^ key.
                cArr[BlockState.index] = (char) (int) (decodedChars[BlockState.index + offset]
                        ^ BlockState.index * decodeKey ^ key);
                BlockState.index++;
            }
            // A new String is built from the filled array, so later decodes reuse neither the
            // array nor the result.
            str = new String(cArr);
        }
        return str;
    }

    /**
     * Lets any Throwable, checked or not, leave a method that declares no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }

    /**
     * Returns the hashCode inherited from the superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
