/*
 * Runs the account-bind login screen: it restores saved credentials, lets the user choose a stored
 * account, checks the input and starts a background AccountLoginRequest. Login results come back
 * as JSON through handleLoginResponse, either directly from the launching intent or via message
 * code 13 on the handler. On success, handleLoginResponse reports a field map to
 * HWGame.loginCallBack, saves the credentials to SharedPreferences and DBHelper, and closes the
 * screen. The handler is the single channel for toasts and the loading dialog. sendMessage is how
 * code outside the click listener posts to it.
 */
package com.solnomex.account;

import account.bind.task.AccountLoginRequest;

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
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ml.userdata.DBHelper;
import com.ml.utils.HWCustomDialog;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.LoadingDialog;
import com.ml.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BindLoginActivity extends MLbaseActivity {
    public EditText usernameInput;
    public EditText passwordInput;
    public Button passwordVisibleButton;
    public Button agreeCheckButton;
    public Button serviceButton;
    public Button bindButton;
    public Button signUpButton;
    public Button closeButton;
    public Button accountDropdownButton;
    public Button forgetPasswordButton;
    public View accountScrollView;
    public LinearLayout accountListLayout;
    /**
     * Name used to pre-fill the form; it is overwritten with the trimmed username after each
     * successful login.
     */
    public String lastUserName = "";
    public Dialog loadingDialog;

    /**
     * Mirrors the "service" preference; the bind button refuses to send a request while this is
     * false.
     */
    public boolean serviceAgreed;
    /**
     * Keeps 101 only when the activity starts without extras; otherwise it holds the intent's
     * "type", which is 0 if that key is absent.
     */
    public int loginType = 101;
    public SharedPreferences prefs;
    public DBHelper dbHelper;
    /**
     * Starts false, so onCreate always begins with the password masked; each tap on
     * passwordVisibleButton flips it.
     */
    public boolean passwordVisible = false;
    /**
     * True means the account list is hidden and the next tap on accountDropdownButton will show
     * it; false means the list is showing.
     */
    public boolean dropdownExpanded = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and view lookup failures are only printed, so startup carries on to the code
        // below either way.
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_bind_account"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper = new DBHelper(this);
        prefs = this.getSharedPreferences("AccountMsg", MODE_PRIVATE);
        // Both agreement flags are cleared on every creation; onResume auto-ticks agreement only
        // if some other code sets both to true while this screen exists.
        prefs.edit().putBoolean("isHwServiceFlag", false).commit();
        prefs.edit().putBoolean("isHwprivacyFlag", false).commit();
        serviceAgreed = prefs.getBoolean("service", false);
        if (serviceAgreed) {
            agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_check_sel"));
        } else {
            agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_check_nor"));
        }
        if (passwordVisible) {
            passwordVisibleButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_xs"));
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordVisibleButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_yc"));
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        accountDropdownButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        passwordVisibleButton.setOnClickListener(clickListener);
        serviceButton.setOnClickListener(clickListener);
        agreeCheckButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        forgetPasswordButton.setOnClickListener(clickListener);
        signUpButton.setOnClickListener(clickListener);

        // With extras, the form is filled from the intent; without extras, it is filled from the
        // last stored account.
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            loginType = extras.getInt("type");
            // Types 15 and 17 carry a ready JSON response under "regSucc" or "resetSucc"; it is
            // processed at once, so a 200 result finishes this activity before it is shown.
            switch (loginType) {
                // 注册
                case 15:
                    usernameInput.setText(extras.getString("username"));
                    passwordInput.setText(extras.getString("password"));
                    handleLoginResponse(extras.getString("regSucc"));
                    break;
                // 重置密码
                case 17:
                    usernameInput.setText(extras.getString("username"));
                    passwordInput.setText(extras.getString("password"));
                    handleLoginResponse(extras.getString("resetSucc"));
                    break;
                default:
                    break;
            }
        } else {
            // Pre-fills only when at least one account is stored and HWSdkUtils.useList accepts
            // the saved last name against that list; otherwise both fields are cleared.
            String[] strs = dbHelper.queryAllUserName();
            lastUserName = prefs.getString("lastname", "");
            if (strs.length > 0) {
                boolean flag = HWSdkUtils.useList(strs, lastUserName);
                if (flag) {
                    usernameInput.setText(lastUserName);
                    // Places the cursor after the pre-filled name, for example at index 5 for
                    // "alice".
                    usernameInput.setSelection(lastUserName.length());
                    String password = dbHelper.queryPasswordByName(lastUserName);
                    passwordInput.setText(password);
                } else {
                    usernameInput.setText("");
                    passwordInput.setText("");
                }
            }
        }
    }

    /**
     * Parses the server JSON and branches on "result": 200 is success and any other value is
     * failure. A missing or malformed string throws inside the try, so it is only printed and
     * neither callback fires.
     */
    public final void handleLoginResponse(final String resp) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(resp);
            int result = jsonObject.getInt("result");
            if (result == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                String token = data.optString("refreshToken");
                prefs.edit().putString("sdk_login_type", "Members").commit();
                prefs.edit().putString("refreshToken", token).commit();
                // Every top-level key of "data" is copied with its value converted by toString;
                // for example {"uid":12,"refreshToken":"t"} gives uid="12" and refreshToken="t",
                // and then the fixed marker entry is added.
                Iterator<String> it = data.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    Object value = data.get(key);
                    map.put(key, value.toString());
                }
                map.put("solnomex", "solnomex");
                HWGame.loginCallBack.onSuccess(map);
                // The credentials saved are whatever the inputs hold when the response arrives,
                // trimmed, not the values that were sent.
                String name = usernameInput.getText().toString().trim();
                String pwd = passwordInput.getText().toString().trim();
                lastUserName = name;
                prefs.edit().putString("lastname", lastUserName).commit();
                prefs.edit().putString("username", name).commit();
                prefs.edit().putString("password", pwd).commit();
                dbHelper.insertOrUpdate(name, pwd, 1);
                finish();
            } else {
                // Example: {"result":401,"msg":"bad"} reports code="401" to onFailure and then
                // toasts "bad". If "msg" is missing, getString throws after the callback, so no
                // toast appears.
                map.put("code", "" + result);
                HWGame.loginCallBack.onFailure(map);
                String respstr = jsonObject.getString("msg");
                sendMessage(this, 10, respstr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so the messages it receives run on the UI
     * thread. That is why the background login code can reach the UI through it. Codes: 10 toast,
     * 11 show loading, 12 hide loading, 13 process the response.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 提示信息
                case 10:
                    Toast.makeText(BindLoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // 显示加载框
                case 11:
                    // Dismisses any earlier dialog first so repeated code-11 messages do not stack
                    // dialogs.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = LoadingDialog.createLoadingDialog(BindLoginActivity.this,
                            getString(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.string.hw_yy_login_1")), null, null);
                    loadingDialog.show();
                    break;
                // 关闭加载框
                case 12:
                    // The isShowing check makes code 12 harmless when no dialog is up or it is
                    // already closed.
                    if (loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    break;
                // 处理登录结果
                case 13:
                    handleLoginResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resolves every view through ResourceHelper by name and must run before any field below is
     * used. The account list starts hidden, which matches dropdownExpanded being true.
     */
    public final void initViews() {
        usernameInput = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_username"));
        passwordInput = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_password"));
        usernameInput.setFocusable(true);
        usernameInput.setFocusableInTouchMode(true);
        usernameInput.requestFocus();
        accountDropdownButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_zdk"));
        closeButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_close"));
        passwordVisibleButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_pw_visit"));
        serviceButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_btn_sign_service"));
        agreeCheckButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_login_check"));
        bindButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_sigin"));
        forgetPasswordButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_login_forgetpw"));
        signUpButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_login_tosignup"));
        accountListLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_yy_account_layout"));
        accountScrollView = findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_account_scrollview"));
        accountScrollView.setVisibility(View.GONE);
    }

    /**
     * One listener serves all eight buttons and tells them apart by comparing view IDs.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Drops the click when HWSdkUtils.isFastClick reports a repeat that came too quickly,
            // so a double tap cannot start two requests or two activities.
            if (HWSdkUtils.isFastClick()){
                return;
            }
            if (view.getId() == accountDropdownButton.getId()) {
                if (dropdownExpanded){
                    dropdownExpanded = false;
                    accountDropdownButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_zdk_pre"));
                    accountScrollView.setVisibility(View.VISIBLE);
                    // Clears and rebuilds the list on every opening so it reflects the current
                    // database; with no stored accounts, the panel opens with whatever rows it
                    // already held.
                    if (dbHelper.queryAllUserName().length > 0) {
                        final String[] array = dbHelper.queryAllUserName();
                        accountListLayout.removeAllViews();
                        for (final String account : array) {
                            TextView textView = new TextView(BindLoginActivity.this);
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                            textView.setLayoutParams(params);
                            textView.setPadding(20, 0, 20, 0);
                            textView.setText(account);
                            textView.setTextColor(Color.parseColor("#ff5b5b5b"));
                            textView.setTextSize(12f);
                            // Picking a row fills both the name and its stored password, then
                            // collapses the panel and resets the toggle state.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dropdownExpanded = true;
                                    accountDropdownButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_zdk"));
                                    usernameInput.setText(account);
                                    String password = dbHelper.queryPasswordByName(account);
                                    passwordInput.setText(password);
                                    accountScrollView.setVisibility(View.GONE);
                                }
                            });
                            accountListLayout.addView(textView);
                        }
                    }
                }else {
                    dropdownExpanded = true;
                    accountDropdownButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_zdk"));
                    accountScrollView.setVisibility(View.GONE);
                }
            }
            //关闭按钮
            else if (view.getId() == closeButton.getId()) {
                // Close goes back to LoginActivity and finishes this screen; the zero transition
                // suppresses the animation.
                Intent intent = new Intent(BindLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
            //密码是否可见的按钮
            else if (view.getId() == passwordVisibleButton.getId()) {
                if (passwordVisible){
                    passwordVisible = false;
                    passwordVisibleButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    passwordVisible = true;
                    passwordVisibleButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
            // 游戏用户使用协议的按钮
            else if (view.getId() == serviceButton.getId()) {
                Intent intent = new Intent(BindLoginActivity.this, ServiceActivity.class);
                intent.putExtra("from", "BindLoginActivity");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            // 同时同意两个协议的选框
            else if (view.getId() == agreeCheckButton.getId()) {
                if (serviceAgreed){
                    serviceAgreed = false;
                    agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_check_nor"));
                }else {
                    serviceAgreed = true;
                    agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_check_sel"));
                }
                // The tick state is persisted immediately, so onCreate and onResume restore it
                // later.
                prefs.edit().putBoolean("service", serviceAgreed).commit();
            }
            // 绑定按钮
            else if (view.getId() == bindButton.getId()) {
                // Checks run in order and the first failure shows a dialog: empty username, empty
                // password, then a password shorter than 6 characters after trimming ("abc12"
                // fails, "abc123" passes).
                if (serviceAgreed){
                    String username = usernameInput.getText().toString().trim();
                    String pwd = passwordInput.getText().toString().trim();
                    if (null == username || "".equals(username)) {
                        String toastMessage = getString(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.string.hw_yy_forgetmm_1"));
                        errorToast(toastMessage);
                    } else if (null == pwd || "".equals(pwd)) {
                        String toastMessage = getString(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.string.hw_yy_login_8"));
                        errorToast(toastMessage);
                    } else if (pwd.length() < 6) {
                        String toastMessage = getString(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.string.hw_yy_login_pass_toast"));
                        errorToast(toastMessage);
                    } else {
                        // The request runs on a new thread and gets this activity, so results
                        // return through the handler instead of here.
                        new Thread(new AccountLoginRequest(BindLoginActivity.this, username, pwd)).start();
                    }
                }else {
                    sendMessage(BindLoginActivity.this, 10,
                            getString(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.string.hw_yy_service_message")));
                }
            }
            // 忘记密码按钮
            else if (view.getId() == forgetPasswordButton.getId()) {
                Intent intent = new Intent(BindLoginActivity.this, ForgetPassActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
            // 快速注册按钮
            else if (view.getId() == signUpButton.getId()) {
                Intent intent = new Intent(BindLoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
    };

    /**
     * Wraps a code and a text in a Message for the activity's handler; the text becomes msg.obj,
     * which codes 10 and 13 read back with toString.
     */
    public static void sendMessage(BindLoginActivity bindLoginActivity,int msgType,String text){
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = text;
        if (null != bindLoginActivity.handler){
            bindLoginActivity.handler.sendMessage(msg);
        }
    }

    // 错误提示对话框
    public final void errorToast(String toastMessage) {
        // Shows a modal dialog whose only button dismisses it; bind validation uses this instead
        // of a toast.
        HWCustomDialog.Builder builder = new HWCustomDialog.Builder(this, toastMessage);
        builder.setPositiveButton(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
        HWCustomDialog dialog = builder.createCommon();
        dialog.show();
    }

    /**
     * Releases the database helper created in onCreate once the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dbHelper.cleanup();
    }

    /**
     * Back returns to LoginActivity and consumes the event; every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent backIntent = new Intent(BindLoginActivity.this, LoginActivity.class);
                startActivity(backIntent);
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also runs right after onCreate, so the check icon is set again here on every return to the
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean serflag = prefs.getBoolean("isHwServiceFlag", false);
        boolean priflag = prefs.getBoolean("isHwprivacyFlag", false);
        // Both flags must be true; agreement is then forced on and persisted but never cleared
        // here, so a false pair leaves the current choice unchanged.
        if (serflag && priflag) {
            serviceAgreed = true;
            prefs.edit().putBoolean("service", serviceAgreed).commit();
        }
        if (serviceAgreed) {
            agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_check_sel"));
        } else {
            agreeCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(BindLoginActivity.this, "R.drawable.hw_yy_bind_check_nor"));
        }
    }
}
