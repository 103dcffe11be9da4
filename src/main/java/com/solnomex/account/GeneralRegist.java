/*
 * Screen for quick account registration: on creation it fills the name and password fields with a
 * random name and a six-digit code, and the register button posts them to the server's Register
 * endpoint from a worker thread. The worker reports back through the handler with numeric codes,
 * so all UI work (toasts, closing the dialog, parsing the reply) runs on the main thread. A
 * successful reply opens the Login screen with the sent credentials, then shows a dialog whose
 * buttons both close this screen. The other button opens AccountRegist, and its result code 15 is
 * passed back to this screen's caller.
 */
package com.solnomex.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solnomex.utils.CustomDialog;
import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralRegist extends MLBaseActivity{
	private EditText edt_general_name,edt_general_pw;
	Button mGeneralRegistBtn,toAccountRegistBtn,mAutoCreateBtn,mBackBtn;
	LinearLayout layoutRes;
	private SharedPreferences preferences;
	Dialog loadingDialog;
	String channleId = "";
	/**
	 * registerType, regUsername and regPassword are written by the worker thread before it posts
	 * code 15, and read by registerFinish on the main thread after that message arrives.
	 */
	int registerType;
	private String regUsername = "", regPassword = "";
	private static final SecureRandom RANDOM = new SecureRandom();
	
	/**
	 * Every message closes the loading dialog first. Code 15 carries the raw server reply to
	 * registerFinish, code 12 (sent with a null obj) only closes it, and any other code with text
	 * shows it as a toast.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (loadingDialog != null && loadingDialog.isShowing()) {  
				loadingDialog.dismiss();  
			}
			switch (msg.what) {
			case 15:
				registerFinish((String) msg.obj);
				break;
			case 12:
				break;
			default:
				Toast.makeText(GeneralRegist.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_tt_reg_general"));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		preferences = getSharedPreferences("AccountInfo", MODE_PRIVATE);
		InitCtrls();
		BindEvent();
		// 默认自动生成账号
		autoCreateRegInfo();
		
	}

	private void InitCtrls()
	{
		layoutRes = (LinearLayout)this.findViewById(ResourceHelper.getIdentifier(this, "R.id.layout_general_reg"));
		mGeneralRegistBtn = (Button)findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_general_reg"));
		toAccountRegistBtn = (Button)findViewById (ResourceHelper.getIdentifier(this, "R.id.btn_tosave_reg"));
		mAutoCreateBtn = (Button)findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_auto_create"));
		edt_general_name = (EditText)findViewById (ResourceHelper.getIdentifier(this, "R.id.edt_general_name"));
		edt_general_pw = (EditText)findViewById (ResourceHelper.getIdentifier(this, "R.id.edt_general_pw"));
		mBackBtn = (Button)findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_regtoback_login"));
	}
	
	private void BindEvent()
	{
		mGeneralRegistBtn.setOnClickListener(OCL);
		mAutoCreateBtn.setOnClickListener(OCL);
		mBackBtn.setOnClickListener(OCL);
		toAccountRegistBtn.setOnClickListener(OCL);
		
		mGeneralRegistBtn.setOnTouchListener(OTL);
		mBackBtn.setOnTouchListener(OTL);
		mAutoCreateBtn.setOnTouchListener(OTL);
		toAccountRegistBtn.setOnTouchListener(OTL);
	}
	
	/**
	 * Wraps the code and text into a Message for the handler. Validation and server errors use
	 * code 10, which reaches the default branch and is shown as a toast.
	 */
	final void SendToHandler(int what, String obj){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		if (handler != null) {			
			handler.sendMessage(msg);
		}
	}
	
	final void autoCreateRegInfo() {
        char last = "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(RANDOM.nextInt(24));
        String username = last + Long.toString(System.currentTimeMillis() / 100  - 14515776000L);
        String password = Integer.toString(RANDOM.nextInt(899999) + 100000);

        edt_general_name.setText(username);
        edt_general_pw.setText(password);
	}
	
	/**
	 * Each view is matched by resolving its resource id name at click time, so these ids must
	 * exist in the layout loaded in onCreate.
	 */
	private View.OnClickListener OCL = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == ResourceHelper.getIdentifier(GeneralRegist.this, "R.id.btn_general_reg")){
				generalRegister();
			}else if(v.getId() == ResourceHelper.getIdentifier(GeneralRegist.this, "R.id.btn_auto_create")){
				autoCreateRegInfo();
			}else if(v.getId() == ResourceHelper.getIdentifier(GeneralRegist.this, "R.id.btn_regtoback_login")){
				GeneralRegist.this.finish();
			}else if(v.getId() == ResourceHelper.getIdentifier(GeneralRegist.this, "R.id.btn_tosave_reg")){
				// The outcome of AccountRegist comes back through onActivityResult.
				startActivityForResult(new Intent(GeneralRegist.this, AccountRegist.class),0);
			}
		}
	};
	
	/**
	 * Fields that are empty after trimming stop here with a code 10 toast, and nothing is sent.
	 * The fields are read on the main thread, and the blocking network call then runs on a new
	 * thread.
	 */
	final void generalRegister() {
        final String username = edt_general_name.getText().toString().trim();
        final String password = edt_general_pw.getText().toString().trim();
        if (username == null || "".equals(username)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_2")));
            return;
        }
        if (password == null || "".equals(password)) {
            SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_8")));
            return;
        }

        channleId = Integer.toString(MLSDK.getInstance().getCurrChannel());
        
        new Thread(){
			@Override
			public void run() {
				try {
	        		// Code 11 reaches the handler's default branch, so this progress text appears
	        		// as a toast.
	        		SendToHandler(11, getString(ResourceHelper.getIdentifier(GeneralRegist.this, "R.string.ml_tt_login_9")));
					Map<String,String> params = new HashMap<String,String>();
					params.put("channelId", channleId);
					params.put("userName", username);
					// The password is RSA-encrypted with the SDK's public key before it goes into
					// params. The signature is computed on the next lines over the params and
					// header as they stand then, so it covers the encrypted value.
					params.put("password", RSAUtils.encrypt(password, MLSDK.getInstance().getPublicKey(), "utf-8"));
					Map<String,String> header = MLHttpUtils.getHeaderParams();
					header.put("X-App-Sign", MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey()));
					boolean flag = HttpProxy.sendPost(HttpProxy.getLoginUrl()+"/Register", params, header);
					if (flag) {
						registerType = 1;	// 普通注册
						// These are stored before code 15 is posted, so registerFinish reads the
						// credentials sent in this request.
						regUsername = username;
						regPassword = password;
			            SendToHandler(15, HttpProxy.getResult());
					} else {
						SendToHandler(10, getString(ResourceHelper.getIdentifier(GeneralRegist.this, "R.string.ml_tt_login_10")));
					}
					// Code 12 is sent after both outcomes. Because code 15 is queued first,
					// registerFinish has already run when this message only closes the dialog.
					SendToHandler(12, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();			
	}

	/**
	 * Sets a pressed background for the touched button on ACTION_DOWN and clears it on up or
	 * cancel. Returning false leaves the event unconsumed, so OCL still receives the click.
	 */
	private View.OnTouchListener OTL = new View.OnTouchListener(){		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int drawableId = 0;	
			if(v == mGeneralRegistBtn ){
				drawableId = ResourceHelper.getIdentifier(GeneralRegist.this, "R.drawable.btn_blue_gaosi");
			}
			else if(v == mBackBtn){
				drawableId = ResourceHelper.getIdentifier(GeneralRegist.this, "R.drawable.icon_back");
			}
			else if(v == mAutoCreateBtn){
				drawableId = ResourceHelper.getIdentifier(GeneralRegist.this, "R.drawable.btn_bsm_gaosi");
			}else if(v == toAccountRegistBtn){
				drawableId = ResourceHelper.getIdentifier(GeneralRegist.this, "R.drawable.btn_bsm_gaosi");
			}
			if (MotionEvent.ACTION_DOWN == event.getAction()) {				
				v.setBackgroundDrawable(getResources().getDrawable(drawableId));
			}else if(MotionEvent.ACTION_UP == event.getAction()
					|| MotionEvent.ACTION_CANCEL == event.getAction()){
				v.setBackgroundDrawable(null);
			}
			return false;
		}
		
	};
	
	/**
	 * Parses the server's JSON reply. A result of 200 is success, and any other result shows the
	 * reply's "msg" field as a toast. A reply that is not JSON, or that lacks "result" or "msg",
	 * is only logged and shows nothing.
	 */
	final void registerFinish(String data) 
	{
        try {
            JSONObject jObj = new JSONObject(data);
            int result = jObj.getInt("result");
            
            if (result == 200) {
                String username = "";
                String password = "";

                // The credentials are the ones sent in the request, not read back from the fields.
                // registerType is only ever set to 1 in this class, so other paths pass empty
                // strings.
                if (registerType == 1) {
                    username = regUsername;
                    password = regPassword;
                    
                }
        	    
                Intent intent = new Intent(GeneralRegist.this, Login.class);
                // The raw server reply is passed on under "regSucc" so that Login can read it.
                intent.putExtra("regSucc", data);
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                startActivity(intent);
                
                // The dialog is shown on this screen after Login has been started. Closing it
                // finishes this screen.
                saveCurrentImage();
            } else {
                String errMsg = jObj.getString("msg");
                SendToHandler(10, errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both dialog buttons end in finish(), so either choice closes this screen. The first button
     * also dismisses the dialog first.
     */
    private void saveCurrentImage() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    private String urlEncode(String s, String charset) {
        try {
            s = URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result code 15 from AccountRegist is passed up unchanged so the caller sees that
    	// registration succeeded.
    	if(resultCode == 15){
    		setResult(15, data);
    		this.finish();
    	}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed on destroy so it does not stay attached to a window that is
		// gone.
		if (loadingDialog != null && loadingDialog.isShowing()) {  
			loadingDialog.dismiss();  
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so this screen closes only through the back button view, a successful
		// registration, or AccountRegist's result. Every other key reports unhandled without
		// reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
