/*
 * Drives a password-reset screen where the user first requests a verification code for a username,
 * then submits the username, a new password and that code. Each network call runs on a new
 * background thread and reports back by posting coded messages to a Handler, which shows toasts,
 * redraws the code button or parses the server's JSON reply. A countdown thread throttles code
 * requests through the shared bGeting and leftTimes fields. The remaining countdown is saved to
 * SharedPreferences in onDestroy and resumed in onCreate, and a successful reset opens Login and
 * closes this screen.
 */
package com.solnomex.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FindPassword extends MLBaseActivity {
    Button mBackBtn;
    Button mMotifypw;
    Button mGetVcodeBtn;
    Button mRetSubmitBtn;

    private EditText mRetUsernameEdt;
    private EditText mRetPasswordEdt;
    private EditText mRetVcodeEdt;

    /**
     * True while a countdown runs; it blocks new code requests and new countdowns, and only
     * ShowBtnState clears it, when the count reaches zero.
     */
    boolean bGeting;
    /**
     * Seconds left in the countdown, written by the countdown thread and read by onDestroy to
     * persist the deadline.
     */
    int leftTimes;
    Dialog loadingDialog;

    /**
     * Stores key vCodeLeftTimePw as an absolute deadline in epoch milliseconds, or 0 when no
     * countdown is pending.
     */
    SharedPreferences preferences;

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that builds the activity. Code 10 toasts obj, 12 cancels the loading
     * dialog, 14 redraws the code button, and 16 and 18 pass the raw response body to the finish
     * methods; codes with no case, such as 11, are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    Toast.makeText(getBaseContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;

                case 12:
                    if (loadingDialog != null)
                        loadingDialog.cancel();
                    break;

                case 14:
                    // obj is always a decimal string produced by Integer.toString in
                    // setVcodeBtnState.
                    ShowBtnState(Integer.parseInt(msg.obj.toString()));
                    break;

                case 16:
                    GetVcodeFinish(msg.obj.toString());
                    break;

                case 18:
                    SetPwFinish(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * One listener serves all four buttons and dispatches by comparing the clicked view with the
     * fields, so InitCtrls must fill them before BindEvent registers it.
     */
    private View.OnClickListener OCL = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBackBtn) {
                finish();
            } else if (v == mMotifypw) {
                try {
                    SubmitRetPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == mRetSubmitBtn) {
                // This button only closes the screen; the reset request itself is sent by
                // mMotifypw.
                finish();
            } else if (v == mGetVcodeBtn) {
                GetVcode();
            }
        }
    };

    private void BindEvent() {
        mBackBtn.setOnClickListener(OCL);
        mMotifypw.setOnClickListener(OCL);
        mRetSubmitBtn.setOnClickListener(OCL);
        mGetVcodeBtn.setOnClickListener(OCL);
    }

    /**
     * Validates the username on the calling thread, then the worker builds the form fields, signs
     * them together with the header params and app key, and posts to SendVerifyCode.
     */
    final void GetVcode() {
        if (bGeting)
            return;

        final String username = mRetUsernameEdt.getText().toString().trim();
        if ((username == null) || "".equals(username)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_12")));
            return;
        }

        new Thread() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
                map.put("sendTo", username);
                map.put("sysType", "Reset");
                Map<String, String> HeaderParams = MLHttpUtils.getHeaderParams();
                String sign = MLHttpUtils.Sign(map, HeaderParams, MLSDK.getInstance().getAppKey());
                // The signature covers the same map and headers that are sent, so any field must
                // be added before Sign is called.
                HeaderParams.put("X-App-Sign", sign);

                SendToHandler(11, getString(ResourceHelper.getIdentifier(FindPassword.this, "R.string.ml_tt_login_18")));
                // On success the response body is read from HttpProxy.getResult and routed to
                // GetVcodeFinish through code 16.
                if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/SendVerifyCode", map, HeaderParams))
                    SendToHandler(16, HttpProxy.getResult());
                else {
                    SendToHandler(10, getString(ResourceHelper.getIdentifier(FindPassword.this, "R.string.ml_tt_login_19")));
                    leftTimes = 1;
                }

                // Sent after either outcome so the loading dialog is dismissed.
                SendToHandler(12, null);
            }
        }.start();
    }

    /**
     * Starts a 60-second countdown only when result is 200, but toasts the server's msg either
     * way. A missing key throws JSONException, which is printed and swallowed, so no toast
     * appears.
     */
    final void GetVcodeFinish(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.getInt("result");
            if (result == 200)
                setVcodeBtnState(60);

            String msg = jsonObject.getString("msg");
            SendToHandler(10, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void InitCtrls() {
        mBackBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_backto_login"));
        mMotifypw = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_find_pw"));
        mRetSubmitBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_retrieve_submit"));
        mGetVcodeBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_getVcode"));
        mRetUsernameEdt = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_retrieve_username"));
        mRetPasswordEdt = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_retrieve_pw"));
        mRetVcodeEdt = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_pw_vcode"));
    }

    /**
     * Called from worker threads and the main thread alike; every UI change in this class goes
     * through here so it runs on the handler's thread.
     */
    final void SendToHandler(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;

        if (handler != null)
            handler.sendMessage(message);
    }

    /**
     * On result 200 it toasts the success string, opens Login and finishes; any other result
     * toasts the server's msg and leaves the form as it is.
     */
    final void SetPwFinish(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.getInt("result");
            if (result == 200) {
                SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_20")));

                Intent intent = new Intent(this, Login.class);
                startActivity(intent);

                finish();
            } else {
                String msg = jsonObject.getString("msg");
                SendToHandler(10, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive count shows the active drawable and the formatted seconds text; zero restores the
     * default drawable and text and clears bGeting, which reenables GetVcode. A countdown from 60
     * posts 59, 58 and so on down to 0, so the last message resets the button.
     */
    final void ShowBtnState(int times) {
        if (times > 0) {
            mGetVcodeBtn.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_btn_get_vercode1"));
            mGetVcodeBtn.setTextColor(Color.rgb(255, 255, 255));
            mGetVcodeBtn.setText(String.format(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_left_times")), times));
        } else {
            mGetVcodeBtn.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_btn_get_vercode"));
            mGetVcodeBtn.setText(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_get_vercode")));
            bGeting = false;
        }
    }

    /**
     * Checks username, password and code in that order and stops at the first empty one with its
     * own message.
     */
    final void SubmitRetPassword() {
        final String username = mRetUsernameEdt.getText().toString().trim();
        final String password = mRetPasswordEdt.getText().toString().trim();
        final String vcode = mRetVcodeEdt.getText().toString().trim();

        if ((username == null) || "".equals(username)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_14")));
            return;
        }

        if ((password == null) || "".equals(password)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_15")));
            return;
        }

        if ((vcode == null) || "".equals(vcode)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_16")));
            return;
        }

        new Thread() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
                map.put("userName", username);
                map.put("vcode", vcode);
                // The password is RSA-encrypted with the SDK public key before signing, so the
                // signature covers the ciphertext.
                map.put("npassword", RSAUtils.encrypt(password, MLSDK.getInstance().getPublicKey(), "utf-8"));
                Map<String, String> HeaderParams = MLHttpUtils.getHeaderParams();
                String sign = MLHttpUtils.Sign(map, HeaderParams, MLSDK.getInstance().getAppKey());
                HeaderParams.put("X-App-Sign", sign);

                SendToHandler(11, getString(ResourceHelper.getIdentifier(FindPassword.this, "R.string.ml_tt_login_9")));

                String result;
                // The default of 10 makes a failed post show the error string as a toast; on
                // success 18 routes the body to SetPwFinish.
                int type = 10;
                if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/ResetPassword", map, HeaderParams)) {
                    type = 18;
                    result = HttpProxy.getResult();
                } else {
                    result = getString(ResourceHelper.getIdentifier(FindPassword.this, "R.string.ml_tt_login_17"));
                }

                SendToHandler(type, result);
                SendToHandler(12, null);
            }
        }.start();
    }

    /**
     * Does nothing if a countdown is already running. Otherwise the thread sets bGeting, then each
     * second decrements leftTimes and posts the new value with code 14.
     */
    private void setVcodeBtnState(final int times) {
        if (bGeting)
            return;

        new Thread() {
            @Override
            public void run() {
                leftTimes = times;

                bGeting = true;
                while (leftTimes > 0) {
                    leftTimes--;
                    SendToHandler(14, Integer.toString(leftTimes));
                    // Sleeping after the post makes the first redraw immediate rather than one
                    // second late.
                    SystemClock.sleep(1000);
                }
            }
        }.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceHelper.getIdentifier(this, "R.layout.sl_tt_pw_retrieve"));

        InitCtrls();
        BindEvent();

        preferences = getSharedPreferences("AccountInfo", MODE_PRIVATE);
        long vCodeLeftTimePw = preferences.getLong("vCodeLeftTimePw", 0);
        // A deadline saved 25000 ms ahead gives leftTime 25000; the cast applies to leftTime
        // before dividing, so the countdown resumes from 25 and first shows 24.
        long leftTime = vCodeLeftTimePw - System.currentTimeMillis();
        if (leftTime > 0)
            setVcodeBtnState((int) leftTime / 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // While counting, saves the deadline as now plus leftTimes seconds, so leftTimes 30 stores
        // now + 30000; otherwise it stores 0 so the next open shows no countdown.
        if (bGeting)
            preferences.edit().putLong("vCodeLeftTimePw", System.currentTimeMillis() + leftTimes * 1000).commit();
        else
            preferences.edit().putLong("vCodeLeftTimePw", 0).commit();
    }

    /**
     * The screen closes only through the two buttons that call finish or after a successful reset,
     * since the back key is consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键,其它按键不处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
