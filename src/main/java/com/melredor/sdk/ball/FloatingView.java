/*
 * Process-wide holder for the floating ball window. get() returns one shared instance, and add()
 * builds a FloatingMagnetView holding the icon and a hidden red-dot image, then attaches it to the
 * WindowManager. remove() detaches that window on the main thread. The update methods move the
 * window by writing into a single WindowManager.LayoutParams object and caching x and y for getX
 * and getY. listener() and the position updates act on magnetView, so they need add() first. Both
 * ImageViews outlive remove() and are reused by the next add().
 */
package com.melredor.sdk.ball;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.utils.SystemUtils;

public class FloatingView implements IFloatingView {

    private ImageView floatImage;

    private ImageView redDotImage;

    private final WindowManager.LayoutParams layoutParams;
    final WindowManager windowManager;
    FloatingMagnetView magnetView;
    private int viewX, viewY;

    private static FloatingView instance;
    private SharedPreferences prefs;

    /**
     * Lazily creates the singleton under a class lock. Only the first call's context is used to
     * fetch the WindowManager and prefs; later arguments are ignored.
     */
    public static FloatingView get(Context context) {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null)
                    instance = new FloatingView(context);
            }
        }
        return instance;
    }

    private FloatingView(Context context) {
        windowManager = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (context != null) {
            prefs = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
        }
    }

    @Override
    public FloatingMagnetView getView() {
        return magnetView;
    }

    @Override
    public FloatingView customView(int resId) {
        return this;
    }

    @Override
    public FloatingView customView(FloatingMagnetView view) {
        this.magnetView = view;
        return this;
    }

    @Override
    public FloatingView icon(int resId) {
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams size) {
        return this;
    }

    @Override
    public FloatingView add() {
        Log.e("test", "add...");
        // A wrap-content window that never takes key focus and lets touches outside its bounds
        // reach the windows behind it.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the
        // touch code and snap listener rely on. A y of 80 matches the drag clamp's minimum.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.y = 80;

        if (SystemUtils.isFlag(MLSDK.getInstance().getContext())) {
            // FLAG_FULLSCREEN is applied together with cutout mode only when
            // SystemUtils.isFlag allows it.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            SystemUtils.enableDisplayCutoutMode(layoutParams);
        }

        if ((layoutParams.gravity & Gravity.CENTER) == Gravity.CENTER)
            SystemUtils.setCenter(layoutParams);

        // A format with alpha, so the half-transparent icon blends over the app.
        layoutParams.format = PixelFormat.RGBA_8888;
        // The lock and the null check mean repeated or concurrent add() calls attach at most one
        // window. A second add() while attached only returns this.
        synchronized (this) {
            if (magnetView == null) {
                FloatingMagnetView floatingView = new FloatingMagnetView(MLSDK.getInstance().getContext());
                // floatImage is created once at 0.5 alpha and survives remove(). Its drawable is
                // reapplied on each add, so a changed loginMode takes effect.
                if (floatImage == null) {
                    floatImage = new ImageView(MLSDK.getInstance().getContext());
                    floatImage.setAlpha(0.5f);
                }
                if (prefs != null && prefs.getString("loginMode", "").equals("korea_slg")) {
                    floatImage.setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_1_slg"));
                } else {
                    floatImage.setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_1"));
                }
                magnetView = floatingView;
                Log.d("test", "addViewToWindow...");

                // The red dot is added hidden (GONE), offset 20 px right of the icon. Callers
                // reach it through getRedImage to show it.
                if (redDotImage == null) {
                    redDotImage = new ImageView(MLSDK.getInstance().getContext());
                }
                redDotImage.setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance()
                        .getContext(), "R.drawable.icon_red_dian"));
                redDotImage.setX(floatImage.getX() + 20);
                // These local params shadow the window params field, which is why the window is
                // added with this.layoutParams.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams layoutParamsRed = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                redDotImage.setLayoutParams(new WindowManager.LayoutParams());
                redDotImage.setVisibility(View.GONE);
                magnetView.addView(floatImage, layoutParams);
                magnetView.addView(redDotImage, layoutParamsRed);
                // The window params reach WindowManager here, and later position changes reuse the
                // same object through updateViewLayout.
                windowManager.addView(magnetView, this.layoutParams);
            }

            return this;
        }
    }

    @Override
    public FloatingView remove() {
        // Posted to the main looper so that removal runs on the UI thread whichever thread calls
        // it. The removal clears magnetView, so a later add() builds the ball again.
        new Handler(Looper.getMainLooper()).post(new RemoveViewRunnable(this));
        return this;
    }

    /**
     * Acts only after add() has created magnetView. Otherwise the listener is dropped and an error
     * is logged.
     */
    @Override
    public FloatingView listener(MLFloatClickListener listener) {
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
        } else {
            Log.e("MLSDK", "mEnFloatingView is null");
        }
        return this;
    }

    /**
     * Writes the position into both the window params and the cached fields, then relayouts the
     * attached magnetView.
     */
    @Override
    public void updateXY(int x, int y) {
        layoutParams.x = this.viewX = x;
        layoutParams.y = this.viewY = y;
        windowManager.updateViewLayout(magnetView, layoutParams);
    }

    @Override
    public void updateX(int x) {
        layoutParams.x = this.viewX = x;
        windowManager.updateViewLayout(magnetView, layoutParams);
    }

    @Override
    public void updateY(int y) {
        layoutParams.y = this.viewY = y;
        windowManager.updateViewLayout(magnetView, layoutParams);
    }

    /**
     * The last x passed to updateXY or updateX, not a value read back from the window; 0 before
     * any update.
     */
    @Override
    public int getX() {
        return this.viewX;
    }

    /**
     * The cached y stays 0 after add(), though the window starts at y 80, until updateXY or
     * updateY runs.
     */
    @Override
    public int getY() {
        return this.viewY;
    }

    /**
     * Null until the first add(). The touch and snap code check it before swapping drawables.
     */
    public ImageView getFloatImage() {
        return floatImage;
    }

    public ImageView getRedImage() {
        return redDotImage;
    }
}
