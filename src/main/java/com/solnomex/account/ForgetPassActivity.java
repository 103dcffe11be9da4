/*
 * Runs a forgot-password screen with two ViewPager pages: phone at index 0 and email at index 1.
 * On each page the user requests a verification code, then submits account, code and new password.
 * The click listener validates the input and starts VCodeThread or ResetPassThread. Messages
 * posted through SendToHandler reach messageHandler, which shows toasts and the loading dialog,
 * updates the code button and passes response text to handleVCodeResponse or handleResetResponse.
 * accountType is set by whichever page's button was pressed last, and it decides which page's
 * fields and button the later steps read. The remaining code wait is saved to SharedPreferences in
 * onDestroy and resumed in onCreate.
 */
package com.solnomex.account;

import sdk.account.task.CountDownThread;
import sdk.account.task.ResetPassThread;
import sdk.account.task.VCodeThread;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ml.searchview.SearchCountry;
import com.ml.utils.FontsUtil;
import com.ml.utils.HWCustomDialog;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.KoStringUtils;
import com.ml.utils.LoadingDialog;
import com.ml.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity; its public fields and public static helpers let any class holding an instance
 * read the inputs, change state flags and post handler messages.
 */
public class ForgetPassActivity extends MLbaseActivity {

    public android.widget.TextView phoneTab;
    public android.widget.TextView emailTab;
    public ViewPager viewPager;
    public ImageView accountHintLine;
    public ImageView generalHintLine;
    public List<View> pageViews;
    public View phoneView, emailView;
    public Button closeButton;
    public LinearLayout countryLayout;
    public TextView areaText;
    public Button countryArrowButton;
    public Button emailGetVcodeButton;
    public EditText emailVcodeEdit;
    public EditText emailNumEdit;
    public Button emailNextStepButton;
    public Button phoneGetVcodeButton;
    public Button phoneNextStepButton;
    public EditText phoneVcodeEdit;
    public EditText phoneNumEdit;

    public EditText emailPwdEdit;
    public EditText phonePwdEdit;

    public Button phoneVisitButton, emailVisitButton;

    /**
     * At most one loading dialog is kept here; handler case 11 dismisses the previous one before
     * replacing it.
     */
    public Dialog loadingDialog;

    /**
     * Toggled by taps on the country row and reset to true in onResume and by the picker result;
     * true means the next tap opens the country picker.
     */
    public boolean xlkState = true;
    /**
     * Seconds used by onDestroy to compute the saved end time of the code wait;
     * handleVCodeResponse sets it to 1 when a code request fails.
     */
    public int vCodeWaitSeconds;
    /**
     * While true, both tab clicks and both get-code buttons are ignored; updateGetVCodeBtn clears
     * it when a tick reports zero or fewer seconds.
     */
    public boolean vCodeCounting;

    // 1 = phone, 2 = email
    public int accountType = 1;

    /**
     * Country number last returned by the country picker; it stays null until a picker result with
     * code 2004 arrives.
     */
    public String countryNum;

    // 是否可见邮箱密码
    public boolean emailPwdVisible = false;
    // 是否可见手机密码
    public boolean phonePwdVisible = false;

    /**
     * Opened in onCreate on the "AccountMsg" file; onDestroy uses it, so onCreate must have run
     * first.
     */
    public SharedPreferences prefs;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so UI work queued by background threads runs there. Each case calls
     * toString on msg.obj, so every message needs a non-null obj.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 10:
                    Toast.makeText(ForgetPassActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 16:
                    // Response text from a code request is parsed on the main thread, where it may
                    // start the countdown and show the server message.
                    handleVCodeResponse(ForgetPassActivity.this, msg.obj.toString());
                    break;
                case 18:
                    handleResetResponse(ForgetPassActivity.this, msg.obj.toString());
                    break;
                case 11:// 弹出Loading框框
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = LoadingDialog.createLoadingDialog(ForgetPassActivity.this, msg.obj.toString(), null, null);
                    loadingDialog.show();
                    break;
                case 14:
                    // msg.obj carries the remaining seconds as text, for example "42", which is
                    // parsed back to an int.
                    updateGetVCodeBtn(Integer.parseInt(msg.obj.toString()));
                    break;
            }
        }
    };

    /**
     * Redraws the get-code button of the page chosen by accountType at the moment each tick
     * arrives. A positive count shows the pressed color and the formatted wait text, e.g. 42 fills
     * the format string with 42. Zero or less restores the normal color and label and ends the
     * countdown by clearing vCodeCounting.
     */
    private void updateGetVCodeBtn(int seconds) {
        if (accountType == 1) {
            if (seconds > 0) {
                phoneGetVcodeButton.setTextColor(Color
                        .parseColor(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.color.hw_code_btn_press_color"))));
                phoneGetVcodeButton.setText(String.format(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.string.hw_yy_forgetmm_4")), seconds));
            } else {
                phoneGetVcodeButton.setTextColor(Color
                        .parseColor(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.color.hw_code_btn_normal_color"))));
                phoneGetVcodeButton.setText(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.string.hw_yy_signup_btn_vcode")));
                vCodeCounting = false;
            }
        } else if (accountType == 2) {
            if (seconds > 0) {
                emailGetVcodeButton.setTextColor(Color
                        .parseColor(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.color.hw_code_btn_press_color"))));
                emailGetVcodeButton.setText(String.format(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.string.hw_yy_forgetmm_4")), seconds));
            } else {
                emailGetVcodeButton.setTextColor(Color
                        .parseColor(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.color.hw_code_btn_normal_color"))));
                emailGetVcodeButton.setText(ForgetPassActivity.this.getString(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.string.hw_yy_signup_btn_vcode")));
                vCodeCounting = false;
            }
        }
    }

    /**
     * Parses the code-request response. When result is not 200, the wait is cut to 1 second. When
     * it is 200, a 60-second CountDownThread starts, but only if none is already running. Either
     * way the server "msg" is posted as a toast. A body that is not valid JSON or lacks a key is
     * only logged, so the user then sees nothing.
     */
    public static void handleVCodeResponse(ForgetPassActivity activity, String resp) {
        try {
            JSONObject obj = new JSONObject(resp);
            if (obj.getInt("result") != 200) {
                activity.vCodeWaitSeconds = 1;
            } else {
                if (!activity.vCodeCounting) {
                    new CountDownThread(activity, 60).start();
                }
            }
            activity.SendToHandler(10, obj.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates both pages and looks up every widget that the listeners and static helpers later
     * use. It must finish before onCreate attaches listeners, or those field reads fail.
     */
    public final void initLoginView() {
        viewPager = (ViewPager) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.forget_vPager"));
        pageViews = new ArrayList<View>();

        LayoutInflater layoutInflater = getLayoutInflater();
        phoneView = layoutInflater.inflate(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.layout.hw_forgetpw_phone"), null);
        emailView = layoutInflater.inflate(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.layout.hw_forgetpw_email"), null);

        countryLayout = (LinearLayout) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.forget_country_edit"));
        countryArrowButton = (Button) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_xlk"));
        phoneGetVcodeButton = (Button) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_getVcode"));
        phoneNextStepButton = (Button) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_nextstep"));
        areaText = (TextView) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_area"));
        phoneNumEdit = (EditText) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_phone_num"));
        phoneVcodeEdit = (EditText) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_vcode"));
        phoneVisitButton = (Button) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_phone_visit"));
        phonePwdEdit = (EditText) phoneView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_phone_num_pwd"));

        emailPwdEdit = (EditText) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_pwd"));
        emailVisitButton = (Button) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_visit"));
        emailNextStepButton = (Button) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_nextstep"));
        emailGetVcodeButton = (Button) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_getVcode"));
        emailNumEdit = (EditText) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_num"));
        emailVcodeEdit = (EditText) emailView.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_forget_email_vcode"));

        accountHintLine = (ImageView) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.account_hint_line"));
        generalHintLine = (ImageView) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.general_hint_line"));

        phoneTab = (android.widget.TextView) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.hw_forget_phone"));
        emailTab = (android.widget.TextView) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.hw_forget_email"));
        closeButton = (Button) this.findViewById(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.id.hw_forget_close"));

        FontsUtil.setFonts(this, phoneNumEdit);
        FontsUtil.setFonts(this, phoneVcodeEdit);
        FontsUtil.setFonts(this, emailNumEdit);
        FontsUtil.setFonts(this, emailVcodeEdit);
        FontsUtil.setFonts(this, phonePwdEdit);
        FontsUtil.setFonts(this, emailPwdEdit);

        // Both visibility flags start false, so each password field opens masked; these branches
        // keep the eye button and the transformation in step with the flags.
        if (phonePwdVisible) {
            phoneVisitButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_xs"));
            phonePwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            phoneVisitButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_yc"));
            phonePwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (emailPwdVisible) {
            emailVisitButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_xs"));
            emailPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            emailVisitButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_yc"));
            emailPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Order matters: phone is index 0 and email index 1, which the tab clicks and
        // onPageSelected both assume.
        pageViews.add(phoneView);
        pageViews.add(emailView);

        viewPager.setAdapter(new PageAdapter(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Single listener for every clickable widget, matched by view id. A fast repeat click is
     * dropped before any branch runs.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (HWSdkUtils.isFastClick()) {
                return;
            }
            // Switching tabs is refused while a countdown runs, so the countdown keeps drawing on
            // the page whose button started it.
            if (v.getId() == phoneTab.getId()) {
                if (vCodeCounting) {
                    return;
                }
                viewPager.setCurrentItem(0);
            } else if (v.getId() == emailTab.getId()) {
                if (vCodeCounting) {
                    return;
                }
                viewPager.setCurrentItem(1);
            } else if (v.getId() == closeButton.getId()) {
                // Closing returns to BindLoginActivity and finishes this screen with no transition
                // animation; the back key does the same.
                Intent intent = new Intent(ForgetPassActivity.this, BindLoginActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            } else if (v.getId() == emailVisitButton.getId()) {// 邮箱可见
                // Flips the flag, then sets the icon and transformation to the new state, so a
                // later initLoginView would restore the same look.
                if (emailPwdVisible) {
                    // 不可见
                    emailPwdVisible = false;
                    emailVisitButton
                            .setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
                    emailPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // 可见
                    emailPwdVisible = true;
                    emailVisitButton
                            .setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
                    emailPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            } else if (v.getId() == phoneVisitButton.getId()) {// 密码可见
                if (phonePwdVisible) {
                    // 不可见
                    phonePwdVisible = false;
                    phoneVisitButton
                            .setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
                    phonePwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // 可见
                    phonePwdVisible = true;
                    phoneVisitButton
                            .setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
                    phonePwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            } else if (v.getId() == countryLayout.getId()) {
                // With xlkState true, the arrow drawable is changed and SearchCountry is started
                // with type "Forget" under request code 1; the result arrives in onActivityResult.
                // With xlkState false, only the arrow and flag are reset.
                if (xlkState) {
                    xlkState = false;
                    countryArrowButton.setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_zdk_pre"));
                    android.content.Intent in = new android.content.Intent(ForgetPassActivity.this, SearchCountry.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Forget");
                    in.putExtras(bundle);
                    startActivityForResult(in, 1);
                } else {
                    xlkState = true;
                    countryArrowButton.setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_zdk"));
                }
            } else if (v.getId() == phoneGetVcodeButton.getId()) {
                // accountType is set from the button that was pressed: each page's code and
                // next-step buttons set it to that page.
                if (vCodeCounting) {
                    return;
                }
                accountType = 1;
                requestVCode(ForgetPassActivity.this);
            } else if (v.getId() == phoneNextStepButton.getId()) {
                // The next-step buttons set accountType even while a countdown runs, which also
                // changes which button later ticks redraw.
                accountType = 1;
                submitReset(ForgetPassActivity.this, accountType);
            } else if (v.getId() == emailGetVcodeButton.getId()) {
                if (vCodeCounting) {
                    return;
                }
                accountType = 2;
                requestVCode(ForgetPassActivity.this);
            } else if (v.getId() == emailNextStepButton.getId()) {
                accountType = 2;
                submitReset(ForgetPassActivity.this, accountType);
            }
        }
    };

    /**
     * Builds and shows the dialog directly rather than through the handler, so it must be called
     * on the main thread, as the click path does.
     */
    public final void errorToast(String errorStr) {
        HWCustomDialog.Builder builder = new HWCustomDialog.Builder(ForgetPassActivity.this, errorStr);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
        HWCustomDialog commonDialog = builder.createCommon();
        commonDialog.show();
    }

    /**
     * Reads the account for the current accountType; any value other than 1 is treated as email.
     * After trimming, an empty account posts a toast and no request is sent. The running-countdown
     * check repeats the guard in the click listener, so direct callers are covered too.
     */
    public static void requestVCode(ForgetPassActivity activity) {
        if (activity.vCodeCounting) {
            return;
        }
        String acc;
        int id;
        if (activity.accountType == 1) {
            acc = activity.phoneNumEdit.getText().toString().trim();
            if (acc == null || "".equals(acc)) {
                id = ResourceHelper.getIdentifier(activity, "R.string.hw_yy_forgetmm_6");
                activity.SendToHandler(10, activity.getString(id));
                return;
            }
        } else {
            acc = activity.emailNumEdit.getText().toString().trim();
            if (acc == null || "".equals(acc)) {
                id = ResourceHelper.getIdentifier(activity, "R.string.hw_yy_forgetmm_7");
                activity.SendToHandler(10, activity.getString(id));
                return;
            }
        }
        // The trimmed account and the current accountType are passed to VCodeThread.
        new VCodeThread(activity, activity.accountType, acc).start();
    }

    /**
     * type picks the page. Any type other than 1 or 2 leaves all three strings empty, so it fails
     * the first check. Account and code are checked first and the password second, so the user
     * sees one error at a time.
     */
    public static void submitReset(ForgetPassActivity activity, int type) {
        String acc = "";
        String vcode = "";
        String pwd = "";

        if (type == 1) {
            acc = activity.phoneNumEdit.getText().toString().trim();
            vcode = activity.phoneVcodeEdit.getText().toString().trim();
            pwd = activity.phonePwdEdit.getText().toString().trim();
        } else if (type == 2) {
            acc = activity.emailNumEdit.getText().toString().trim();
            vcode = activity.emailVcodeEdit.getText().toString().trim();
            pwd = activity.emailPwdEdit.getText().toString().trim();
        }

        int id;
        if (acc == null || "".equals(acc) || vcode == null || "".equals(vcode)) {
            id = ResourceHelper.getIdentifier(activity, "R.string.hw_yy_login_2");
            activity.errorToast(activity.getString(id));
            return;
        }

        // Beyond being non-empty, the password must pass KoStringUtils.isPwdTrue; otherwise the
        // password-rule message is shown and nothing is sent.
        if (pwd == null || "".equals(pwd) || !KoStringUtils.isPwdTrue(pwd)) {
            id = ResourceHelper.getIdentifier(activity, "R.string.hw_yy_login_pass_toast");
            activity.errorToast(activity.getString(id));
            return;
        }

        new ResetPassThread(activity, type, acc, pwd, vcode).start();
    }

    /**
     * Runs on the main thread via handler case 18. Any result other than 200 only toasts the
     * server "msg". A result of 200 reads the fields again for the current accountType, so they
     * must still hold what was submitted. Invalid JSON is only logged.
     */
    public static void handleResetResponse(ForgetPassActivity activity, String resp) {
        try {
            JSONObject obj = new JSONObject(resp);
            if (obj.getInt("result") != 200) {
                activity.SendToHandler(10, obj.getString("msg"));
            } else {
                String accout = "";
                String pwd = "";
                if (activity.accountType == 1) {
                    accout = activity.phoneNumEdit.getText().toString().trim();
                    pwd = activity.phonePwdEdit.getText().toString().trim();
                } else if (activity.accountType == 2) {
                    accout = activity.emailNumEdit.getText().toString().trim();
                    pwd = activity.emailPwdEdit.getText().toString().trim();
                }

                Intent intent = new Intent(activity, BindLoginActivity.class);
                Bundle bundle = new Bundle();
                // BindLoginActivity receives bundle type 17, the raw response text and the account
                // and new password as typed, then this screen finishes without the animation
                // override used by close.
                bundle.putInt("type", 17);
                bundle.putString("resetSucc", resp);
                bundle.putString("username", accout);
                bundle.putString("password", pwd);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets code that only has the activity reference queue a message with the same what codes that
     * messageHandler switches on.
     */
    public static void postToHandler(ForgetPassActivity activity, int type, String text) {
        activity.SendToHandler(type, text);
    }

    /**
     * Each of these four setters writes the flag without touching any view and returns the value
     * it was given, so the UI catches up only when the matching code path next reads the flag.
     */
    public static boolean setEmailPwdVisible(ForgetPassActivity activity, boolean visible) {
        activity.emailPwdVisible = visible;
        return visible;
    }

    public static boolean setPhonePwdVisible(ForgetPassActivity activity, boolean visible) {
        activity.phonePwdVisible = visible;
        return visible;
    }

    public static boolean setXlkState(ForgetPassActivity activity, boolean state) {
        activity.xlkState = state;
        return state;
    }

    public static boolean setVCodeCounting(ForgetPassActivity activity, boolean counting) {
        activity.vCodeCounting = counting;
        return counting;
    }

    /**
     * Serves the two prebuilt page views; views come back from instantiateItem unchanged, so pages
     * are matched by identity.
     */
    public class PageAdapter extends PagerAdapter {
        public List<View> views;

        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Fixed at 2 regardless of the list, so the list passed in must hold at least two
            // views.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts at index 0 of the container, then returns the same view, which
            // isViewFromObject matches with ==.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view for that position; the view stays in the list and can be added
            // again later.
            container.removeView(views.get(position));
        }
    }

    /**
     * Keeps the two hint lines on the selected page: index 1 shows the email line, and every other
     * index shows the account line.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (position == 1) {
                accountHintLine
                        .setVisibility(View.INVISIBLE);
                generalHintLine.setVisibility(View.VISIBLE);
            } else {
                // Only the phone page sets its number field focusable when it is selected; the
                // email page touches no input.
                phoneNumEdit.setFocusable(true);
                accountHintLine.setVisibility(View.VISIBLE);
                generalHintLine
                        .setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    }

    /**
     * Changes the text color of the four action buttons while they are held: white on ACTION_DOWN,
     * then a fixed color on ACTION_UP. It returns false, so the touch is not consumed and the
     * click listener still fires.
     */
    View.OnTouchListener listener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == phoneNextStepButton.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    phoneNextStepButton.setTextColor(Color.rgb(255, 255, 255));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    phoneNextStepButton.setTextColor(Color.rgb(0x40, 0x5b, 0x96));
                }
            } else if (v.getId() == emailNextStepButton.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    emailNextStepButton.setTextColor(Color.rgb(255, 255, 255));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    emailNextStepButton.setTextColor(Color.rgb(0x40, 0x5b, 0x96));
                }
            } else if (v.getId() == emailGetVcodeButton.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    emailGetVcodeButton.setTextColor(Color.rgb(255, 255, 255));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    emailGetVcodeButton.setTextColor(Color.rgb(0xa9, 0xa9, 0xa9));
                }
            } else if (v.getId() == phoneGetVcodeButton.getId()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    phoneGetVcodeButton.setTextColor(Color.rgb(255, 255, 255));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    phoneGetVcodeButton.setTextColor(Color.rgb(0xa9, 0xa9, 0xa9));
                }
            }
            return false;
        }

    };

    /**
     * Sets the layout and builds the views, each inside its own try block that only logs failures;
     * listener attachment then needs those fields set. Last, it restores any countdown left from
     * an earlier instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_forgetpw"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initLoginView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneTab.setOnClickListener(clickListener);
        emailTab.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        countryLayout.setOnClickListener(clickListener);
        phoneGetVcodeButton.setOnClickListener(clickListener);
        phoneNextStepButton.setOnClickListener(clickListener);

        emailGetVcodeButton.setOnClickListener(clickListener);
        emailNextStepButton.setOnClickListener(clickListener);

        phoneVisitButton.setOnClickListener(clickListener);
        emailVisitButton.setOnClickListener(clickListener);

        prefs = getSharedPreferences("AccountMsg", MODE_PRIVATE);
        // The stored value is an absolute end time in milliseconds, and 0 means none. For example,
        // an end time 45,500 ms ahead gives timeOffset 45500, which the cast and division turn
        // into 45 seconds. A stored 0 gives a negative offset, so no countdown starts.
        long vCodeTime = prefs.getLong("vCodeLeftTimeMM", 0);
        long timeOffset = vCodeTime - System.currentTimeMillis();
        if (timeOffset > 0) {
            int tempWait = (int) timeOffset / 1000;
            if (!vCodeCounting) {
                new CountDownThread(this, tempWait).start();
            }
        }
    }

    /**
     * Saves the countdown for the next onCreate. While counting, it stores now plus
     * vCodeWaitSeconds times 1000, e.g. 30 seconds left is stored as now + 30000. Otherwise it
     * stores 0. commit writes synchronously before the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vCodeCounting) {
            prefs.edit().putLong("vCodeLeftTimeMM", System.currentTimeMillis() + vCodeWaitSeconds * 1000).commit();
        } else {
            prefs.edit().putLong("vCodeLeftTimeMM", 0).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers onResume after a failed initLoginView. Each return to the screen,
        // including from the country picker, puts the arrow back to its closed state.
        if (countryArrowButton != null) {
            xlkState = true;
            countryArrowButton.setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_zdk"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and mirrors the close button; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(ForgetPassActivity.this, BindLoginActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2004 is handled, and the data intent and its extras must then be
        // non-null. The "name" value is read but discarded. The label joins number and short name
        // with a space, e.g. "44" and "GB" give "44 GB", while countryNum keeps the bare number.
        if (resultCode == 2004) {
            Bundle bundle = data.getExtras();
            bundle.getString("name");
            String namejx = bundle.getString("namejx");
            String countrynum = bundle.getString("countrynum");
            xlkState = bundle.getBoolean("xlkstate");
            if (xlkState) {
                countryArrowButton.setBackgroundResource(ResourceHelper.getIdentifier(ForgetPassActivity.this, "R.drawable.hw_yy_bind_zdk"));
            }
            this.countryNum = countrynum;
            countrynum = countrynum + " " + namejx;
            areaText.setText(countrynum);
        }
    }

    /**
     * Wraps the code and text in a new Message. The text must not be null, since the handler calls
     * toString on it. Callable from any thread, because the handler processes the message on its
     * own looper.
     */
    public final void SendToHandler(int type, String text) {
        Message message = new Message();
        message.what = type;
        message.obj = text;
        if (messageHandler != null) {
            messageHandler.sendMessage(message);
        }
    }
}
