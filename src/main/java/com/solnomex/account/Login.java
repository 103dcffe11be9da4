/*
 * Shows an account-and-password login screen, restores saved credentials and checkbox states from
 * the "AccountInfo" preferences, and runs each login on a background LoginThread. The thread and
 * the screen post numbered messages to LoginHandler on the main thread: 10 shows a toast, 11 and
 * 12 show and hide a loading dialog, and 13 hands the server's JSON to LoginFinish. LoginFinish
 * reports the result to the MelreDor login callback when one is set, stores the refresh token and,
 * depending on the two checkboxes, the credentials, then closes the screen. A registration result,
 * registration extras on the launch Intent or the finish broadcast also end the screen. Views must
 * be bound before initLocalData, because it writes into them.
 */
package com.solnomex.account;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends MLBaseActivity {

    /**
     * When this action is broadcast while the screen is alive, the screen finishes. The receiver
     * is registered in onCreate and unregistered in onDestroy.
     */
    public static final String RECEIVER_ACTION_FINISH_LOGIN = "receiver_action_finish_login";
    static {
        // Loads the native library once, when the class is loaded. If the library is missing, an
        // UnsatisfiedLinkError is thrown before any instance exists.
        System.loadLibrary("MLFunc");
    }
    EditText edt_username, edt_psw;
    Button btn_select1, btn_select2;
    private Button btn_login, btn_forgetmm, btn_log_user_service, btn_sms_login, btn_wx_login;
    private TextView btn_toregist;

    Dialog loadingDialog;
    /**
     * flag1 mirrors the remember-password box and flag2 the auto-login box. Both are read from
     * preferences in initLocalData and written back at once whenever a box is toggled.
     */
    boolean flag1, flag2;
    /**
     * Created together with the activity, so it handles on the main thread the messages that
     * LoginThread posts from its background thread.
     */
    Handler handler = new LoginHandler(this);
    SharedPreferences preferences;
    private FinishLoginActivityRecevier mRecevier;
    private boolean bAutoLogin;

    // wx
    static String APP_ID = null;

    /**
     * Runs on the main thread from message 13, or directly with a registration response. It
     * expects JSON with an integer "result", and only 200 counts as success. Any other value goes
     * to onFailure, and the "msg" text is shown as a toast. For example,
     * {"result":401,"msg":"..."} calls onFailure(401), shows the message and leaves the screen
     * open.
     */
    final void LoginFinish(String msg) {
        try {
            JSONObject obj = new JSONObject(msg);
            int state = obj.getInt("result");
            if (state == 200) {
                obj.put("loginType", "phone");
                if (MelreDor.getLoginCallback() != null) {
                    MelreDor.getLoginCallback().onSuccess(obj.getJSONObject("data"));
                }
                JSONObject jsonData = obj.getJSONObject("data");
                // By this point the callback has already been told of success. If "refreshToken"
                // is missing, the JSONException skips the saving and finish steps below, and the
                // screen stays open.
                String refreshToken = jsonData.getString("refreshToken");
                preferences.edit().putString("refreshToken", refreshToken).commit();
                // With remember on, the trimmed field text is saved as the username and password.
                // Auto-login is switched on only when flag2 is also set, and this method never
                // switches it off.
                if (flag1) {
                    String usernamestr = edt_username.getText().toString().trim();
                    String passwordstr = edt_psw.getText().toString().trim();
                    preferences.edit().putString("username", usernamestr).commit();
                    preferences.edit().putString("password", passwordstr).commit();
                    preferences.edit().putString("loginType", "phone").commit();

                    if (flag2) {
                        preferences.edit().putBoolean("bAutoLogin", true).commit();
                        preferences.edit().putBoolean("flag2", true).commit();

                    }
                } else {
                    // 未选择记住密码，清空已保存的密码
                    preferences.edit().putString("password", "").commit();

                }
                // The screen closes only on success; a failure leaves it open for another try.
                this.finish();
            } else {
                if (MelreDor.getLoginCallback() != null) {
                    MelreDor.getLoginCallback().onFailure(state);
                }
                SendToHandler(10, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a fresh Message for every call; msg is null for code 12. If handler is null, the
     * message is dropped without notice.
     */
    final void SendToHandler(int msgid, String msg) {
        Message message = new Message();
        message.what = msgid;
        message.obj = msg;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Hold the last trimmed field values. LoginButtonListener overwrites them before each login.
     */
    String Login_name;
    String Login_password;

    /**
     * Each call starts a separate thread that does the network work.
     */
    final void doLogin(String username, String password) {
        new LoginThread(this, username, password).start();
    }

    /**
     * Handles a launch Intent whose "regSucc" extra carries a registration response. The fields
     * are filled in and the response goes through LoginFinish like a server reply;
     * savedInstanceState is not used. This must run after initLocalData, or the restored values
     * would overwrite these fields.
     */
    private void fromRegdata(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("regSucc") != null) {
            String regSucc = intent.getStringExtra("regSucc");
            edt_username.setText(intent.getStringExtra("username"));
            edt_psw.setText(intent.getStringExtra("password"));
            LoginFinish(regSucc);
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_4")));
        }
    }

    /**
     * Needs initLoginView to have bound the views first. The defaults are flag1 true, flag2 true
     * and bAutoLogin false, so a first launch shows both boxes checked and both fields empty.
     */
    private void initLocalData() {

        preferences = getSharedPreferences("AccountInfo",
                Context.MODE_PRIVATE);

        // 默认保存用户名
        flag1 = preferences.getBoolean("flag1", true);
        flag2 = preferences.getBoolean("flag2", true);
        bAutoLogin = preferences.getBoolean("bAutoLogin", false);
        // 用户名
        Login_name = preferences.getString("username", "").trim();
        // 用户密码
        Login_password = preferences.getString("password", "").trim();


        edt_username.setText(Login_name);

        // The username is always restored, but the password only when flag1 is set. For example,
        // flag1=true and flag2=false gives a checked first box, a filled password and an unchecked
        // second box.
        if (flag1) {
            btn_select1.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_tt_check_2"));
            edt_psw.setText(Login_password);
            if (flag2){
                btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_tt_check_2"));
            }else{
                btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_tt_check_1"));
            }
        } else {
             btn_select1.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_tt_check_1"));
             btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_tt_check_1"));    
        }
    }

    /**
     * Looks up every view by name through ResourceHelper. A missing id leaves its field null, and
     * the first later use throws.
     */
    private void initLoginView() {
        edt_username = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_general_name"));
        edt_psw = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_psw"));
        btn_select1 = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_select1"));
        btn_select2 = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_select2"));
        btn_select1.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_check_2"));
        btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_check_2"));
        btn_login = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_login"));
        btn_toregist = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_toregist"));
        btn_forgetmm = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_forgetmm"));
        btn_log_user_service = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_log_user_service"));
        btn_sms_login = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_phong_login"));
        btn_wx_login = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_wx_login"));
        // Read on every creation, so the static field always holds the value read most recently.
        APP_ID = MLSDK.getInstance().getSDKParams().getString("weixin_AppId");
        if (APP_ID != null && APP_ID.length() > 0) {
            btn_wx_login.setVisibility(View.VISIBLE);
        } else {
            btn_wx_login.setVisibility(View.GONE);
        }

    }

    /**
     * Called only after onCreate has created mRecevier.
     */
    private void registerFinishReciver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINISH_LOGIN);
        registerReceiver(mRecevier, filter);
    }

    /**
     * Only resultCode 15 is handled, with the same steps as fromRegdata but using the extras of
     * the returned Intent. Any other result, including a cancelled registration, leaves the screen
     * unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15) {
            Bundle bundle = data.getExtras();
            String regSucc = bundle.getString("regSucc");
            edt_username.setText(bundle.getString("username"));
            edt_psw.setText(bundle.getString("password"));
            LoginFinish(regSucc);
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_4")));
        }
    }

    /**
     * The steps run in this order: layout, view binding, restoring from preferences, registration
     * extras, then listeners and the receiver. Layout and binding failures are only printed, so a
     * missing view shows up later as an exception in initLocalData or when the listeners are set.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.sl_tt_login"));
        }
        catch (Exception e )
        {
            e.printStackTrace();
        }
        try {
            initLoginView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initLocalData();
        fromRegdata(savedInstanceState);
        btn_select1.setOnClickListener(new RememberPasswordBoxListener(this));
        btn_select2.setOnClickListener(new AutoLoginBoxListener(this));
        btn_login.setOnClickListener(new LoginButtonListener(this));

        //注册的点击事件
        btn_toregist.setOnClickListener(new RegisterButtonListener(this));
        //忘记密码
        btn_forgetmm.setOnClickListener(new ForgotPasswordButtonListener(this));
        //用户协议
        btn_log_user_service.setOnClickListener(new UserAgreementButtonListener(this));
        //手机登陆
        btn_sms_login.setOnClickListener(new SmsLoginButtonListener(this));
        //微信登陆
        btn_wx_login.setOnClickListener(new WeChatLoginButtonListener(this));

        mRecevier = new FinishLoginActivityRecevier(this);
        registerFinishReciver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the finish receiver and dismisses a visible loading dialog, so that neither
        // outlives the activity.
        Log.d("onDestroy", "onDestroy ......");
        if (mRecevier != null){
            unregisterReceiver(mRecevier);
        }
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Consumes the back key, so back never leaves this screen. It closes only through finish().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void onResume() {
        super.onResume();
    }

    public void toWXLogin() {
        /**
         * weixin
         */

        MLSDK sdk = MLSDK.getInstance();
        // Uses the SDK's fast-click check to ignore quick repeated taps.
        if (sdk.isFastClick()) {
            return;
        }

    }

    /**
     * "Remember password" box (flag1). Clearing it also clears auto-login (flag2), which needs the
     * saved password.
     */
    static class RememberPasswordBoxListener implements View.OnClickListener {

        RememberPasswordBoxListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            // Saves the new flag1 at once. The stored credentials themselves change only on the
            // next successful login.
            owner.flag1 = !owner.flag1;
            owner.btn_select1.setBackgroundResource(ResourceHelper.getIdentifier(owner, owner.flag1 ? "R.drawable.sl_tt_check_2" : "R.drawable.sl_tt_check_1"));
            owner.preferences.edit().putBoolean("flag1", owner.flag1).commit();
            if (!owner.flag1) {
                owner.flag2 = false;
                owner.btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(owner, "R.drawable.sl_tt_check_1"));
                owner.preferences.edit().putBoolean("flag2", false).commit();
            }
        }
    }

    /**
     * "Auto-login" box (flag2).
     */
    static class AutoLoginBoxListener implements View.OnClickListener {

        AutoLoginBoxListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            // Toggles and saves flag2 even when flag1 is off. LoginFinish ignores flag2 in that
            // case, because it reads flag2 only inside its flag1 branch.
            owner.flag2 = !owner.flag2;
            owner.btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(owner, owner.flag2 ? "R.drawable.sl_tt_check_2" : "R.drawable.sl_tt_check_1"));
            owner.preferences.edit().putBoolean("flag2", owner.flag2).commit();
        }
    }

    /**
     * Registration: GeneralRegist, whose result 15 Login.onActivityResult takes as a login.
     */
    static class RegisterButtonListener implements View.OnClickListener {

        RegisterButtonListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            // Request code 0. onActivityResult looks only at the result code.
            owner.startActivityForResult(new Intent(owner, GeneralRegist.class), 0);
        }
    }

    /**
     * Forgotten password: FindPassword.
     */
    static class ForgotPasswordButtonListener implements View.OnClickListener {

        ForgotPasswordButtonListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            owner.startActivity(new Intent(owner, FindPassword.class));
        }
    }

    /**
     * The user agreement: ServiceGame.
     */
    static class UserAgreementButtonListener implements View.OnClickListener {

        UserAgreementButtonListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            owner.startActivity(new Intent(owner, ServiceGame.class));
        }
    }

    /**
     * Login with an SMS code: SmsLogin.
     */
    static class SmsLoginButtonListener implements View.OnClickListener {

        SmsLoginButtonListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            owner.startActivity(new Intent(owner, SmsLogin.class));
        }
    }

    /**
     * WeChat login.
     */
    static class WeChatLoginButtonListener implements View.OnClickListener {

        WeChatLoginButtonListener(Login login) {
            owner = login;
        }
        final Login owner;

        public void onClick(View view) {
            owner.toWXLogin();
        }
    }

    /**
     * Closes the Login screen on the broadcast Login.RECEIVER_ACTION_FINISH_LOGIN.
     */
    static class FinishLoginActivityRecevier extends BroadcastReceiver {

        FinishLoginActivityRecevier(Login login) {
            owner = login;
        }
        final Login owner;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, although the registered filter admits only this one.
            if (Login.RECEIVER_ACTION_FINISH_LOGIN.equals(intent.getAction())) {
                owner.finish();
            }
        }
    }
}
