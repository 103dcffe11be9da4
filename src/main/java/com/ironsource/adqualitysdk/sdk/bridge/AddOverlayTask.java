package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AddOverlayTask extends Task {

  private ViewGroup parentGroup;
  private RelativeLayout overlayView;
  private View.OnLayoutChangeListener layoutListener;

  AddOverlayTask(ViewGroup parentGroup, RelativeLayout overlayView,
      View.OnLayoutChangeListener layoutListener) {
    super();
    this.parentGroup = parentGroup;
    this.overlayView = overlayView;
    this.layoutListener = layoutListener;
  }

  @Override
  public void run() {
    parentGroup.addView(overlayView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    parentGroup.removeOnLayoutChangeListener(layoutListener);
    parentGroup.addOnLayoutChangeListener(layoutListener);
  }
}
