/*
 * Login screen offering Google, Facebook, guest and account sign-in, reporting results to the
 * static callback HWGame.loginCallBack and closing itself on success. onCreate hides the system
 * bars, restores or derives guest credentials, inflates the layout by resource name and registers
 * the Google and Facebook SDK listeners. Clicks route to one of four paths. The guest path runs a
 * background thread whose reply reaches the main-thread handler and then handleLoginResponse.
 * SharedPreferences "AccountMsg" holds the guest credentials and the last login type across
 * launches.
 */
package com.solnomex.account;

import sdk.login.guest.GuestLoginThread;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solnomex.u8sdk.manlingsdk.SolnomexFacebookLoginSDK;
import com.solnomex.u8sdk.manlingsdk.SolnomexGoogleLoginSDK;
import com.ml.utils.FontsUtil;
import com.ml.utils.HWCustomDialog;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.LoadingDialog;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends FragmentActivity {
    public LinearLayout guestLayout;
    public LinearLayout googleLayout;
    public LinearLayout accountLayout;
    public LinearLayout facebookLayout;
    public Button guestButton;
    public Button accountButton;
    public Button facebookFontButton;
    public Button googleFontButton;
    /**
     * Owned by handler cases 11 and 12; case 11 replaces any earlier dialog, so at most one is
     * tracked here.
     */
    public Dialog loadingDialog;
    public SharedPreferences preferences;
    /**
     * Resource ids resolved by name in initViews; onCreate gives the layout containers the click
     * listener only when this id is nonzero, and clickListener compares against these too.
     */
    public int accountLayoutId;
    public int guestLayoutId;
    /**
     * Either restored from preferences or derived from the IMEI in onCreate; it stays null when no
     * IMEI is available, and the guest dialog then shows a toast instead of logging in.
     */
    public String guestUsername;
    public String guestPassword;

    static {
        // Runs once when the class is first used; if the native library cannot be loaded, class
        // initialisation fails with UnsatisfiedLinkError before any activity code runs.
        System.loadLibrary("MLFunc");
    }

    // Lowercase hex MD5 of the UTF-8 bytes; null for null or blank input
    public static String md5(String str) {
        String result = null;
        if (str != null && str.trim().length() != 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(str.getBytes("UTF-8"));
                byte[] bytes = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    // OR-ing 0x100 forces three hex digits so substring(1,3) keeps a leading zero:
                    // byte 0x0a gives "10a" then "0a", and byte -1 gives 0x1ff, then "1ff", then
                    // "ff".
                    builder.append(Integer.toHexString(bytes[i] & 0xff | 0x100).substring(1, 3));
                }
                result = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void handleLoginResponse(LoginActivity loginActivity, String response) {
        // Throws NullPointerException at once rather than failing later on the preferences field.
        Objects.requireNonNull(loginActivity);
        try {
            JSONObject json = new JSONObject(response);
            int result = json.getInt("result");
            Log.e("guest login", "" + result);
            HashMap hashMap = new HashMap();
            // Only a result of 200 counts as success; any other value shows the server's "msg" as
            // a toast and keeps the screen open.
            if (result == 200) {
                Log.e("guest login", result +  "1");
                JSONObject data = json.getJSONObject("data");
                // Credentials are saved only after the server accepts them, so the next onCreate
                // restores them instead of deriving new ones.
                loginActivity.preferences.edit().putString("sdk_login_type", "Guest").commit();
                loginActivity.preferences.edit().putString("guest_Username", loginActivity.guestUsername).commit();
                loginActivity.preferences.edit().putString("guest_Password", loginActivity.guestPassword).commit();
                data.optString("userToken");
                // Every field of "data" is copied as its string form, so nested objects arrive as
                // JSON text.
                Iterator keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    hashMap.put(key, data.get(key).toString());
                }
                hashMap.put("solnomex","solnomex");
                // Without a registered callback the success is recorded in preferences but the
                // screen stays open.
                if (HWGame.loginCallBack != null) {
                    HWGame.loginCallBack.onSuccess(hashMap);
                    loginActivity.finish();
                    return;
                }
                return;
            }
            hashMap.put("code", "" + result);
            loginActivity.postMessage(10, json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 10: toast, 11: show loading dialog, 12: hide loading dialog, 20: guest login response
    public Handler handler = new Handler() { // from class: com.solnomex.account.LoginActivity.1
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            int what = message.what;
            // Messages with what 20 carry the raw guest-login reply as text; all other codes are
            // UI actions.
            if (what != 20) {
                switch (what) {
                    case 10:
                        Toast.makeText(LoginActivity.this, message.obj.toString(), Toast.LENGTH_SHORT).show();
                        return;
                    case 11:
                        // The previous dialog is dismissed first so a repeated "show" never leaves
                        // an orphaned dialog on screen.
                        if (LoginActivity.this.loadingDialog != null) {
                            LoginActivity.this.loadingDialog.dismiss();
                        }
                        LoginActivity.this.loadingDialog = LoadingDialog.createLoadingDialog(LoginActivity.this, LoginActivity.this.getString(ResourceHelper.getIdentifier(LoginActivity.this, "R.string.hw_yy_login_1")), null, null);
                        LoginActivity.this.loadingDialog.show();
                        return;
                    case 12:
                        // Checking isShowing makes a repeated "hide" harmless.
                        if (LoginActivity.this.loadingDialog != null && LoginActivity.this.loadingDialog.isShowing()) {
                            LoginActivity.this.loadingDialog.dismiss();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else {
                Log.d("Regist", message.obj.toString());
                LoginActivity.handleLoginResponse(LoginActivity.this,message.obj.toString());
            }
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() { // from class: com.solnomex.account.LoginActivity.3
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Repeated taps within the utility's short interval are dropped so one login flow does
            // not start twice.
            if (HWSdkUtils.isFastClick()) {
                return;
            }
            // Account button or account container: switch to BindLoginActivity and close this
            // screen without animation.
            if (view.getId() != LoginActivity.this.accountButton.getId() && view.getId() != LoginActivity.this.accountLayoutId) {
                if (view.getId() == LoginActivity.this.googleLayout.getId()) {
                    // The result comes back through the listener registered in onCreate, not here.
                    SolnomexGoogleLoginSDK.getInstance().login();
                } else if (view.getId() == LoginActivity.this.facebookLayout.getId()) {
                    SolnomexFacebookLoginSDK.getInstance().login();
                } else if (view.getId() == LoginActivity.this.guestButton.getId() || view.getId() == LoginActivity.this.guestLayoutId) {
                    // Guest login asks for confirmation first; only the positive button can start
                    // the request.
                    HWCustomDialog.Builder builder = new HWCustomDialog.Builder(LoginActivity.this);
                    builder.setPositiveButton(new DialogInterface.OnClickListener() { // from class: com.solnomex.account.LoginActivity.3.1
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String messageName = "R.string.hw_yy_login_2";
                            // An empty username means no IMEI was obtained, so the login_2 toast
                            // is shown; an empty password shows login_8 instead.
                            if (LoginActivity.this.guestUsername == null || "".equals(LoginActivity.this.guestUsername)) {
                                LoginActivity.this.postMessage(10, LoginActivity.this.getString(ResourceHelper.getIdentifier(LoginActivity.this, "R.string.hw_yy_login_2")));
                            } else {
                                if (LoginActivity.this.guestPassword != null && !"".equals(LoginActivity.this.guestPassword)) {
                                    // The thread receives this activity; the guest reply is routed
                                    // to handleLoginResponse through handler message 20.
                                    new GuestLoginThread(LoginActivity.this).start();
                                } else {
                                    messageName = "R.string.hw_yy_login_8";
                                    LoginActivity.this.postMessage(10, LoginActivity.this.getString(ResourceHelper.getIdentifier(LoginActivity.this, messageName)));
                                }
                            }
                            // Dismissed on every branch, including the failed checks.
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() { // from class: com.solnomex.account.LoginActivity.3.2
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, BindLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
                LoginActivity.this.overridePendingTransition(0, 0);
            }
        }
    };

    /**
     * Gives press feedback by dimming the pressed control to 0.9 alpha on ACTION_DOWN and
     * restoring 1.0 on ACTION_UP.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() { // from class: com.solnomex.account.LoginActivity.4
        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            LinearLayout linearLayout;
            if (view.getId() == LoginActivity.this.googleLayout.getId()) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LoginActivity.this.googleLayout.setAlpha(0.9f);
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    // Returning false on every path leaves the event unconsumed, so the click
                    // listener still fires.
                    return false;
                }
                linearLayout = LoginActivity.this.googleLayout;
            } else if (view.getId() != LoginActivity.this.facebookLayout.getId()) {
                Button button;
                if (view.getId() == LoginActivity.this.guestButton.getId()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        LoginActivity.this.guestButton.setAlpha(0.9f);
                    }
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    button = LoginActivity.this.guestButton;
                } else if (view.getId() != LoginActivity.this.accountButton.getId()) {
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        LoginActivity.this.accountButton.setAlpha(0.9f);
                    }
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    button = LoginActivity.this.accountButton;
                }
                button.setAlpha(1.0f);
                return false;
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LoginActivity.this.facebookLayout.setAlpha(0.9f);
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                linearLayout = LoginActivity.this.facebookLayout;
            }
            linearLayout.setAlpha(1.0f);
            return false;
        }
    };

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flag value depends on the SDK level, and the same choice is repeated in the listener
        // below so both apply identical flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 1799;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        //隐藏所有系统栏
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Re-hides the bars whenever the reported visibility is neither of the two
                // fullscreen values, e.g. after the user swipes them in.
                if (visibility != View.SYSTEM_UI_FLAG_FULLSCREEN && visibility != View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 1799;
                    LoginActivity.this.getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        });

        //隐藏刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // From API 28 on, the layout may extend into the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(bundle);
        this.preferences = getSharedPreferences("AccountMsg", MODE_PRIVATE);
        // Both flags are reset to false each time this screen opens.
        this.preferences.edit().putBoolean("isHwServiceFlag", false).commit();
        this.preferences.edit().putBoolean("isHwprivacyFlag", false).commit();

        guestInfo:
        {
            String savedUsername = this.preferences.getString("guest_Username", "");
            String savedPassword = this.preferences.getString("guest_Password", "");
            // Derive credentials when either saved value is empty (the default is ""), so a
            // half-saved pair is replaced entirely.
            if (savedUsername == null || savedUsername.length() <= 0 || savedPassword.length() <= 0) {
                try {
                    String imei = MLSDK.getInstance().getImei(this);
                    Log.d("sdf001", "autoCreateGuestInfo:" + imei);
                    if (imei == null) {
                        // Leaves the labelled block with both credentials still null.
                        break guestInfo;
                    }
                    Log.e("LOGINACTIVITY",this.guestUsername = "guest_" + imei);
                    // Password is the first 8 hex characters of the MD5 of a fixed prefix plus the
                    // IMEI, so the same device always gets the same guest pair; any exception
                    // here, including a null digest, is caught below.
                    this.guestPassword = md5("solnomex_" + imei).substring(0, 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.guestUsername = savedUsername;
                this.guestPassword = savedPassword;
            }
            Log.d("sdf001", "guest:" + this.guestUsername);
        }
        try {
            // An exception here is only printed, but the listener wiring below assumes initViews
            // ran.
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_v2_sdk_login"));
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.googleLayout.setOnClickListener(this.clickListener);
        this.facebookLayout.setOnClickListener(this.clickListener);
        // When the account container id resolves, the containers receive clicks; otherwise the
        // bare buttons do.
        if (this.accountLayoutId != 0) {
            this.guestLayout.setOnClickListener(this.clickListener);
            this.accountLayout.setOnClickListener(this.clickListener);
        } else {
            this.accountButton.setOnClickListener(this.clickListener);
            this.guestButton.setOnClickListener(this.clickListener);
        }
        this.googleLayout.setOnTouchListener(this.touchListener);
        this.facebookLayout.setOnTouchListener(this.touchListener);
        // Touch feedback is attached to the buttons in both layouts.
        this.accountButton.setOnTouchListener(this.touchListener);
        this.guestButton.setOnTouchListener(this.touchListener);
        try {
            SolnomexGoogleLoginSDK.getInstance().initSDK(this, HWGame.google_web_client_id, new com.solnomex.u8sdk.manlingsdk.util.OnLoginListener() { // from class: com.solnomex.account.LoginActivity.5
                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onSuccess(HashMap<String, String> hashMap) {
                    // A null callback leaves the screen open and records no login type.
                    if (HWGame.loginCallBack == null) {
                        return;
                    }
                    HWGame.loginCallBack.onSuccess(hashMap);
                    LoginActivity.this.preferences.edit().putString("sdk_login_type", "Google").commit();
                    // The login type is saved before finishing so later launches can tell which
                    // provider was used.
                    LoginActivity.this.finish();
                }

                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onPaySuccess() {
                }

                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onFailure(HashMap<String, String> hashMap) {
                    if (HWGame.loginCallBack == null) {
                        return;
                    }
                    // Failure is forwarded but the screen stays open so the user can pick another
                    // method.
                    HWGame.loginCallBack.onFailure(hashMap);
                }
            });
            SolnomexFacebookLoginSDK.getInstance().initSDK(this, new com.solnomex.u8sdk.manlingsdk.util.OnLoginListener() { // from class: com.solnomex.account.LoginActivity.6
                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onSuccess(HashMap<String, String> hashMap) {
                    if (HWGame.loginCallBack == null) {
                        return;
                    }
                    HWGame.loginCallBack.onSuccess(hashMap);
                    LoginActivity.this.preferences.edit().putString("sdk_login_type", "Facebook").commit();
                    LoginActivity.this.finish();
                }

                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onPaySuccess() {
                }

                @Override // com.solnomex.u8sdk.manlingsdk.util.OnLoginListener
                public void onFailure(HashMap<String, String> hashMap) {
                    if (HWGame.loginCallBack == null) {
                        return;
                    }
                    HWGame.loginCallBack.onFailure(hashMap);
                }
            });
        } catch (Exception e) {
            // Initialisation errors are only logged; the buttons remain but their SDK may not be
            // ready.
            Log.e("LoginActivity", e.getMessage());
        }
    }

    public final void initViews() {
        // Ids are looked up by resource name at runtime through ResourceHelper instead of
        // generated R fields.
        this.googleLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_login_google"));
        this.facebookLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_login_facebook"));
        this.accountButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_btn_account"));
        this.guestButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_btn_guest"));
        this.facebookFontButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_fb_btn_font"));
        this.googleFontButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_google_font"));
        this.guestLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_hw_v_guest"));
        this.accountLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_hw_v_account"));
        // Both ids are resolved again so clickListener can compare against them even when the
        // matching view is absent.
        this.accountLayoutId = ResourceHelper.getIdentifier(this, "R.id.ml_hw_v_account");
        this.guestLayoutId = ResourceHelper.getIdentifier(this, "R.id.ml_hw_v_guest");
        FontsUtil.setFonts(this, this.googleFontButton);
        FontsUtil.setFonts(this, this.facebookFontButton);
        FontsUtil.setFonts(this, this.accountButton);
        FontsUtil.setFonts(this, this.guestButton);
    }

    /**
     * Builds a message with an arbitrary code and text and queues it on the main-thread handler;
     * see the code list above the handler.
     */
    public final void postMessage(int what, String text) {
        Message message = new Message();
        message.what = what;
        message.obj = text;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both SDKs, each of which receives request codes it did not
        // start as well.
        SolnomexGoogleLoginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        SolnomexFacebookLoginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back reports a cancel with code -1 and closes the screen; without a callback it does
        // nothing.
        if (HWGame.loginCallBack != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "-1");
            hashMap.put("msg", "cancel");
            HWGame.loginCallBack.onFailure(hashMap);
            finish();
        }
        // Always consumes Back, so the default finish never runs.
        return true;
    }
}
