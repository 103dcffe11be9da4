package com.melredor.menusdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.FloatingView;

import java.util.Timer;
import java.util.concurrent.Executor;

/**
 * The floating menu. It shows the SDK's floating ball over the game, or, when the window refuses
 * the ball, a MainMenu button in the game's own layout. Every menuDelayMs it fetches the unread
 * customer service count, and a timer refreshes the red dot from it.
 */
public class MLMUSDK {
    private static MLMUSDK instance;
    static ImageView redImage;

    Activity activity;
    MainMenu menu;
    SharedPreferences prefs;
    boolean isFloating;
    final Executor executor = MLSDK.executor;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final long menuDelayMs = 60 * 1000L;
    private Timer timer;

    public static MLMUSDK getInstance() {
        if (instance == null) {
            instance = new MLMUSDK();
        }
        return instance;
    }

    public void init(Context context) {
        this.activity = (Activity) context;
        this.prefs = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
    }

    // y places the in-layout menu; the ball keeps the place FloatingView gives it.
    public void showMenuView(float y) {
        try {
            FloatingView.get(activity).add().listener(new FloatClickListener(this));
            isFloating = true;
        } catch (WindowManager.BadTokenException e) {
            Log.e("MLMenu", "floating ball refused, menu goes into the layout: " + e.getMessage());
            isFloating = false;
            menu = new MainMenu(activity);
            menu.setY(y);
            redImage = new ImageView(activity);
            redImage.setBackgroundResource(ResourceHelper.getIdentifier(activity, "R.drawable.icon_red_dian"));
            redImage.setAlpha(0f);
            redImage.setX(20);
            FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams redParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.runOnUiThread(new AttachMenuViewsRunnable(this, layout, params, redParams));
        }
        if (timer == null) {
            mainHandler.post(new PeriodicTaskRunnable(this));
            timer = new Timer();
            timer.schedule(new RedDotTimerTask(this), 1000, menuDelayMs);
        }
    }

    // Shows the ball or the menu again, with the red dot when there are unread messages. Nothing
    // to show before showMenuView or after destory.
    public void setMenuViewVis() {
        if (timer != null) {
            mainHandler.post(new RefreshRedDotRunnable(this));
        }
    }

    void onRedDotTimer() {
        setMenuViewVis();
    }

    public void destory() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (isFloating) {
            FloatingView.get(activity).remove();
        } else if (menu != null && menu.getParent() != null) {
            ((ViewGroup) menu.getParent()).removeView(menu);
            ((ViewGroup) redImage.getParent()).removeView(redImage);
        }
        isFloating = false;
        menu = null;
    }
}
