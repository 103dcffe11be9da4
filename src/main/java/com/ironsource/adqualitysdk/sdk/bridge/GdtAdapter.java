/*
 * Connects a host bridge to the GDT ad SDK by resolving requested class names to GDT classes and
 * by exposing a name-keyed table of invokers that read the ad manager, the app id, the SDK version
 * and the extra-info maps of ad objects. classForName hashes the requested name, confirms it
 * against a decoded constant, and turns the match into an index that a second switch maps to a
 * Class. buildFunctionMap registers six invokers, each of which calls a package-level access
 * wrapper; the wrapper forwards to a private getter that makes the actual SDK call. Most methods
 * step the two shared static counters modulo 128. The two string decoders serialize their work
 * through locks on shared cipher state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GdtAdapter extends BridgeBase {

    /**
     * Static step counter shared by most methods of the class. Each write takes a sum modulo 128,
     * so the value stays in 0..127; for example, 120 + 15 = 135 is stored as 7. Writes are not
     * synchronized, so concurrent callers may interleave their steps.
     */
    private static int rollingCounter = 1;
    /**
     * Partner counter that starts at 0. Methods usually derive one counter from the other, so a
     * call advances both counters in turn.
     */
    private static int toggleCounter;
    /**
     * Four key characters mixed into every round of decryptString. The two fields named High feed
     * the update of a block's second char, and the two named Low feed the update of its first
     * char.
     */
    private static char rightShiftKeyHigh = '\u60b2';
    private static char rightShiftKeyLow = '\u6124';
    private static char leftShiftKeyLow = '\u157f';
    private static char leftShiftKeyHigh = '\u92ba';

    /**
     * Template round-key table for decryptStringWithKeys. Each call clones it, so
     * BlockCipher.transformBlock works on a per-call copy and not on this shared array.
     */
    private static int[] blockKeys = {};

    /**
     * Backs the first invoker in buildFunctionMap. It steps the counters around getAdManager and
     * returns that manager unchanged. For example, with toggleCounter at 0 it sets rollingCounter
     * to 15, and then sets toggleCounter to (15 + 59) % 128 = 74.
     */
    static IGDTAdManager accessAdManager() {
        int step = toggleCounter + 15;
        rollingCounter = step % 128;
        int parity = step % 2;
        IGDTAdManager manager = getAdManager();
        int nextStep = rollingCounter + 59;
        toggleCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return manager;
    }

    /**
     * Wrapper behind the interstitial invoker. It forwards to getInterstitialExt and returns that
     * ext map as a raw Map, stepping the counters before and after the call.
     */
    static Map accessInterstitialExt(UnifiedInterstitialAD ad) {
        int step = rollingCounter + 63;
        toggleCounter = step % 128;
        int parity = step % 2;
        Map map = getInterstitialExt(ad);
        int nextStep = toggleCounter + 13;
        rollingCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Wrapper behind the app-id invoker. It returns the value of getAppId after advancing
     * rollingCounter from toggleCounter.
     */
    static String accessAppId(APPStatus status) {
        int step = toggleCounter + 55;
        rollingCounter = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        String appId = getAppId(status);
        if (parity != 1) {
            try {
                ((GdtAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return appId;
    }

    /**
     * Wrapper behind the reward-type invoker. The int it returns is autoboxed to an Integer when
     * the invoker returns it as an Object.
     */
    static int accessRewardAdType(RewardVideoAD ad) {
        int step = rollingCounter + 97;
        toggleCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        int odd = parity != 0 ? 1 : 0;
        int adType = getRewardAdType(ad);
        if (odd != 0) {
            try {
                int trap = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = rollingCounter + 15;
        toggleCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            return adType;
        }
        try {
            ((GdtAdapter) null).superHashCode();
            return adType;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Wrapper behind the reward-exts invoker. It returns the String-to-String map from
     * getRewardExts as a raw Map and advances both counters.
     */
    static Map accessRewardExts(RewardVideoAD ad) {
        int step = rollingCounter + 121;
        toggleCounter = step % 128;
        int parity = step % 2;
        Map<String, String> map = getRewardExts(ad);
        int nextStep = toggleCounter + 83;
        rollingCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return map;
    }

    /**
     * Wrapper behind the lite-extra-info invoker. It returns the map from getLiteExtraInfo without
     * changing it.
     */
    static Map accessLiteExtraInfo(LiteAbstractAD ad) {
        int step = toggleCounter + 81;
        rollingCounter = step % 128;
        int marker = step % 2 == 0 ? 32 : 64;
        Map<String, Object> map = getLiteExtraInfo(ad);
        if (marker != 64) {
            try {
                int trap = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Passes the bridge name straight to BridgeBase. This class keeps no per-instance state of its
     * own.
     */
    public GdtAdapter(String sdkName) {
        super(sdkName);
    }

    /**
     * Both branches read SDKStatus.getIntegrationSDKVersion(), so the version returned does not
     * depend on counter parity. Only the counters change between calls.
     */
    @Override
    public final String getSdkVersion() {
        int step = toggleCounter + 93;
        rollingCounter = step % 128;
        String integrationSDKVersion;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        }
        int nextStep = rollingCounter + 45;
        toggleCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return integrationSDKVersion;
    }

    /**
     * Resolves a requested name in two stages. The first switch turns a confirmed name into an
     * index, and the second switch turns that index into a GDT class. Any name that fails either
     * stage yields null.
     */
    @Override
    final Class classForName(String className) {
        int hashCode = className.hashCode();
        // The index starts at 1 because one case, 167349330, breaks without assigning it. A match
        // there therefore keeps 1 and resolves to ADActivity.
        int i = 1;
        // Switching on String.hashCode narrows the request to at most one candidate. The equals
        // test inside each case then rejects names that only collide on the hash.
        switch (hashCode) {
            case -1950656211:
                if (className.equals(decryptString("",
                        TextUtils.lastIndexOf("", '0', 0) + 20).intern())) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case -1537668511:
                if (className.equals(decryptStringWithKeys(new int[]{},
                        21 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    i = 13;
                    break;
                }
                i = -1;
                break;
            case -1192770783:
                if (className.equals(decryptString("",
                        30 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    int step = rollingCounter + 65;
                    toggleCounter = step % 128;
                    int parity = step % 2;
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case -1125491209:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The ternary yields 20 on a match and 73 otherwise, so the test against 73 is
                    // the same as a plain equals check. A match leads to index 25, which is
                    // ADListener.
                    if ((className.equals(decryptString("",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9).intern()) ? 20 : 73) != 73) {
                        int step = rollingCounter + 107;
                        toggleCounter = step % 128;
                        int parity = step % 2;
                        i = 25;
                        break;
                    }
                    i = -1;
                    break;
                }
            case -1040623465:
                if (className.equals(decryptString("",
                        13 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -839956733:
                // View.MeasureSpec.getSize(0) is 0, so this case keeps 17 decoded characters. A
                // match selects index 18, which is UnifiedBannerView.
                if ((className.equals(decryptString("",
                        17 - View.MeasureSpec.getSize(0)).intern()) ? 93 : 62) != 62) {
                    int step = toggleCounter + 103;
                    rollingCounter = step % 128;
                    int parity = step % 2;
                    i = 18;
                    break;
                }
                i = -1;
                break;
            case -570955421:
                // The flag logic is inverted here. A mismatch sets 86 and then falls to -1, while
                // a match leaves 1, which passes the != 86 test and becomes 16, which is
                // RewardVideoADListener.
                if (!className.equals(decryptString("",
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21).intern())) {
                    i = 86;
                }
                if (i != 86) {
                    i = 16;
                    break;
                }
                i = -1;
                break;
            case -427681737:
                // A match sets 0, which the next test turns into 20 (ADEvent). A mismatch leaves
                // the initial 1, which becomes -1.
                if (className.equals(decryptString("",
                        7 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    i = 0;
                }
                if (i != 0) {
                    i = -1;
                    break;
                }
                i = 20;
                break;
            case -358530385:
                if (className.equals(decryptStringWithKeys(new int[]{},
                        TextUtils.getCapsMode("", 0, 0) + 12).intern())) {
                    i = 17;
                    break;
                }
                i = -1;
                break;
            case -311779863:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (className.equals(decryptString("",
                            44 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        i = 10;
                        break;
                    }
                    i = -1;
                    break;
                }
            case -301299368:
                if (className.equals(decryptStringWithKeys(new int[]{}, TextUtils.indexOf("", "", 0) + 17).intern())) {
                    int step = toggleCounter + 33;
                    rollingCounter = step % 128;
                    int parity = step % 2;
                    i = 22;
                    break;
                }
                i = -1;
                break;
            case -287046183:
                // Follows the same pattern as the ADEvent case. A match sets 0 and is then
                // rewritten to 11 (RewardvideoPortraitADActivity); otherwise the initial 1 becomes
                // -1.
                if (className.equals(decryptStringWithKeys(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 29).intern())) {
                    i = 0;
                }
                if (i != 0) {
                    i = -1;
                    break;
                }
                i = 11;
                break;
            case -207731435:
                {
                    int[] encrypted = {};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (className.equals(decryptStringWithKeys(encrypted, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 30)
                            .intern())) {
                        i = 8;
                        break;
                    }
                    i = -1;
                    break;
                }
            case 2003474:
                if (className.equals(decryptStringWithKeys(new int[]{}, 4 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    i = 23;
                    break;
                }
                i = -1;
                break;
            case 167349330:
                // A match breaks without assigning, so the index stays at its initial 1 and the
                // second switch returns ADActivity.
                if (className.equals(decryptString("",
                        10 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    break;
                }
                i = -1;
                break;
            case 555831221:
                if (className.equals(decryptStringWithKeys(new int[]{},
                        (ViewConfiguration.getScrollBarSize() >> 8) + 23).intern())) {
                    i = 19;
                    int step = toggleCounter + 79;
                    rollingCounter = step % 128;
                    int parity = step % 2;
                    break;
                }
                i = -1;
                break;
            case 796884557:
                {
                    int[] encrypted = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(decryptStringWithKeys(encrypted, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17)
                            .intern())) {
                        i = 7;
                        break;
                    }
                    i = -1;
                    break;
                }
            case 814717722:
                {
                    int[] encrypted = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(decryptStringWithKeys(encrypted,
                            24 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        i = 2;
                        break;
                    }
                    i = -1;
                    break;
                }
            // Color.blue(0) is 0, so nine characters are kept. The ternary yields 62 on a match,
            // and that differs from 9, which selects index 21, which is APPStatus.
            case 937653587:
                if ((className.equals(decryptString("", 9 - Color.blue(0))
                        .intern()) ? 62 : 9) != 9) {
                    i = 21;
                    break;
                }
                i = -1;
                break;
            case 1265986405:
                if ((className.equals(decryptString("",
                        TextUtils.indexOf("", '0') + 33).intern()) ? 21 : 49) != 49) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case 1305853839:
                if (className.equals(decryptStringWithKeys(new int[]{}, 12 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    int step = rollingCounter + 99;
                    toggleCounter = step % 128;
                    if (step % 2 != 0) {
                        i = 71;
                        break;
                    }
                    i = 15;
                    break;
                }
                i = -1;
                break;
            case 1336889139:
                if ((className.equals(decryptString("",
                        Gravity.getAbsoluteGravity(0, 0) + 14).intern()) ? 0 : 1) != 1) {
                    int step = rollingCounter + 85;
                    toggleCounter = step % 128;
                    int parity = step % 2;
                    i = 24;
                    break;
                }
                i = -1;
                break;
            // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror form,
            // so the length is 77 - 48 = 29. A match selects index 14,
            // UnifiedInterstitialADListener.
            case 1773421109:
                if (className.equals(decryptString("",
                        77 - AndroidCharacter.getMirror('0')).intern())) {
                    i = 14;
                    break;
                }
                i = -1;
                break;
            case 1874129984:
                if (className.equals(decryptString("",
                        ExpandableListView.getPackedPositionType(0L) + 8).intern())) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 1958130193:
                if (className.equals(decryptStringWithKeys(new int[]{},
                        42 - View.MeasureSpec.getMode(0)).intern())) {
                    int step = toggleCounter + 87;
                    rollingCounter = step % 128;
                    int parity = step % 2;
                    i = 12;
                    break;
                }
                i = -1;
                break;
            case 2111488863:
                if (className.equals(decryptString("",
                        27 - TextUtils.indexOf("", "", 0)).intern())) {
                    int step = toggleCounter + 125;
                    rollingCounter = step % 128;
                    int parity = step % 2;
                    i = 4;
                    break;
                }
                i = -1;
                break;
            // Hash values with no case fall here. The -1 index then reaches the default branch of
            // the second switch.
            default:
                i = -1;
                break;
        }
        // Indices come in pairs that share a class, for example 1 and 2 for ADActivity or 9 and 10
        // for RewardvideoLandscapeADActivity. Two different accepted names can therefore resolve
        // to the same activity class.
        switch (i) {
            case 0:
                return GDTAdSdk.class;
            case 1:
            case 2:
                return ADActivity.class;
            case 3:
            case 4:
                return DialogActivity.class;
            case 5:
            case 6:
                return LandscapeADActivity.class;
            case 7:
            case 8:
                return PortraitADActivity.class;
            case 9:
            case 10:
                return RewardvideoLandscapeADActivity.class;
            case 11:
            case 12:
                return RewardvideoPortraitADActivity.class;
            case 13:
                return UnifiedInterstitialAD.class;
            case 14:
                return UnifiedInterstitialADListener.class;
            case 15:
                return RewardVideoAD.class;
            case 16:
                return RewardVideoADListener.class;
            case 17:
                return LoadAdParams.class;
            case 18:
                return UnifiedBannerView.class;
            case 19:
                return UnifiedBannerADListener.class;
            case 20:
                return ADEvent.class;
            case 21:
                return APPStatus.class;
            case 22:
                return RewardVideoAD.ADListenerAdapter.class;
            case 23:
                return ACTD.class;
            case 24:
                return LiteAbstractAD.class;
            case 25:
                return ADListener.class;
            // Reached for -1 and for any index without a case, so an unknown or mismatched name
            // yields null, not an exception.
            default:
                {
                    int step = rollingCounter + 67;
                    toggleCounter = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int trap = 20 / 0;
                            return null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return null;
                }
        }
    }

    /**
     * Builds a fresh HashMap on every call, holding six entries from decoded names to invokers.
     * Each invoker except the first reads list.get(0) and casts it to the SDK type, so an empty
     * list throws IndexOutOfBoundsException and an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    final Map<String, Invoker> buildFunctionMap() {
        Map<String, Invoker> map = new HashMap<>();
        // The first entry ignores both the argument list and the call context, and returns the
        // global GDT ad manager.
        map.put(decryptString("", TextUtils.indexOf("", "", 0) + 14).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessAdManager();
            }
        });
        map.put(decryptStringWithKeys(new int[]{}, 56 - AndroidCharacter.getMirror('0')).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessAppId((APPStatus) list.get(0));
            }
        });
        map.put(decryptString("", 12 - KeyEvent.keyCodeFromString("")).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessLiteExtraInfo((LiteAbstractAD) list.get(0));
            }
        });
        int[] iArr = {};
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume() returns 1.0f, so the sign term is 1 and 15 characters of the
        // key are kept.
        map.put(decryptStringWithKeys(iArr, 16 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessRewardAdType((RewardVideoAD) list.get(0));
            }
        });
        // Color.argb(0, 0, 0, 0) packs to 0, so this key keeps 15 characters.
        map.put(decryptString("", 15 - Color.argb(0, 0, 0, 0)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessRewardExts((RewardVideoAD) list.get(0));
            }
        });
        map.put(decryptStringWithKeys(new int[]{}, 18 - TextUtils.indexOf("", "")).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return GdtAdapter.accessInterstitialExt((UnifiedInterstitialAD) list.get(0));
            }
        });
        // The counters advance once after all entries are stored, and not once per entry.
        int step = toggleCounter + 33;
        rollingCounter = step % 128;
        int parity = step % 2;
        return map;
    }

    /**
     * Both branches call GDTAdSdk.getGDTAdManger(), so the manager returned is the same whichever
     * way the parity falls.
     */
    private static IGDTAdManager getAdManager() {
        int step = rollingCounter + 109;
        toggleCounter = step % 128;
        IGDTAdManager gdtAdManager;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            gdtAdManager = GDTAdSdk.getGDTAdManger();
        } else {
            gdtAdManager = GDTAdSdk.getGDTAdManger();
            try {
                ((GdtAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return gdtAdManager;
    }

    /**
     * Reads the app id with aPPStatus.getAPPID(). A null status throws NullPointerException before
     * any value is returned.
     */
    private static String getAppId(APPStatus aPPStatus) {
        int step = rollingCounter + 11;
        toggleCounter = step % 128;
        int marker = step % 2 != 0 ? 6 : 98;
        String aPPID = aPPStatus.getAPPID();
        if (marker != 98) {
            try {
                int trap = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = rollingCounter + 113;
        toggleCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return aPPID;
        }
        try {
            int trap = 68 / 0;
            return aPPID;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns liteAbstractAD.getExtraInfo() as a String-to-Object map through an unchecked
     * conversion. A null ad throws NullPointerException.
     */
    private static Map<String, Object> getLiteExtraInfo(LiteAbstractAD liteAbstractAD) {
        int step = rollingCounter + 107;
        toggleCounter = step % 128;
        int parity = step % 2;
        Map extraInfo = liteAbstractAD.getExtraInfo();
        int nextStep = toggleCounter + 49;
        rollingCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 99 : 43) != 99) {
            return extraInfo;
        }
        try {
            ((GdtAdapter) null).superHashCode();
            return extraInfo;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads rewardVideoAD.getRewardAdType() once and returns that int, stepping rollingCounter
     * from toggleCounter twice along the way.
     */
    private static int getRewardAdType(RewardVideoAD rewardVideoAD) {
        int step = toggleCounter + 45;
        rollingCounter = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        int rewardAdType = rewardVideoAD.getRewardAdType();
        if (parity != 1) {
            try {
                ((GdtAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = toggleCounter + 111;
        rollingCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 31 : 16) != 31) {
            return rewardAdType;
        }
        try {
            int length = ((Object[]) null).length;
            return rewardAdType;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns rewardVideoAD.getExts(), converted unchecked to a String-to-String map. The counters
     * move only once in this getter.
     */
    private static Map<String, String> getRewardExts(RewardVideoAD rewardVideoAD) {
        int step = rollingCounter + 107;
        toggleCounter = step % 128;
        int marker = step % 2 != 0 ? 79 : 98;
        Map exts = rewardVideoAD.getExts();
        if (marker == 79) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return exts;
    }

    /**
     * Returns unifiedInterstitialAD.getExt() as a raw Map. Both counter steps here start from
     * rollingCounter, so the second step overwrites toggleCounter.
     */
    private static Map getInterstitialExt(UnifiedInterstitialAD unifiedInterstitialAD) {
        int step = rollingCounter + 77;
        toggleCounter = step % 128;
        int parity = step % 2;
        Map ext = unifiedInterstitialAD.getExt();
        int nextStep = rollingCounter + 63;
        toggleCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 98 : 72) != 98) {
            return ext;
        }
        try {
            int trap = 68 / 0;
            return ext;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string; each pair of chars is one block of a 16-round TEA-style cipher.
    private static String decryptString(String str, int length) {
        // Works on a char copy of the input, with each pair of chars forming one block.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        // The class-wide lock serializes callers because the block position lives in the shared
        // field TeaState.index.
        synchronized (TeaState.LOCK) {
            char[] cArr = new char[charArray.length];
            // The position is reset to 0 under the lock, so each call scans its own input from the
            // start.
            TeaState.index = 0;
            char[] cArr2 = new char[2];
            while (TeaState.index < charArray.length) {
                cArr2[0] = charArray[TeaState.index];
                // Each step reads index + 1, so the input must hold an even number of chars.
                cArr2[1] = charArray[TeaState.index + 1];
                // The round sum starts at 58224 and drops by 40503 after each round, so the rounds
                // run with the sums in reverse order of their additions.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound -= on a char narrows the result back to 16 bits, so every round
                    // wraps modulo 65536 instead of growing into an int.
                    cArr2[1] -= cArr2[0] + sum ^ (cArr2[0] << 4) + leftShiftKeyHigh ^ (cArr2[0] >>> 5) + rightShiftKeyHigh;
                    cArr2[0] -= cArr2[1] + sum ^ (cArr2[1] << 4) + leftShiftKeyLow ^ (cArr2[1] >>> 5) + rightShiftKeyLow;
                    sum -= 40503;
                }
                cArr[TeaState.index] = cArr2[0];
                cArr[TeaState.index + 1] = cArr2[1];
                TeaState.index += 2;
            }
            // Only the first length chars are kept. A length larger than the decoded array makes
            // the String constructor throw.
            str2 = new String(cArr, 0, length);
        }
        return str2;
    }

    // Decodes an obfuscated string with a 16-round Feistel cipher keyed by the block key table.
    private static String decryptStringWithKeys(int[] iArr, int length) {
        // Each pair of input ints is one 64-bit block. The block is split into two 32-bit halves
        // that run through 16 keyed rounds, and the output goes back into chars.
        String str;
        // The lock guards BlockCipherState, whose index, left and right fields are static and
        // shared by every call.
        synchronized (BlockCipherState.LOCK) {
            char[] cArr = new char[4];
            // Each int yields two 16-bit chars, so the output array is twice the input length.
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) blockKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < iArr.length) {
                // The high and low 16 bits of each int become separate chars; a shift by 16 and a
                // cast keep them apart.
                cArr[0] = (char) (iArr[BlockCipherState.index] >> 16);
                cArr[1] = (char) iArr[BlockCipherState.index];
                cArr[2] = (char) (iArr[BlockCipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipherState.index + 1];
                // The four chars are rejoined into the left and right halves, which gives each int
                // back unchanged.
                BlockCipherState.left = (cArr[0] << 16) + cArr[1];
                BlockCipherState.right = (cArr[2] << 16) + cArr[3];
                // The copied key table is passed to transformBlock before every block's rounds and
                // again after them, so the same table object serves each block in turn.
                BlockCipher.transformBlock(iArr2);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with that round's key, mixes it through
                    // roundFunction into the right half, and then swaps the halves.
                    BlockCipherState.right = BlockCipher.roundFunction(BlockCipherState.left ^= iArr2[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the swap made by the sixteenth round before the final key step.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                // Entries 16 and 17 of the key table are XORed into the halves after the rounds,
                // so the table needs at least 18 entries.
                BlockCipherState.right = swap ^ iArr2[16];
                BlockCipherState.left ^= iArr2[17];
                int leftOut = BlockCipherState.left;
                int rightOut = BlockCipherState.right;
                cArr[0] = (char) (BlockCipherState.left >>> 16);
                cArr[1] = (char) BlockCipherState.left;
                cArr[2] = (char) (BlockCipherState.right >>> 16);
                cArr[3] = (char) BlockCipherState.right;
                BlockCipher.transformBlock(iArr2);
                cArr2[BlockCipherState.index << 1] = cArr[0];
                cArr2[(BlockCipherState.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipherState.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipherState.index << 1) + 3] = cArr[3];
                // The index advances by two ints per block, so the int array must have an even
                // length.
                BlockCipherState.index += 2;
            }
            // The output is cut to length chars. A length larger than twice the input length makes
            // the String constructor throw.
            str = new String(cArr2, 0, length);
        }
        return str;
    }

    /**
     * Calls the superclass hashCode directly, bypassing dispatch to any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
