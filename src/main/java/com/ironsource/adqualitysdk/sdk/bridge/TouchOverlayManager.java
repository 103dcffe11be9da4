package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class TouchOverlayManager {
  // Counters used only by the obfuscation checks below.
  static int opIndex = 0;
  static int opCounter = 1;
private static boolean reverseBytesFlag = true;
private static boolean reverseCharsFlag = true;
private static int decodeShift = 38;
private static char[] decodeTable = {};

  private static TouchOverlayManager instance;
  private ViewTreeListener layoutListener;
  private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();
  private ConnectionMetrics lastState = new ConnectionMetrics(-1, -1, -1L, -1L);

  private TouchOverlayManager() {
  }

  public static synchronized TouchOverlayManager getInstance() {
    int opIndex0 = (((opIndex + 111 ))%128 );
    opCounter = opIndex0;
    int opCounter2 = opIndex0%2;
    if (instance == null) {
      instance = new TouchOverlayManager();
    }
    TouchOverlayManager tom = instance;
    int opCounter4 = (((opCounter + 73 ))%128 );
    opIndex = opCounter4;
    if ((( opCounter4%2!=0 ))) {
      Object obj = null;
      obj.hashCode();
    }
    return tom;
  }

  public final synchronized void attach() {
    int opCounter5 = ((opCounter + 87) % 128);
    opIndex = opCounter5;
    if (layoutListener == null) {
      layoutListener = new ViewTreeListener() {
        @Override
        public void onViewAdded(View child) {
          if (SdkState.getInstance().isEnabled()) {
            detach();
          } else if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            if (vg.getContext() instanceof Activity) {
              vg = findCommonAncestor(vg,
                  (ViewGroup) ((Activity) vg.getContext()).findViewById(android.R.id.content));
            }
            watchGroup(vg, createLayoutListener(vg));
          }
        }

        @Override
        public void onViewRemoved(View child) {
        }
      };
      ViewTreeHub.getInstance().register(layoutListener);
      opIndex = ((opCounter + 19) % 128);
    }
  }

  public final synchronized void detach() {
    int opCounter53 = ((opCounter + 59) % 128);
    opIndex = opCounter53;
    if ((( opCounter53%2 != 0 ))) {
      int zero = 35 / 0;
      if (layoutListener == null) {
        return;
      }
    } else {
      if ((((layoutListener != null)) ? false : true )) {
        return;
      }
    }
    for (ViewGroup overlayView : overlayViews.keySet()) {
      int opCounter87 = ((opCounter + 87) % 128);
      opIndex = opCounter87;
      if ((( opCounter87%2!=0 ))) {
        ViewParent parent = overlayView.getParent();
        boolean isGroup = parent instanceof ViewGroup;
        int zero = 11 / 0;
        if (isGroup) {
          ((ViewGroup) parent).removeView(overlayView);
        }
      } else {
        ViewParent parent = overlayView.getParent();
        if (parent instanceof ViewGroup) {
          ((ViewGroup) parent).removeView(overlayView);
        }
      }
      opIndex = ((opCounter + 69) % 128);
    }
    overlayViews.clear();
    ViewTreeHub.getInstance().unregister(layoutListener);
    layoutListener = null;
  }

  public final synchronized ConnectionMetrics getLastState() {
    int opIndex2 = (((opCounter + 1 ))%128 );
    opIndex = opIndex2;
    int opCounter2 = opIndex2%2;
    ConnectionMetrics cm = lastState;
    int opCounter4 = (((opIndex2 + 47 ))%128 );
    opCounter = opCounter4;
    if ((( opCounter4%2==0 ) )) {
      Object obj = null;
      obj.hashCode();
    }
    return cm;
  }

  final synchronized void setLastState(ConnectionMetrics lastState) {
    int opCounter0 = ((opCounter + 61) % 128);
    opIndex = opCounter0;
    int opCounter2 = (opCounter0 % 2);
    this.lastState = lastState;
    int opCounter4 = ((opCounter0 + 51) % 128);
    opCounter = opCounter4;
    if((((opCounter4 % 2 == 0) ? true : false ))) {
      int zero = 85 / 0;
    }
  }

  // Walks up the hierarchy from innerMost towards topLevel.
  private static ViewGroup findCommonAncestor(ViewGroup topLevel, ViewGroup innerMost) {
    int opIndex0 = ((opIndex + 7) % 128);
    opCounter = opIndex0;
    if (opIndex0 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
    }
    if (innerMost == null) {
      int opCounter4 = ((opIndex0 + 25) % 128);
      opIndex = opCounter4;
      return topLevel;
    }
    int opIndex6 = ((opIndex0 + 35) % 128);
    opIndex = opIndex6;
    ViewGroup cur = innerMost;
    ViewGroup last = innerMost;
    while (cur != null) {
      ViewParent parent = cur.getParent();
      if (parent == topLevel) {
        if (last == cur) {
          int current = opIndex;
          int opCounter91 = current + 91;
          opCounter = opCounter91 % 128;
          if (opCounter91 % 2 == 0) {
            int zero = 11 / 0;
          }
          int opCounter103 = current + 103;
          opCounter = opCounter103 % 128;
          if (opCounter103 % 2 == 0) {
            int zero = 2 / 0;
          }
          return cur;
        }
        return last;
      }
      if (parent instanceof ViewGroup) {
        int opCounter13 = ((opIndex + 13) % 128);
        opCounter = opCounter13;
        if (opCounter13 % 2 == 0) {
          Object obj = null;
          obj.hashCode();
        }
        last = cur;
        cur = (ViewGroup) parent;
        continue;
      }
      return cur;
    }
    return cur;
  }

  private View.OnLayoutChangeListener createLayoutListener(ViewGroup group) {
    LayoutChangeListener listener = new LayoutChangeListener(this, group);
    int opCounter21 = ((opIndex + 21) % 128);
    opCounter = opCounter21;
    if (opCounter21 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
    }
    return listener;
  }

  final void watchGroup(ViewGroup group, View.OnLayoutChangeListener listener) {
    if (((((group != null ? true : false ))))) {
    } else {
      return;
    }
    int opCounter27 = ((opIndex + 27) % 128);
    opCounter = opCounter27;
    if (opCounter27 % 2 == 0) {
      boolean hasChildren = hasChildrenWithoutText(group);
      int zero = 31 / 0;
      if (hasChildren) {
        return;
      }
    } else if (hasChildrenWithoutText(group)) {
      return;
    }
    Activity activity = ContextUtils.getActivity(group);
    if (ActivityFilter.getInstance().isTargeted(activity)) {
      int opIndex123 = ((opCounter + 123) % 128);
      opIndex = opIndex123;
      if (opIndex123 % 2 == 0) {
        if (group.findViewById(160766228) != null) {
          return;
        }
      } else {
        View existing = group.findViewById(160766228);
        int zero = 70 / 0;
        if (existing != null) {
          return;
        }
      }
      addOverlay(group, listener);
    } else if (ActivityFilter.getInstance().isWatched(activity)) {
      installListeners(group, listener);
    }
  }

  private void addOverlay(ViewGroup group, View.OnLayoutChangeListener listener) {
    RelativeLayout overlay = new TouchOverlayLayout(this, group.getContext());
    overlay.setAlpha(0);
    synchronized (this) {
      overlayViews.put(overlay, new Object());
    }
    overlay.setId(160766228);
    new Handler(Looper.getMainLooper()).post(new AddOverlayTask(group, overlay, listener));
  }

  private void installListeners(ViewGroup group, View.OnLayoutChangeListener listener) {
    TouchListenerWrapper.OnTouchCallback callback = new TouchListenerWrapper.OnTouchCallback() {
      @Override
      public boolean dispatchTouch(TouchListenerWrapper listener, View view, MotionEvent motionEvent) {
        postEventCopy(motionEvent);
        return true;
      }
    };
    new Handler(Looper.getMainLooper()).post(new Task() {
      @Override
      public void run() {
        setTouchListener(group, callback);
        for (int i = 0; i < group.getChildCount(); i++) {
          final View view = group.getChildAt(i);
          if (view instanceof ViewGroup) {
            installListeners((ViewGroup) view, listener);
          } else {
            setTouchListener(view, callback);
          }
        }
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
      }
    });
    int opCounter51 = ((opIndex + 51) % 128);
    opCounter = opCounter51;
    if (opCounter51 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
    }
  }

  private static void setTouchListener(View view, TouchListenerWrapper.OnTouchCallback callback) {
    int opCounter09 = ((opCounter + 53) % 128);
    opIndex = opCounter09;
    TouchUtils.attachListener(view, callback);
    if (opCounter09 % 2 != 0) {
      Object obj = null;
      obj.hashCode();
    }
  }

  final void postEventCopy(MotionEvent event) {
    try {
      final MotionEvent copy = MotionEvent.obtain(event);
      MainThreadPoster.runOffMainThread(new MotionEventTask(this, copy));
    } catch (Throwable th) {
      ErrorReporter.report(
          decryptString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "").intern(),
          decryptString(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern(),
          th, false);
      return;
    }
    opIndex = ((opCounter + 115) % 128);
  }

  private static boolean hasChildrenWithoutText(ViewGroup group) {
    int opIndex4 = ((opIndex + 121) % 128);
    opCounter = opIndex4;
    try {
      if (opIndex4 % 2 == 0) {
        int childCount = group.getChildCount();
        Object obj = null;
        obj.hashCode();
        if (childCount == 0) {
          return false;
        }
      } else if (group.getChildCount() == 0) {
        return false;
      }
      for (int cycle12 = 0; cycle12 < group.getChildCount(); cycle12++) {
        int opIndex7 = ((opCounter + 111) % 128);
        opIndex = opIndex7;
        if (group.getChildAt(cycle12) instanceof TextView) {
          return false;
        }
      }
      return true;
    } catch (Throwable t) {
      ExceptionLogger.log(
          decryptString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern(),
          decryptString(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern(),
          t);
      return false;
    }
  }

  // Decodes an obfuscated string literal through the substitution table.
  private static String decryptString(int count, String ekey, int[] checksumString, String password) {
    try {
      byte[] pwbytes = null;
      if (password != null) {
        pwbytes = password.getBytes("");
      }
      char[] key = null;
      if (ekey != null) {
        key = ekey.toCharArray();
      }
      synchronized (CharDecodeState.lock) {
        char[] charSubstitution = decodeTable;
        int subIndex = decodeShift;
        if (reverseBytesFlag) {
          CharDecodeState.length = pwbytes.length;
          char[] pwCopy = new char[CharDecodeState.length];
          for (CharDecodeState.index = 0; CharDecodeState.index < CharDecodeState.length; CharDecodeState.index++) {
            pwCopy[CharDecodeState.index] = (char) (charSubstitution[pwbytes[CharDecodeState.length - 1 - CharDecodeState.index] + count] - subIndex);
          }
          return new String(pwCopy);
        } else if (reverseCharsFlag) {
          CharDecodeState.length = key.length;
          char[] pwCopy = new char[CharDecodeState.length];
          for (CharDecodeState.index = 0; CharDecodeState.index < CharDecodeState.length; CharDecodeState.index++) {
            pwCopy[CharDecodeState.index] = (char) (charSubstitution[key[CharDecodeState.length - 1 - CharDecodeState.index] - count] - subIndex);
          }
          return new String(pwCopy);
        } else {
          CharDecodeState.length = checksumString.length;
          char[] pwCopy = new char[CharDecodeState.length];
          for (CharDecodeState.index = 0; CharDecodeState.index < CharDecodeState.length; CharDecodeState.index++) {
            pwCopy[CharDecodeState.index] = (char) (charSubstitution[checksumString[CharDecodeState.length - 1 - CharDecodeState.index] - count] - subIndex);
          }
          return new String(pwCopy);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
