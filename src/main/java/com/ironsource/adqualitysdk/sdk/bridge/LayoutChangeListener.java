package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
private static int stepCounter = 1;
private static int stepIndex;
private static char xorChar;
private static long xorLong = 5276154528432581052L;
private static int xorInt;

  private TouchOverlayManager manager;
  private ViewGroup group;

  LayoutChangeListener(TouchOverlayManager touchOverlayManager, ViewGroup group) {
    this.manager = touchOverlayManager;
    this.group = group;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
          int stepIndex2 = ((stepCounter + 11) % 128);
          stepIndex = stepIndex2;
          if (stepIndex2 % 2 == 0) {
            if (SdkState.getInstance().isEnabled()) {
              return;
            }
          } else {
            boolean enabled = SdkState.getInstance().isEnabled();
            Object obj = null;
            obj.hashCode();
            if (enabled) {
              return;
            }
          }

     try {
       manager.watchGroup(group, this);
    } catch (Throwable t) {
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      ErrorReporter.report(
          decodeString("",
              1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
              (char) (54111 - ImageFormat.getBitsPerPixel(0)), "", "").intern(),
          decodeString("",
              -124753923 - Color.red(0), (char) (AndroidCharacter.getMirror('0') - 48),
              "", "").intern(),
          t, false);
      return;
    }
    int stepCounter2 = ((stepCounter + 113) % 128);
    stepIndex = stepCounter2;
    if (stepCounter2 % 2 != 0) {
      int zero = 23 / 0;
    }
  }

  // Decodes an obfuscated string literal with a rolling key stream.
  private static String decodeString(String encoded, int keyOffset, char seedChar, String keySecond, String keyFirst) {
    char[] first = keyFirst != null ? keyFirst.toCharArray() : null;
    char[] second = keySecond != null ? keySecond.toCharArray() : null;
    char[] data = encoded != null ? encoded.toCharArray() : null;
    String result;
    synchronized (KeyStreamState.lock) {
      char[] stateA = first.clone();
      char[] stateB = second.clone();
      stateA[0] = (char) (seedChar ^ stateA[0]);
      stateB[2] += (char) keyOffset;
      int length = data.length;
      char[] out = new char[length];
      KeyStreamState.index = 0;
      while (KeyStreamState.index < length) {
        int sourceSlot = (KeyStreamState.index + 2) % 4;
        int targetSlot = (KeyStreamState.index + 3) % 4;
        KeyStreamState.value = (char) ((stateA[KeyStreamState.index % 4] * 32718 + stateB[sourceSlot]) % 65535);
        stateB[targetSlot] = (char) ((stateA[targetSlot] * 32718 + stateB[sourceSlot]) / 65535);
        stateA[targetSlot] = KeyStreamState.value;
        int position = KeyStreamState.index;
        char current = data[KeyStreamState.index];
        out[position] = (char) (int) (stateA[targetSlot] ^ current ^ xorLong ^ xorInt ^ xorChar);
        KeyStreamState.index++;
      }
      result = new String(out);
    }
    return result;
  }
}
