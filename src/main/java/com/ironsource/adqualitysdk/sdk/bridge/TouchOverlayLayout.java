package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchOverlayLayout extends RelativeLayout {

  private TouchOverlayManager owner;

  TouchOverlayLayout(TouchOverlayManager owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    owner.postEventCopy(event);
    return super.onInterceptTouchEvent(event);
  }
}
