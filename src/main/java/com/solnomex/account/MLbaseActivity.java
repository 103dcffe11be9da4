/*
 * Base activity that keeps the screen fullscreen and hides the soft keyboard when the user touches
 * outside the focused text field. onCreate applies the bar-hiding flags before super.onCreate and
 * re-applies them whenever the system reports the bars have changed. dispatchTouchEvent checks
 * each ACTION_DOWN against the focused field's bounds before passing the event on normally.
 */
package com.solnomex.account;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class MLbaseActivity extends Activity {


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so dragging does not repeatedly close the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v,ev)){
                // v is non-null here because isShouldHideKeyboard returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle; edges count as outside because the comparisons are strict. Example: a field at
     * (100,200) sized 300x50 keeps the keyboard for x in 101..399 and y in 201..249.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev){
        try{
            if (v != null && (v instanceof EditText)){
                int[] l = {0,0};
                v.getLocationInWindow(l);
                int left = l[0], top = l[1],bottom = top + v.getHeight(),right = left +v.getWidth();
                return  !(ev.getX() > left) || !(ev.getX() < right)
                        || !(ev.getY() > top) || !(ev.getY() < bottom);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }


    private void hideKeyboard(IBinder token){
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null){
                im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    public void hideBottomUIMenu() {

        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Immersive sticky keeps the bars hidden after a swipe from API 19; older levels fall back
        // to low-profile mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Requested before super.onCreate, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        hideBottomUIMenu();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    int flag = 0;
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Any visibility value other than exactly one of the two fullscreen flags
                        // counts as bars shown and triggers hiding again.
                        switch (visibility) {
                            case View.SYSTEM_UI_FLAG_FULLSCREEN:
                                flag = 0;
                                break;
                            case View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN:
                                flag = 0;
                                break;
                            default:
                                flag = 1;
                                break;
                        }
                        if (flag == 1)
                            MLbaseActivity.this.hideBottomUIMenu();
                    }
                });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
    }
}
