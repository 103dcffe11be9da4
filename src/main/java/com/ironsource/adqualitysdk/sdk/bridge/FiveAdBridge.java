/*
 * Bridges a BridgeBase-driven caller to the FiveAd SDK: resolveClass turns a requested name into
 * one of the SDK's classes, and getMethodHandlers returns a table of named handlers that unpack a
 * positional argument list and call the static invoke* wrappers. Each wrapper delegates to a
 * private accessor that makes the actual SDK call or field read. Every class name and handler key
 * is built at runtime by decodeXor or decodeShift, which share lock-guarded static loop state.
 * Nearly every method also advances the shared counters stateIndex and stateCounter modulo 128 and
 * branches on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends BridgeBase {
    // Seed mixed into every character by decodeXor.
    private static long xorSeed = 2243727567463937765L;
    // Counters whose parity selects branches; some branches deliberately raise a runtime exception.
    private static int stateIndex;
    /**
     * Starts at 1 while stateIndex starts at 0; each update adds a non-negative step and takes the
     * remainder by 128, so both stay within 0..127.
     */
    private static int stateCounter = 1;
    // Source characters for decodeShift.
    private static char[] charTable = {};

    /**
     * Returns the SDK-wide FiveAd instance through getSingleton; both branches obtain it the same
     * way.
     */
    static FiveAd invokeGetSingleton() {
        // Each wrapper follows this pattern: add a fixed step to one counter, store the remainder
        // by 128 in the other, and test its parity.
        int i = stateCounter + 63;
        stateIndex = i % 128;
        FiveAd ad;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            ad = getSingleton();
        } else {
            ad = getSingleton();
            ((FiveAdBridge) null).superHashCode();
        }
        int i1 = stateCounter + 47;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        return ad;
    }

    /**
     * Returns the FiveAdListener currently attached to the given ad, via getListener.
     */
    static FiveAdListener invokeGetListener(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 15;
        stateIndex = i % 128;
        int i1 = i % 2;
        FiveAdListener listener = getListener(fiveAdInterface);
        int i2 = stateIndex + 3;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return listener;
    }

    /**
     * Returns the app id held in the given FiveAdConfig, via getAppId.
     */
    static String invokeGetAppId(FiveAdConfig fiveAdConfig) {
        int i = stateIndex + 95;
        stateCounter = i % 128;
        int i1 = i % 2;
        String str = getAppId(fiveAdConfig);
        int i2 = stateIndex + 61;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            int i3 = 38 / 0;
            return str;
        }
        return str;
    }

    /**
     * Returns the creative type reported by the given ad, via getCreativeType.
     */
    static CreativeType invokeGetCreativeType(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 15;
        stateIndex = i % 128;
        int i1 = i % 2 != 0 ? 73 : 5;
        CreativeType creativeType = getCreativeType(fiveAdInterface);
        if (i1 == 73) {
            ((FiveAdBridge) null).superHashCode();
        }
        int i2 = stateCounter + 11;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return creativeType;
        }
        int i3 = 85 / 0;
        return creativeType;
    }

    /**
     * Returns the tag string of the given ad, via getFiveAdTag.
     */
    static String invokeGetFiveAdTag(FiveAdInterface fiveAdInterface) {
        int i = stateIndex + 75;
        stateCounter = i % 128;
        int i1 = i % 2;
        String str = getFiveAdTag(fiveAdInterface);
        int i2 = stateCounter + 41;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Attaches a load listener to the ad through setLoadListener; the counter update after the
     * call runs only once the listener is set.
     */
    static void invokeSetLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        int i = stateCounter + 95;
        stateIndex = i % 128;
        int i1 = i % 2 != 0 ? 32 : 61;
        setLoadListener(fiveAdInterface, fiveAdLoadListener);
        if (i1 != 61) {
            int length = ((Object[]) null).length;
        }
        int i2 = stateIndex + 95;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        int i3 = 9 / 0;
    }

    /**
     * Returns the advertiser name of a custom-layout ad, via getAdvertiserName.
     */
    static String invokeGetAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        int i1 = i % 2;
        String str = getAdvertiserName(fiveAdCustomLayout);
        int i2 = stateIndex + 79;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            int i3 = 43 / 0;
            return str;
        }
        return str;
    }

    /**
     * Returns the slot id of the given ad, via getSlotId.
     */
    static String invokeGetSlotId(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 25;
        stateIndex = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        String str = getSlotId(fiveAdInterface);
        if (i1 != 1) {
            int length = ((Object[]) null).length;
        }
        int i2 = stateIndex + 117;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Attaches a view event listener to the ad through setViewEventListener.
     */
    static void invokeSetViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        int i = stateIndex + 15;
        stateCounter = i % 128;
        int i1 = i % 2;
        setViewEventListener(fiveAdInterface, fiveAdViewEventListener);
        int i2 = stateCounter + 77;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the ad parameter string of the given ad, via getAdParameter.
     */
    static String invokeGetAdParameter(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 37;
        stateIndex = i % 128;
        int i1 = i % 2;
        String str = getAdParameter(fiveAdInterface);
        int i2 = stateCounter + 29;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 0) {
            int i3 = 37 / 0;
            return str;
        }
        return str;
    }

    /**
     * Replaces the ad's FiveAdListener through setListener.
     */
    static void invokeSetListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        int i = stateCounter + 95;
        stateIndex = i % 128;
        int i1 = i % 2;
        setListener(fiveAdInterface, fiveAdListener);
        int i2 = stateIndex + 3;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Hands str to the BridgeBase constructor unchanged; this class keeps no instance state of its
     * own.
     */
    public FiveAdBridge(String str) {
        super(str);
    }

    /**
     * Reads the version string statically from FiveAd, so no singleton or ad object is needed.
     */
    @Override
    public final String getSdkVersion() {
        int i = stateIndex + 95;
        stateCounter = i % 128;
        String sdkSemanticVersion;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
        } else {
            sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
            int length = ((Object[]) null).length;
        }
        return sdkSemanticVersion;
    }

    /**
     * Maps a requested name to an SDK class in two steps: match the name to a small index, then
     * map that index to a class.
     */
    @Override
    final Class resolveClass(String str) {
        int i = -1;
        // The hash only picks a candidate case; each case still compares the full string, so a
        // different name with a colliding hash leaves the index at -1.
        int hashCode = str.hashCode();
        int i1 = 11;
        int i2 = 5;
        int i3 = 1;
        int i4 = 0;
        int i5;
        // Each case decodes its own expected name and sets the index only on an exact match.
        switch (hashCode) {
            case -1836618638:
                // The 62/61 ternary is an equality test written as a marker comparison: a match
                // yields 62, which differs from 61, so the index becomes 13.
                if ((str.equals(decodeShift("", true, new int[0]).intern()) ? 62 : 61) != 61) {
                    i = 13;
                }
                break;
            case -1782131271:
                if (str.equals(decodeShift("", true, new int[0]).intern())) {
                    i = 16;
                    i5 = stateCounter + 41;
                    stateIndex = i5 % 128;
                    int i6 = i5 % 2;
                }
                break;
            case -962125644:
                // View.getDefaultSize(0, 0) returns 0 because a zero measure spec is UNSPECIFIED
                // with size 0, so the key here is 52667.
                if (str.equals(decodeXor("", View.getDefaultSize(0, 0) + 52667).intern())) {
                    i = 12;
                }
                break;
            case -939888073:
                if (str.equals(decodeXor("", View.resolveSize(0, 0) + 60779).intern())) {
                    int i6 = stateCounter + 51;
                    stateIndex = i6 % 128;
                    int i7 = i6 % 2;
                    i = 2;
                }
                break;
            case -853874964:
                if ((str.equals(decodeShift("", false, new int[0]).intern()) ? 86 : 89) != 86) {
                    break;
                }
                i = 5;
                break;
            case -735613671:
                if ((str.equals(decodeShift("", false, new int[0]).intern()) ? 0 : i3) != 0) {
                    break;
                }
                i = 14;
                break;
            case -624329424:
                {
                    // Only the sign of the timeout is used; a positive timeout gives 1, making the
                    // key 51283.
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(decodeXor("",
                            51284 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern())) {
                        i = 3;
                    }
                    break;
                }
            case -295916403:
                if (str.equals(decodeShift("", true, new int[0]).intern())) {
                    int i6 = stateIndex + 13;
                    stateCounter = i6 % 128;
                    int i7 = i6 % 2;
                    i = 15;
                }
                break;
            case -189625759:
                if ((str.equals(decodeShift("", false, new int[0]).intern()) ? 84 : i2) != 84) {
                    break;
                }
                i = 7;
                break;
            case -6611420:
                if (str.equals(decodeShift("", true, new int[0]).intern())) {
                    i = 6;
                }
                break;
            case 636996201:
                if (str.equals(decodeShift("", true, new int[0]).intern())) {
                    i = 8;
                }
                break;
            case 890103511:
                if (str.equals(decodeShift("", false, new int[0]).intern())) {
                    i = 4;
                }
                break;
            case 1252059573:
                if (str.equals(decodeXor("", KeyEvent.normalizeMetaState(0) + 1171).intern())) {
                    i = 9;
                    i5 = stateCounter + 75;
                    stateIndex = i5 % 128;
                    int i6 = i5 % 2;
                }
                break;
            case 1508614908:
                // Shifting the touch slop right by 8 gives 0 for any slop below 256, which leaves
                // the key at 59611.
                if (str.equals(decodeXor("", (ViewConfiguration.getTouchSlop() >> 8) + 59611).intern())) {
                    int i6 = stateCounter + 41;
                    stateIndex = i6 % 128;
                    i = (i6 % 2 != 0 ? 46 : 38) != 46 ? 10 : 106;
                }
                break;
            case 1835584239:
                if ((!str.equals(decodeShift("", true, new int[0]).intern()) ? 1 : i4) != 1) {
                    i = 11;
                }
                break;
            case 1942443945:
                if (str.equals(decodeXor("", TextUtils.getOffsetAfter("", 0) + 54941).intern())) {
                    i = 1;
                }
                break;
            case 2104624789:
                // Inverted test: a mismatch yields 6 and leaves the index alone, while a match
                // yields i1, which is 11, so the index becomes 0 and FiveAd is returned.
                if ((!str.equals(decodeXor("", 10889 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()) ? 6 : i1) != 6) {
                    i = 0;
                }
                break;
            default:
                break;
        }
        // Two indices share a class in two places (3 and 4, 13 and 14), so two different names can
        // resolve to the same class.
        switch (i) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            // Indices 3 and 4 come from two separately decoded names but both resolve to
            // FiveAdCustomLayout.
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            // An index of -1, meaning no name matched, or any other unlisted value returns null,
            // so callers must handle a null class.
            default:
                return null;
        }
    }

    /**
     * Builds the handler table on each call, keyed by decoded method names, so every call returns
     * a new map.
     */
    @Override
    final Map<String, BridgeBase.MethodHandler> getMethodHandlers() {
        // HashMap keeps only the last handler put under a key, so two decoded names that came out
        // equal would leave one handler.
        Map<String, BridgeBase.MethodHandler> hashMap = new HashMap<>();
        hashMap.put(decodeShift("", false, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Handlers read arguments by position and cast them; a short list or a wrong type
                // fails here with an index or cast exception.
                return FiveAdBridge.invokeGetAppId((FiveAdConfig) list.get(0));
            }
        });
        // Thread CPU time is never negative, so comparing it with -1 always gives 1 and the key is
        // 29101.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        hashMap.put(decodeXor("",
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 29100).intern(),
                new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetSlotId((FiveAdInterface) list.get(0));
            }
        });
        hashMap.put(decodeShift("", true, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetFiveAdTag((FiveAdInterface) list.get(0));
            }
        });
        // TextUtils.indexOf on an empty string finds nothing and returns -1, giving a key of
        // 33851.
        hashMap.put(decodeXor("", TextUtils.indexOf("", '0', 0, 0) + 33852).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetCreativeType((FiveAdInterface) list.get(0));
            }
        });
        // lastIndexOf on an empty string returns -1, so this key is 37087.
        hashMap.put(decodeXor("", TextUtils.lastIndexOf("", '0') + 37088).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetAdParameter((FiveAdInterface) list.get(0));
            }
        });
        hashMap.put(decodeShift("", true, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetListener((FiveAdInterface) list.get(0));
            }
        });
        // Setter handlers take the ad at index 0 and the listener at index 1, in that order.
        hashMap.put(decodeShift("", true, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                FiveAdBridge.invokeSetListener((FiveAdInterface) list.get(0), (FiveAdListener) list.get(1));
                // Setters have nothing to return, so the handler yields null.
                return null;
            }
        });
        hashMap.put(decodeXor("", TextUtils.lastIndexOf("", '0') + 16704).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Ignores both the argument list and the call context and just returns the shared
                // FiveAd instance.
                return FiveAdBridge.invokeGetSingleton();
            }
        });
        hashMap.put(decodeShift("", true, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return FiveAdBridge.invokeGetAdvertiserName((FiveAdCustomLayout) list.get(0));
            }
        });
        hashMap.put(decodeShift("", false, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                FiveAdBridge.invokeSetLoadListener((FiveAdInterface) list.get(0), (FiveAdLoadListener) list.get(1));
                return null;
            }
        });
        // Passing null as str makes decodeShift skip its bit-unpacking step and use the table
        // characters directly.
        hashMap.put(decodeShift(null, true, new int[0]).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                FiveAdBridge.invokeSetViewEventListener((FiveAdInterface) list.get(0), (FiveAdViewEventListener) list.get(1));
                return null;
            }
        });
        int i = stateIndex + 11;
        stateCounter = i % 128;
        if ((i % 2 == 0 ? 33 : 17) != 17) {
            int i1 = 54 / 0;
            return hashMap;
        }
        return hashMap;
    }

    /**
     * Reads the public appId field of the config directly rather than calling a getter.
     */
    private static String getAppId(FiveAdConfig fiveAdConfig) {
        int i = stateCounter + 71;
        stateIndex = i % 128;
        int i1 = i % 2;
        String str = fiveAdConfig.appId;
        int i2 = stateIndex + 119;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Asks the ad object for its slot id.
     */
    private static String getSlotId(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 19;
        stateIndex = i % 128;
        int i1 = i % 2;
        String slotId = fiveAdInterface.getSlotId();
        int i2 = stateCounter + 75;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return slotId;
        }
        int length = ((Object[]) null).length;
        return slotId;
    }

    /**
     * Asks the ad object for its tag.
     */
    private static String getFiveAdTag(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 55;
        stateIndex = i % 128;
        int i1 = i % 2;
        String fiveAdTag = fiveAdInterface.getFiveAdTag();
        int i2 = stateCounter + 17;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return fiveAdTag;
    }

    /**
     * Asks the ad object for its creative type.
     */
    private static CreativeType getCreativeType(FiveAdInterface fiveAdInterface) {
        int i = stateIndex + 121;
        stateCounter = i % 128;
        int i1 = i % 2 == 0 ? 47 : 62;
        CreativeType creativeType = fiveAdInterface.getCreativeType();
        if (i1 != 62) {
            int i2 = 6 / 0;
        }
        return creativeType;
    }

    /**
     * Asks the ad object for its ad parameter string.
     */
    private static String getAdParameter(FiveAdInterface fiveAdInterface) {
        int i = stateIndex + 103;
        stateCounter = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        String adParameter = fiveAdInterface.getAdParameter();
        if (i1 != 0) {
            int length = ((Object[]) null).length;
        }
        return adParameter;
    }

    /**
     * Returns the FiveAdListener currently set on the ad object.
     */
    private static FiveAdListener getListener(FiveAdInterface fiveAdInterface) {
        int i = stateCounter + 17;
        stateIndex = i % 128;
        int i1 = i % 2;
        FiveAdListener listener = fiveAdInterface.getListener();
        int i2 = stateIndex + 13;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 52 : 38) != 38) {
            int length = ((Object[]) null).length;
            return listener;
        }
        return listener;
    }

    /**
     * Installs the given listener on the ad object; this is the only write path for that listener
     * in this class.
     */
    private static void setListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        int i = stateIndex + 75;
        stateCounter = i % 128;
        int i1 = i % 2;
        fiveAdInterface.setListener(fiveAdListener);
        int i2 = stateIndex + 49;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Obtains the process-wide FiveAd object from the SDK's static accessor.
     */
    private static FiveAd getSingleton() {
        int i = stateIndex + 85;
        stateCounter = i % 128;
        int i1 = i % 2;
        FiveAd singleton = FiveAd.getSingleton();
        int i2 = stateIndex + 121;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 49 : 92) != 49) {
            return singleton;
        }
        int length = ((Object[]) null).length;
        return singleton;
    }

    /**
     * Reads the advertiser name from a custom-layout ad.
     */
    private static String getAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        int i = stateIndex + 53;
        stateCounter = i % 128;
        int i1 = i % 2 == 0 ? 64 : 91;
        String advertiserName = fiveAdCustomLayout.getAdvertiserName();
        if (i1 != 91) {
            ((FiveAdBridge) null).superHashCode();
        }
        return advertiserName;
    }

    /**
     * Installs a view event listener on the ad object.
     */
    private static void setViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        int i = stateIndex + 1;
        stateCounter = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        fiveAdInterface.setViewEventListener(fiveAdViewEventListener);
        if (i1 == 1) {
            ((FiveAdBridge) null).superHashCode();
        }
    }

    /**
     * Installs a load listener on the ad object.
     */
    private static void setLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        int i = stateCounter + 17;
        stateIndex = i % 128;
        int i1 = i % 2;
        fiveAdInterface.setLoadListener(fiveAdLoadListener);
        int i2 = stateIndex + 33;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 91 : 0) != 0) {
            int i3 = 29 / 0;
        }
    }

    // Decodes a string by XOR-ing each character with its index times the key and the seed.
    private static String decodeXor(String str, int key) {
        char[] source = str != null ? str.toCharArray() : null;
        String result;
        // The loop index and key live in shared XorState fields, so concurrent callers are
        // serialized on XorState.lock.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] decoded = new char[source.length];
            XorState.index = 0;
            while (XorState.index < source.length) {
                // Multiplication binds tighter than XOR, so each char becomes source ^ (index *
                // key) ^ seed computed as a long, and the two casts keep only its low 16 bits; at
                // index 0 the key drops out and only the seed changes the char.
                decoded[XorState.index] = (char) (int) (source[XorState.index] ^ XorState.index * XorState.key ^ xorSeed);
                XorState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes a slice of charTable: optional bit unpacking, rotation, reversal and offset subtraction.
    private static String decodeShift(String str, boolean reverse, int[] params) {
        try {
            // The bytes of str act as one flag per output character; a null str means no unpacking
            // step.
            byte[] bits = str != null ? str.getBytes("") : null;
            String result;
            synchronized (ShiftState.lock) {
                // params holds, in order, the start offset into charTable, the output length, a
                // value subtracted from every char, and a left-rotation amount.
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // The slice offset..offset+length must lie inside charTable, or arraycopy throws
                // and the catch block rethrows the exception.
                System.arraycopy(table, offset, chars, 0, length);
                // Unpacking doubles each char, adds its flag bit and subtracts the previous
                // result; for example chars 50 and 60 with flags 1 and 0 give 101, then 120 - 101
                // = 19.
                if (bits != null) {
                    char[] unpacked = new char[length];
                    ShiftState.index = 0;
                    char previous = '\0';
                    while (ShiftState.index < length) {
                        if (bits[ShiftState.index] == 1) {
                            unpacked[ShiftState.index] = (char) ((chars[ShiftState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[ShiftState.index] = (char) ((chars[ShiftState.index] << 1) - previous);
                        }
                        previous = unpacked[ShiftState.index];
                        ShiftState.index++;
                    }
                    chars = unpacked;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, rest is 3, so
                // "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation, so the order of these steps changes the result;
                // "cdeab" reversed is "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftState.index = 0;
                    while (ShiftState.index < length) {
                        reversed[ShiftState.index] = chars[length - ShiftState.index - 1];
                        ShiftState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] (the same value as delta) from every char; a zero or
                // negative delta skips this step.
                if (delta > 0) {
                    ShiftState.index = 0;
                    while (ShiftState.index < length) {
                        chars[ShiftState.index] = (char) (chars[ShiftState.index] - params[2]);
                        ShiftState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T is erased at runtime, so the original throwable is
        // rethrown as is without being declared; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Exposes the inherited hashCode under a private name; no caller uses the value it returns.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
