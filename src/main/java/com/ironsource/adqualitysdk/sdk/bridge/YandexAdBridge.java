/*
 * Exposes Yandex Mobile Ads classes and a small set of getters and listener setters to a generic
 * bridge layer, keyed by names that are produced at runtime rather than written as literals.
 * resolveClass turns a name into a Class through a two-stage switch, and getInvokers returns a map
 * from names to Invoker callbacks that unpack an argument list and forward to private static
 * helpers. Each helper makes exactly one SDK call. Nearly every method also updates the shared
 * static counters guardCounter and guardIndex. The two name decoders serialize on the locks of
 * PairDecodeState and GridDecodeState because they keep their loop position in static fields
 * there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state of its own beyond what BridgeBase keeps from the constructor argument,
 * so every SDK helper below is static and works only on its parameters.
 */
public final class YandexAdBridge extends BridgeBase {
    // Counters stepped by odd amounts so their parity stays fixed; the failing branches that test it are not taken.
    private static int guardCounter = 0;
    /**
     * Starts odd while guardCounter starts even; every update assigns one counter from the other
     * plus an odd constant, modulo 128, so guardCounter stays even and guardIndex stays odd.
     */
    private static int guardIndex = 1;
    /**
     * Side length of the square grid that decodeString uses to split a character into a row and a
     * column.
     */
    private static char keyA = 6;
    /**
     * keyB through keyE are the four round keys mixed into each half of a pair by decryptString;
     * keyB and keyD act on the first character, keyC and keyE on the second.
     */
    private static char keyB = 15966;
    private static char keyC = 59268;
    private static char keyD = 25563;
    private static char keyE = 3927;
    /**
     * Lookup table that decodeString indexes with row times keyA plus column.
     */
    private static char[] emptyChars = new char[0];

    public YandexAdBridge(String networkClassName) {
        super(networkClassName);
    }

    /**
     * Passes through the version string reported by MobileAds unchanged; the counter steps around
     * it only move shared state, for example from the initial values guardCounter becomes (1 + 73)
     * % 128 = 74 and guardIndex becomes (74 + 33) % 128 = 107.
     */
    @Override
    public final String getLibraryVersion() {
        guardCounter = (guardIndex + 73) % 128;
        int i = guardCounter % 2;
        String adBridgeVersion = MobileAds.getLibraryVersion();
        guardIndex = (guardCounter + 33) % 128;
        int i2 = guardIndex % 2;
        return adBridgeVersion;
    }

    /**
     * Resolves a name in two passes: the first switch selects a candidate by String.hashCode and
     * confirms it with equals against a decoded name, producing an index c; the second switch maps
     * c to a Yandex or monetization class.
     */
    @Override
    final Class resolveClass(String str) {
        guardCounter = (guardIndex + 43) % 128;
        int i = guardCounter % 2;
        // Stays -1 when no hash case matches or its equals check fails, which lands in the default
        // branch and returns null.
        int c = -1;
        int hashCode = str.hashCode();
        // guardCounter was just set to an odd guardIndex plus 43, which is even, so i is zero
        // here.
        if (i != 0) {
            ((YandexAdBridge) null).superHashCode();
        }
        // The hash only narrows the choice; the equals check in each case is what guarantees that
        // a different string sharing the hash does not resolve to a class.
        switch (hashCode) {
            case -1850459313:
                // Every case builds its comparison name the same way: a constant length or offset
                // adjusted by the result of an Android platform call, passed to decodeString or
                // decryptString and interned.
                if (!str.equals(decodeString(TextUtils.lastIndexOf("", '0', 0) + 7,
                        (byte) (120 - View.MeasureSpec.getMode(0)), "").intern())) {
                    break;
                } else {
                    c = 14;
                    break;
                }
            case -1836618638: {
                // The nested ternary reduces a long reading to its sign, -1, 0 or 1, before it is
                // added to the constant.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (!str.equals(decryptString("",
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9).intern())) {
                    break;
                } else {
                    c = 0;
                    break;
                }
            }
            case -1666698098:
                if (!str.equals(decryptString("", 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    break;
                } else {
                    c = 6;
                    break;
                }
            case -1401317165:
                if (!str.equals(decryptString("", android.os.Process.getGidForName("") + 19).intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 27) % 128;
                    int i2 = guardCounter % 2;
                    c = 10;
                    break;
                }
            case -1338246468:
                if (!str.equals(decodeString(40 - ExpandableListView.getPackedPositionChild(0L),
                        (byte) (18 - TextUtils.indexOf("", "")), "").intern())) {
                    break;
                } else {
                    c = 8;
                    break;
                }
            case -1139615429: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (!str.equals(decodeString((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) + 38, (byte) (Color.blue(0) + 21), "").intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 43) % 128;
                    int i2 = guardCounter % 2;
                    c = 1;
                    break;
                }
            }
            case -1115843213:
                if (!str.equals(decryptString("", MotionEvent.axisFromString("") + 15).intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 45) % 128;
                    // guardCounter is an odd guardIndex plus 45 and therefore even, so the test is
                    // false and this name always yields 5, which resolves to ImpressionData.
                    c = guardCounter % 2 != 0 ? 2 : 5;
                    break;
                }
            case -650052115:
                if (!str.equals(decryptString("", 23 - TextUtils.indexOf("", "")).intern())) {
                    break;
                } else {
                    c = 17;
                    break;
                }
            case -610771047: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (!str.equals(decryptString("", 11 - (globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    break;
                } else {
                    c = 20;
                    break;
                }
            }
            case -609786639: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (!str.equals(decryptString("", 11 - (currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 47) % 128;
                    int i2 = guardCounter % 2;
                    c = 15;
                    break;
                }
            }
            case -572702516:
                if (!str.equals(decryptString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9).intern())) {
                    break;
                } else {
                    guardIndex = (guardCounter + 125) % 128;
                    int i2 = guardIndex % 2;
                    c = 3;
                    break;
                }
            case -564429827: {
                int length = 23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (!str.equals(decodeString(length, (byte) ((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 41), "").intern())) {
                    break;
                } else {
                    guardIndex = (guardCounter + 107) % 128;
                    int i2 = guardIndex % 2;
                    c = 16;
                    break;
                }
            }
            case -150968480: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (!str.equals(decryptString("", (uptimeMillis < 0L ? -1
                        : uptimeMillis == 0L ? 0 : 1) + 8).intern())) {
                    break;
                } else {
                    c = 18;
                    break;
                }
            }
            case 308060116:
                if (!str.equals(decodeString(12 - (android.os.Process.myTid() >> 22),
                        (byte) (22 - TextUtils.getOffsetAfter("", 0)), "").intern())) {
                    break;
                } else {
                    c = 7;
                    break;
                }
            case 320151695:
                if (!str.equals(decryptString("", TextUtils.indexOf("", '0', 0) + 15).intern())) {
                    break;
                } else {
                    c = 12;
                    break;
                }
            case 871099991:
                if (!str.equals(decryptString("", 15 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 71) % 128;
                    int i2 = guardCounter % 2;
                    c = 9;
                    break;
                }
            case 957243679:
                if (!str.equals(decodeString(21 - TextUtils.getCapsMode("", 0, 0),
                        (byte) (View.getDefaultSize(0, 0) + 56), "").intern())) {
                    break;
                } else {
                    guardCounter = (guardIndex + 125) % 128;
                    // guardCounter is again even here, so c is 11 and the name resolves to
                    // BannerAdEventListener; the alternative 97 has no case and would fall to
                    // null.
                    c = guardCounter % 2 == 0 ? 11 : 97;
                    break;
                }
            case 1228411167:
                if (!str.equals(decodeString(26 - android.os.Process.getGidForName(""),
                        (byte) (66 - Color.alpha(0)), "").intern())) {
                    break;
                } else {
                    guardIndex = (guardCounter + 53) % 128;
                    int i2 = guardIndex % 2;
                    c = 13;
                    break;
                }
            case 1955530641:
                if (!str.equals(decryptString("", 6 - View.combineMeasuredStates(0, 0)).intern())) {
                    break;
                } else {
                    c = 2;
                    break;
                }
            case 1955869213: {
                int length = MotionEvent.axisFromString("") + 7;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (!str.equals(decodeString(length, (byte) (11 - (zoomControlsTimeout < 0L ? -1
                        : zoomControlsTimeout == 0L ? 0 : 1)), "").intern())) {
                    break;
                } else {
                    c = 4;
                    break;
                }
            }
            case 2117435870:
                if (!str.equals(decodeString(TextUtils.getOffsetBefore("", 0) + 7,
                        (byte) (81 - ExpandableListView.getPackedPositionGroup(0L)), "").intern())) {
                    break;
                } else {
                    c = 19;
                    break;
                }
        }
        // Several indexes share a class, so two different names can resolve to the same type.
        switch (c) {
            // Indexes 0 and 1 come from two separate hash cases and both resolve to AdActivity.
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            // Indexes 7 and 8 likewise both resolve to BannerAdView.
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            // Reached for -1 and for any index without a case; callers must handle a null class.
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on every call with thirteen put calls, so callers receive their own
     * map; if two produced names were equal, the later put would replace the earlier invoker.
     */
    @Override
    final Map<String, Invoker> getInvokers() {
        // Keys are names from the decoders and values are anonymous Invoker instances that ignore
        // their CallContext.
        Map<String, Invoker> map = new HashMap<>();
        map.put(decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 11,
                (byte) (82 - TextUtils.getOffsetAfter("", 0)), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Each invoker reads arguments by position; a wrong element type fails with
                // ClassCastException at the cast, and a list that is too short fails at list.get.
                return getAdUnitId((AdInfo) list.get(0));
            }
        });
        map.put(decryptString("", TextUtils.indexOf("", '0', 0, 0) + 11).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getRawData((ImpressionData) list.get(0));
            }
        });
        map.put(decryptString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 21).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Setter invokers take the SDK object at position 0 and the listener at position
                // 1, and return null because the wrapped call has no result.
                setVideoEventListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        map.put(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 20).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        map.put(decodeString(15 - View.getDefaultSize(0, 0),
                (byte) (111 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The int from getAmount is autoboxed to an Integer to fit the Object return type.
                return getAmount((Reward) list.get(0));
            }
        });
        map.put(decodeString(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (78 - Color.green(0)), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getRewardType((Reward) list.get(0));
            }
        });
        map.put(decryptString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getRewardedInfo((RewardedAd) list.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27,
                (byte) (46 - KeyEvent.keyCodeFromString("")), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                setRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        int decodedLength = TextUtils.lastIndexOf("", '0', 0, 0) + 31;
        float pointLength = PointF.length(0.0F, 0.0F);
        map.put(decodeString(decodedLength,
                (byte) (105 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                setInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        map.put(decryptString("", (ViewConfiguration.getScrollBarSize() >> 8) + 15).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getMediaFileUrl((MediaFile) list.get(0));
            }
        });
        map.put(decryptString("", 19 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getMediaFile((VideoAd) list.get(0));
            }
        });
        map.put(decodeString(14 - ExpandableListView.getPackedPositionType(0L),
                (byte) (53 - (ViewConfiguration.getTapTimeout() >> 16)), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return getVideoInfo((VideoAd) list.get(0));
            }
        });
        map.put(decryptString("", 24 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The banner listener is attached with setBannerAdEventListener, unlike the
                // rewarded and interstitial helpers, which use setAdEventListener.
                setBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // guardCounter is even, so guardIndex becomes odd again before the map is returned.
        guardIndex = (guardCounter + 79) % 128;
        int i2 = guardIndex % 2;
        return map;
    }

    /**
     * Returns the ad unit id of the given AdInfo; the AdInfo may come from getInterstitialInfo or
     * getRewardedInfo through the invoker map.
     */
    private static String getAdUnitId(AdInfo adInfo) {
        guardCounter = (guardIndex + 91) % 128;
        int i = guardCounter % 2;
        String adUnitId = adInfo.getAdUnitId();
        guardIndex = (guardCounter + 21) % 128;
        // guardIndex is an even guardCounter plus 21, so it is odd and this branch is skipped.
        if (guardIndex % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return adUnitId;
    }

    /**
     * Returns the raw impression string held by ImpressionData; z is false because guardIndex is
     * set to an even value plus 109.
     */
    private static String getRawData(ImpressionData impressionData) {
        guardIndex = (guardCounter + 109) % 128;
        boolean z = guardIndex % 2 == 0;
        String rawData = impressionData.getRawData();
        if (z) {
            ((YandexAdBridge) null).superHashCode();
        }
        return rawData;
    }

    /**
     * Attaches the listener to the given VideoController; passing a null listener is left to the
     * SDK.
     */
    private static void setVideoEventListener(VideoController videoController, VideoEventListener videoEventListener) {
        guardIndex = (guardCounter + 31) % 128;
        boolean z = guardIndex % 2 == 0;
        videoController.setVideoEventListener(videoEventListener);
        if (z) {
            ((YandexAdBridge) null).superHashCode();
        }
    }

    /**
     * Fetches the AdInfo of an interstitial so it can be passed on to getAdUnitId.
     */
    private static AdInfo getInterstitialInfo(InterstitialAd interstitialAd) {
        guardCounter = (guardIndex + 83) % 128;
        int i = guardCounter % 2;
        AdInfo info = interstitialAd.getInfo();
        guardIndex = (guardCounter + 123) % 128;
        int i2 = guardIndex % 2;
        return info;
    }

    /**
     * Reads the reward amount; guardIndex is written twice from the same guardCounter, first with
     * +45 and then with +59, and both results are odd.
     */
    private static int getAmount(Reward reward) {
        guardIndex = (guardCounter + 45) % 128;
        boolean z = guardIndex % 2 == 0;
        int amount = reward.getAmount();
        if (z) {
            ((YandexAdBridge) null).superHashCode();
        }
        guardIndex = (guardCounter + 59) % 128;
        int i2 = guardIndex % 2;
        return amount;
    }

    /**
     * Reads the reward type string; z tests guardCounter after adding 47 to an odd value, which
     * gives an even result, so z is false.
     */
    private static String getRewardType(Reward reward) {
        guardCounter = (guardIndex + 47) % 128;
        boolean z = guardCounter % 2 != 0;
        String type = reward.getType();
        if (z) {
            int length = ((Object[]) null).length;
        }
        return type;
    }

    /**
     * Same pattern as getInterstitialInfo, but for a rewarded ad.
     */
    private static AdInfo getRewardedInfo(RewardedAd rewardedAd) {
        guardIndex = (guardCounter + 99) % 128;
        boolean z = guardIndex % 2 == 0;
        AdInfo info = rewardedAd.getInfo();
        if (z) {
            ((YandexAdBridge) null).superHashCode();
        }
        return info;
    }

    /**
     * Routes rewarded ad events to the supplied listener; both guardIndex updates start from an
     * even guardCounter.
     */
    private static void setRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        guardIndex = (guardCounter + 113) % 128;
        int i = guardIndex % 2;
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        guardIndex = (guardCounter + 15) % 128;
        if (guardIndex % 2 == 0) {
            ((YandexAdBridge) null).superHashCode();
        }
    }

    /**
     * Routes interstitial events to the supplied listener; guardCounter is even after both
     * updates, so neither branch after the SDK call runs.
     */
    private static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        guardCounter = (guardIndex + 57) % 128;
        boolean z = guardCounter % 2 != 0;
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        if (z) {
            int length = 40 / 0;
        }
        guardCounter = (guardIndex + 91) % 128;
        if (guardCounter % 2 != 0) {
            ((YandexAdBridge) null).superHashCode();
        }
    }

    /**
     * Returns the URL of a MediaFile, which is typically obtained first through getMediaFile.
     */
    private static String getMediaFileUrl(MediaFile mediaFile) {
        guardIndex = (guardCounter + 117) % 128;
        int i = guardIndex % 2;
        String url = mediaFile.getUrl();
        guardIndex = (guardCounter + 5) % 128;
        int i2 = guardIndex % 2;
        return url;
    }

    /**
     * Returns the MediaFile of a VideoAd; the two updates to guardCounter each add an odd constant
     * to the same odd guardIndex.
     */
    private static MediaFile getMediaFile(VideoAd videoAd) {
        guardCounter = (guardIndex + 97) % 128;
        int i = guardCounter % 2;
        MediaFile mediaFile = videoAd.getMediaFile();
        guardCounter = (guardIndex + 55) % 128;
        int i2 = guardCounter % 2;
        return mediaFile;
    }

    /**
     * Returns the info string of a VideoAd; the second update derives guardCounter from the
     * guardIndex just written.
     */
    private static String getVideoInfo(VideoAd videoAd) {
        guardIndex = (guardCounter + 79) % 128;
        int i = guardIndex % 2;
        String info = videoAd.getInfo();
        guardCounter = (guardIndex + 89) % 128;
        int i2 = guardCounter % 2;
        return info;
    }

    /**
     * Attaches the banner listener; of these helpers, only this one has no conditional branch
     * after its SDK call.
     */
    private static void setBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        guardCounter = (guardIndex + 41) % 128;
        int i = guardCounter % 2;
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        guardIndex = (guardCounter + 63) % 128;
        int i2 = guardIndex % 2;
    }

    // Decrypts character pairs with a 16-round Feistel scheme keyed by keyB to keyE.
    private static String decryptString(String str, int i) {
        // A null input leaves charArray null, and the code then reads charArray.length.
        char[] charArray;
        char[] cArr;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // The pair position lives in the static field PairDecodeState.index, so concurrent callers
        // must hold the lock for the whole loop.
        synchronized (PairDecodeState.lock) {
            cArr = new char[charArray.length];
            PairDecodeState.index = 0;
            char[] cArr2 = new char[2];
            // Steps two characters at a time and reads index + 1, so the input length must be
            // even.
            while (PairDecodeState.index < charArray.length) {
                cArr2[0] = charArray[PairDecodeState.index];
                cArr2[1] = charArray[PairDecodeState.index + 1];
                // The round value starts from a fixed constant and drops by a fixed step each
                // round; all sums are cut to 16 bits when cast back to char.
                int i2 = 58224;
                int i3 = 0;
                // Each round first updates the second character from the first, then the first
                // from the new second, undoing the two halves in reverse order.
                while (i3 < 16) {
                    cArr2[1] = (char) (cArr2[1] - (((cArr2[0] + i2) ^ ((cArr2[0] << 4) + keyC)) ^ ((cArr2[0] >>> 5) + keyE)));
                    cArr2[0] = (char) (cArr2[0] - (((cArr2[1] + i2) ^ ((cArr2[1] << 4) + keyB)) ^ ((cArr2[1] >>> 5) + keyD)));
                    i2 -= 40503;
                    i3++;
                }
                // Results are written back at the same positions, so the output has the input's
                // length before truncation.
                cArr[PairDecodeState.index] = cArr2[0];
                cArr[PairDecodeState.index + 1] = cArr2[1];
                PairDecodeState.index += 2;
            }
        }
        // Only the first i characters are kept, so i must not exceed the input length.
        return new String(cArr, 0, i);
    }

    // Decodes character pairs through a square substitution table whose side is keyA.
    private static String decodeString(int length, byte offset, String str) {
        // The input is copied into a char array; the loops below read it by index.
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // Positions and grid coordinates are kept in static fields of GridDecodeState, so the
        // whole decode runs under its lock.
        synchronized (GridDecodeState.lock) {
            char[] table = emptyChars;
            // size is the grid side length taken from keyA; with size 6, character 14 falls at row
            // 14 / 6 = 2, column 14 % 6 = 2.
            char size = keyA;
            char[] decoded = new char[length];
            // For an odd length, the last character is decoded on its own by subtracting offset,
            // and the pair loop covers the rest; with length 7, index 6 is handled here and pairs
            // cover 0 to 5.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (charArray[length] - offset);
            }
            // A length of 0 or 1 skips the pair loop, leaving at most the single tail character.
            if (length > 1) {
                GridDecodeState.index = 0;
                while (GridDecodeState.index < length) {
                    GridDecodeState.first = charArray[GridDecodeState.index];
                    GridDecodeState.second = charArray[GridDecodeState.index + 1];
                    // Two equal characters in a pair are not looked up in the grid; both are only
                    // shifted down by offset.
                    if (GridDecodeState.first == GridDecodeState.second) {
                        decoded[GridDecodeState.index] = (char) (GridDecodeState.first - offset);
                        decoded[GridDecodeState.index + 1] = (char) (GridDecodeState.second - offset);
                    } else {
                        // Each character is split into a row and a column of a grid with size
                        // columns per row.
                        GridDecodeState.firstRow = GridDecodeState.first / size;
                        GridDecodeState.firstColumn = GridDecodeState.first % size;
                        GridDecodeState.secondRow = GridDecodeState.second / size;
                        GridDecodeState.secondColumn = GridDecodeState.second % size;
                        // Same column: both rows move up one with wrap-around; with size 6,
                        // characters 14 and 8 sit at rows 2 and 1 of column 2, become rows 1 and
                        // 0, and read table positions 8 and 2.
                        if (GridDecodeState.firstColumn == GridDecodeState.secondColumn) {
                            // Adding size before subtracting 1 keeps the value non-negative, so
                            // row 0 wraps to (0 + 6 - 1) % 6 = 5.
                            GridDecodeState.firstRow = (GridDecodeState.firstRow + size - 1) % size;
                            GridDecodeState.secondRow = (GridDecodeState.secondRow + size - 1) % size;
                            int firstPosition = GridDecodeState.firstRow * size + GridDecodeState.firstColumn;
                            int secondPosition = GridDecodeState.secondRow * size + GridDecodeState.secondColumn;
                            decoded[GridDecodeState.index] = table[firstPosition];
                            decoded[GridDecodeState.index + 1] = table[secondPosition];
                        } else if (GridDecodeState.firstRow == GridDecodeState.secondRow) {
                            GridDecodeState.firstColumn = (GridDecodeState.firstColumn + size - 1) % size;
                            GridDecodeState.secondColumn = (GridDecodeState.secondColumn + size - 1) % size;
                            int firstPosition = GridDecodeState.firstRow * size + GridDecodeState.firstColumn;
                            int secondPosition = GridDecodeState.secondRow * size + GridDecodeState.secondColumn;
                            decoded[GridDecodeState.index] = table[firstPosition];
                            decoded[GridDecodeState.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = GridDecodeState.firstRow * size + GridDecodeState.secondColumn;
                            int secondPosition = GridDecodeState.secondRow * size + GridDecodeState.firstColumn;
                            decoded[GridDecodeState.index] = table[firstPosition];
                            decoded[GridDecodeState.index + 1] = table[secondPosition];
                        }
                    }
                    GridDecodeState.index += 2;
                }
            }
            // Built while the lock is still held, from the full decoded array including any odd
            // tail character.
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Calls the superclass hashCode directly; this class has no hashCode override of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
