/*
 * Turns touches on the floating ball window into drags, clicks and delayed docking. ACTION_DOWN
 * shows the pressed icon at full opacity, cancels any running snap, classifies the press by raw x
 * and pulls the window to x 20. ACTION_MOVE pins x at 60 and lets y follow the finger within
 * bounds. ACTION_UP saves the raw y through MLSDK.setCache and either fires the click listener or
 * posts a snap runnable. Those runnables and SnapAnimatorListener share this view's snapAnimator,
 * interpolator, edgeSide and prefs, and they move the window only through the FloatingView
 * singleton.
 */
package com.melredor.sdk.ball;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.utils.SystemUtils;

public class FloatingMagnetView extends FrameLayout {
    public static final int MARGIN_EDGE = 13;
    protected int mScreenWidth;
    private float startX;
    private float startY;
    private float downRawX;
    private float downRawY;
    /**
     * 0 when the last ACTION_DOWN was at raw x 40 or less, else 1, and 0 before the first press.
     * SnapRunnable reads it again when its delayed post runs.
     */
    int edgeSide;
    private boolean attachEnabled = true;
    private MLFloatClickListener clickListener;
    /**
     * Set by the snap runnables and cancelled on the next ACTION_DOWN. SnapAnimatorListener nulls
     * it on cancel.
     */
    ValueAnimator snapAnimator;
    TimeInterpolator interpolator;

    private long touchDownTime;
    SharedPreferences prefs;

    private int statusBarHeight;

    private int maxHeight;

    /**
     * Bound to the looper of the thread that builds the view, so the snap runnables run on that
     * thread.
     */
    private Handler handler = new Handler();
    private int viewWidth;
    private int viewHeight;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        setClickable(true);
        updateSize();

        if (context != null) {
            // Holds the "loginMode" value that selects the "_slg" drawable variants here and in
            // SnapAnimatorListener.
            prefs = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Pressed look: full opacity and "icon_menu_2", or its "_slg" variant when
                // loginMode is "korea_slg". SnapAnimatorListener restores "icon_menu_1" at 0.5
                // alpha.
                FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setAlpha(1f);
                if (prefs != null && prefs.getString("loginMode", "").equals("korea_slg")){
                    if (FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage() != null) {
                        FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_2_slg"));
                    }
                }else {
                    if (FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage() != null) {
                        FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_2"));
                    }
                }
                // touchDownTime is compared in ACTION_UP to tell a tap from a longer press or
                // drag.
                touchDownTime = System.currentTimeMillis();
                startX = getX();
                startY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // Cancelling runs SnapAnimatorListener.onAnimationCancel, which detaches the
                // listeners and clears this field.
                if (snapAnimator != null && snapAnimator.isRunning()) {
                    snapAnimator.cancel();
                }

                // Refreshes the screen bounds so the ACTION_MOVE clamp uses the current maxHeight.
                updateSize();
                // Example: a press at raw x 25 gives edgeSide 0 and one at raw x 300 gives 1.
                // Exactly 40 still counts as the edge.
                if (downRawX <= 40) {
                    edgeSide = 0;
                } else {
                    edgeSide = 1;
                }

                // Pulls the window to x 20 while pressed. ACTION_MOVE then holds it at 60, and the
                // snap listener returns it to 0.
                FloatingView.get(MLSDK.getInstance().getContext()).updateX(20);
                break;

            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                int newX = rawX - viewWidth / 2;
                int newY = (int) (event.getRawY() - viewHeight / 2);
                // Clamp example: with height 100, rawY 50 gives 0, which is raised to 80, the y
                // add() starts at. With maxHeight 2000 and statusBarHeight 60, any value above
                // 1880 is lowered to 1880. If that upper bound falls below 80 it wins, because it
                // is applied last.
                if (newY < 80) {
                    newY = 80;
                }
                if (newY > (maxHeight - statusBarHeight * 2)) {
                    newY = maxHeight - statusBarHeight * 2;
                }
                // Only y follows the finger; x stays at 60 for the whole drag.
                FloatingView.get(MLSDK.getInstance().getContext()).updateXY(60, newY);
                break;

            case MotionEvent.ACTION_UP:
                long touchDuration = System.currentTimeMillis() - touchDownTime;
                // The window x last set through FloatingView, 60 after a drag or 20 after a plain
                // press. The snap animation starts from this value.
                int x= FloatingView.get(MLSDK.getInstance().getContext()).getX();
                // Stores the raw release y as a decimal string under "int_floatview_y".
                MLSDK.getInstance().setCache("int_floatview_y",(int) event.getRawY()+"");
                int newYWithNavy = (int) event.getRawY();
                int rawXWithNavy = (int) event.getRawX();
                // edgeSide 0 always posts SnapRunnable after 1 s. edgeSide 1 held over 200 ms
                // posts DelayedSnapRunnable after 1 s. edgeSide 1 released within 200 ms is a
                // click. Example: press at raw x 300, release after 150 ms, so the listener fires
                // and the ball snaps at once.
                if (touchDuration > 200 || edgeSide != 1) {

                    if (edgeSide == 0) {
                        handler.postDelayed(new SnapRunnable(this,x), 1000);
                    }else {
                        handler.postDelayed(new DelayedSnapRunnable(this,x), 1000);
                    }
                } else if (edgeSide == 1) {
                    // With no listener set, the tap still snaps the ball back.
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    handler.post(new ClickSnapRunnable(this,x));
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void setMagnetViewListener(MLFloatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called from the constructor, on configuration change and on each ACTION_DOWN. Before layout,
     * getWidth and getHeight return 0.
     */
    protected void updateSize() {
        mScreenWidth = SystemUtils.getMaxWidth(getContext());
        maxHeight = SystemUtils.getMaxHeight(getContext());

        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
