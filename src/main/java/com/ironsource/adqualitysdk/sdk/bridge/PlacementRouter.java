package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlacementRouter extends BridgeBase {
    private static char tableWidth = '\u0007';
    private static char[] cipherTable = {};
    private static int charOffset = 131;

    public PlacementRouter(String classPrefix) {
        super(classPrefix);
    }

    @Override
    final Class resolveActivityClass(final String simpleName) {
        switch (simpleName.hashCode()) {
            case -1983375197: {
                if (simpleName.equals(decodePairs(14 - android.os.Process.getGidForName(""),
                        (byte) (42 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "").intern())) {
                    return TJActionRequest.class;
                }
                break;
            }
            case -1687314074: {
                if (simpleName.equals(decodePairs(AndroidCharacter.getMirror('0') - 19,
                        (byte) (11 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), "").intern())) {
                    return Browser.class;
                }
                break;
            }
            case -1640254126: {
                float length = PointF.length(0.0F, 0.0F);
                if (simpleName.equals(decodeShifted("",
                        5 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 17, false, Color.red(0) + 233).intern())) {
                    return TJContentActivity.class;
                }
                break;
            }
            case -1628534628: {
                if (simpleName.equals(decodeShifted("",
                        TextUtils.indexOf("", "") + 6, 9 - TextUtils.indexOf("", "", 0), true,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 231).intern())) {
                    return MraidView.class;
                }
                break;
            }
            case -1429063965: {
                if (simpleName.equals(decodePairs(18 - TextUtils.indexOf("", '0', 0, 0),
                        (byte) (View.resolveSize(0, 0) + 125), "").intern())) {
                    return TJPlacementListener.class;
                }
                break;
            }
            case -1414965228: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (simpleName.equals(decodeShifted("",
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13, true,
                        231 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    return ActionHandler.class;
                }
                break;
            }
            case -1147119309: {
                if (simpleName.equals(decodePairs(ExpandableListView.getPackedPositionChild(0L) + 21,
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 91), "").intern())) {
                    return TJWebView.class;
                }
                break;
            }
            case -872754855: {
                if (simpleName.equals(decodePairs(15 - TextUtils.getTrimmedLength(""),
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 99), "").intern())) {
                    return TJPlacementData.class;
                }
                break;
            }
            case -721136035: {
                if (simpleName.equals(decodePairs(View.resolveSizeAndState(0, 0, 0) + 8,
                        (byte) (60 - TextUtils.indexOf("", '0')), "").intern())) {
                    return TJAdUnit.class;
                }
                break;
            }
            case -668579974: {
                if (simpleName.equals(decodePairs(30 - ExpandableListView.getPackedPositionChild(0L),
                        (byte) (8 - (ViewConfiguration.getLongPressTimeout() >> 16)), "").intern())) {
                    return MraidView.class;
                }
                break;
            }
            case -593336436: {
                if (simpleName.equals(decodePairs(23 - Color.blue(0),
                        (byte) (53 - TextUtils.lastIndexOf("", '0', 0)), "").intern())) {
                    return TJAwardCurrencyListener.class;
                }
                break;
            }
            case -217417742: {
                if (simpleName.equals(decodeShifted("",
                        34 - Gravity.getAbsoluteGravity(0, 0), Color.alpha(0) + 35, false,
                        ExpandableListView.getPackedPositionType(0L) + 229).intern())) {
                    return ActionHandler.class;
                }
                break;
            }
            case 178410181: {
                int length = 25 - (ViewConfiguration.getTouchSlop() >> 8);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (simpleName.equals(decodePairs(length,
                        (byte) (115 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        "").intern())) {
                    return TJSplitWebView.class;
                }
                break;
            }
            case 206635148: {
                if (simpleName.equals(decodePairs(16 - TextUtils.getOffsetAfter("", 0),
                        (byte) (125 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "").intern())) {
                    return TJAdUnitActivity.class;
                }
                break;
            }
            case 268330895: {
                if (simpleName.equals(decodePairs(16 - (android.os.Process.myPid() >> 22),
                        (byte) (111 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "").intern())) {
                    return TJAdUnitJSBridge.class;
                }
                break;
            }
            case 327820672: {
                if (simpleName.equals(decodePairs(24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (byte) (64 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern())) {
                    return TJPlacementVideoListener.class;
                }
                break;
            }
            case 705136807: {
                if (simpleName.equals(decodeShifted("",
                        8 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                        View.getDefaultSize(0, 0) + 10, true, 230 - TextUtils.lastIndexOf("", '0')).intern())) {
                    return TJCurrency.class;
                }
                break;
            }
            case 741045788: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (simpleName.equals(decodePairs(28 - Long.signum(elapsedCpuTime),
                        (byte) (Long.signum(globalActionKeyTimeout) + 63), "").intern())) {
                    return TJAdUnitActivity.class;
                }
                break;
            }
            case 832039888: {
                if (simpleName.equals(decodePairs(23 - Color.red(0),
                        (byte) (107 - TextUtils.indexOf("", "", 0)), "").intern())) {
                    return TJAdUnit.TJAdUnitWebViewListener.class;
                }
                break;
            }
            case 906946425: {
                if (simpleName.equals(decodePairs((ViewConfiguration.getScrollBarSize() >> 8) + 15,
                        (byte) (-16777119 - Color.rgb(0, 0, 0)), "").intern())) {
                    return TJVideoListener.class;
                }
                break;
            }
            case 1317517621: {
                int rotation = 5 - View.getDefaultSize(0, 0);
                int length = 14 - KeyEvent.keyCodeFromString("");
                if (simpleName.equals(decodeShifted("",
                        rotation, length, true,
                        229 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern())) {
                    return TJSplitWebView.class;
                }
                break;
            }
            case 1504750787: {
                if (simpleName.equals(decodeShifted("",
                        3 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.green(0) + 9, false,
                        TextUtils.getCapsMode("", 0, 0) + 226).intern())) {
                    return TJWebView.class;
                }
                break;
            }
            case 1519750415: {
                if (simpleName.equals(decodePairs(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 12,
                        (byte) (TextUtils.indexOf("", "") + 71), "").intern())) {
                    return TJPlacement.class;
                }
                break;
            }
            case 1815593736: {
                if (simpleName.equals(decodePairs(6 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)),
                        (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51), "").intern())) {
                    return Browser.class;
                }
                break;
            }
            case 1891461874: {
                if (simpleName.equals(decodeShifted("",
                        Long.signum(SystemClock.uptimeMillis()) + 20,
                        ImageFormat.getBitsPerPixel(0) + 22, false,
                        230 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    return TJAdUnit.TJAdUnitVideoListener.class;
                }
                break;
            }
            case 2041573826: {
                if (simpleName.equals(decodeShifted("",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 9,
                        27 - TextUtils.lastIndexOf("", '0', 0, 0), true,
                        231 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    return TJContentActivity.class;
                }
                break;
            }
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public final String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    @Override
    final Map<String, Invoker> createCallbacks() {
        final Map<String, Invoker> m = new HashMap<>();
        
        m.put(decodePairs(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 17,
                (byte) (89 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "").intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractPlacementName((TJPlacementData) params.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        m.put(decodeShifted("", Long.signum(globalActionKeyTimeout),
                Long.signum(elapsedCpuTime) + 5, false, View.getDefaultSize(0, 0) + 235).intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractPlacementUrl((TJPlacementData) params.get(0));
            }
        });
        m.put(decodePairs(View.MeasureSpec.makeMeasureSpec(0, 0) + 15,
                (byte) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 61), "").intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractHttpResponse((TJPlacementData) params.get(0));
            }
        });
        m.put(decodeShifted("", 4 - Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                6 - ExpandableListView.getPackedPositionChild(0L), true,
                (android.os.Process.myPid() >> 22) + 231).intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractPlacementRawName((TJPlacement) params.get(0));
            }
        });
        m.put(decodeShifted("", 4 - TextUtils.lastIndexOf("", '0'),
                View.combineMeasuredStates(0, 0) + 11, true, TextUtils.getCapsMode("", 0, 0) + 236).intern(),
                new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractListener((TJPlacement) params.get(0));
            }
        });
        m.put(decodePairs(15 - TextUtils.indexOf("", '0', 0),
                (byte) (134 - AndroidCharacter.getMirror('0')), "").intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractVideoListener((TJPlacement) params.get(0));
            }
        });
        m.put(decodePairs(16 - (ViewConfiguration.getTouchSlop() >> 8),
                (byte) (105 - Long.signum(ViewConfiguration.getZoomControlsTimeout())), "").intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                assignVideoListener(
                    (TJPlacement) params.get(0), (TJPlacementVideoListener) params.get(1));
                return null;
            }
        });

        float length = PointF.length(0.0F, 0.0F);
        m.put(decodePairs((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 10,
                (byte) (-16777178 - Color.rgb(0, 0, 0)), "").intern(), new Invoker() {
            @Override public final Object invoke(List<Object> params, CallContext context) {
                return extractLastUrl((TJSplitWebView) params.get(0));
            }
        });

        return m;
    }

    private static String extractPlacementName(final TJPlacementData bridge) {
        return bridge.getPlacementName();
    }

    private static String extractPlacementUrl(final TJPlacementData bridge) {
        return bridge.getUrl();
    }

    private static String extractHttpResponse(final TJPlacementData bridge) {
        return bridge.getHttpResponse();
    }

    private static String extractPlacementRawName(final TJPlacement bridge) {
        return bridge.getName();
    }

    private static TJPlacementListener extractListener(final TJPlacement bridge) {
        return bridge.getListener();
    }

    private static TJPlacementVideoListener extractVideoListener(final TJPlacement bridge) {
        return bridge.getVideoListener();
    }

    private static void assignVideoListener(
        final TJPlacement bridge,
        final TJPlacementVideoListener value
    ) {
        bridge.setVideoListener(value);
    }

    private static String extractLastUrl(final TJSplitWebView bridge) {
        return bridge.getLastUrl();
    }

    // Decodes an obscured string by substituting character pairs through the cipher table.
    private static String decodePairs(int length, byte offset, String data) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (PairDecoderState.lock) {
            char[] table = cipherTable;
            char width = tableWidth;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                PairDecoderState.index = 0;
                while (PairDecoderState.index < length) {
                    PairDecoderState.first = input[PairDecoderState.index];
                    PairDecoderState.second = input[PairDecoderState.index + 1];
                    if (PairDecoderState.first == PairDecoderState.second) {
                        output[PairDecoderState.index] = (char) (PairDecoderState.first - offset);
                        output[PairDecoderState.index + 1] = (char) (PairDecoderState.second - offset);
                    } else {
                        PairDecoderState.firstRow = PairDecoderState.first / width;
                        PairDecoderState.firstColumn = PairDecoderState.first % width;
                        PairDecoderState.secondRow = PairDecoderState.second / width;
                        PairDecoderState.secondColumn = PairDecoderState.second % width;
                        if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                            PairDecoderState.firstRow = (PairDecoderState.firstRow + width - 1) % width;
                            PairDecoderState.secondRow = (PairDecoderState.secondRow + width - 1) % width;
                            int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.firstColumn;
                            int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.secondColumn;
                            output[PairDecoderState.index] = table[firstPosition];
                            output[PairDecoderState.index + 1] = table[secondPosition];
                        } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                            PairDecoderState.firstColumn = (PairDecoderState.firstColumn + width - 1) % width;
                            PairDecoderState.secondColumn = (PairDecoderState.secondColumn + width - 1) % width;
                            int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.firstColumn;
                            int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.secondColumn;
                            output[PairDecoderState.index] = table[firstPosition];
                            output[PairDecoderState.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = PairDecoderState.firstRow * width + PairDecoderState.secondColumn;
                            int secondPosition = PairDecoderState.secondRow * width + PairDecoderState.firstColumn;
                            output[PairDecoderState.index] = table[firstPosition];
                            output[PairDecoderState.index + 1] = table[secondPosition];
                        }
                    }
                    PairDecoderState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes an obscured string by shifting each character, rotating the result and optionally reversing it.
    private static String decodeShifted(String data, int rotation, int length, boolean reverse, int delta) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (ShiftDecoderState.lock) {
            char[] output = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = input[ShiftDecoderState.index];
                output[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + delta);
                output[ShiftDecoderState.index] -= charOffset;
                ShiftDecoderState.index++;
            }
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(copy, ShiftDecoderState.rotation, output, 0, length - ShiftDecoderState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = output[length - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                output = reversed;
            }
            result = new String(output);
        }
        return result;
    }

}
