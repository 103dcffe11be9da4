/*
 * Runs a screen where the user enters a phone number, a verification code and a password to bind
 * an account, then sends them with BindUserRequest. All button clicks go through one listener.
 * Results come back as Messages on messageHandler, keyed by their what code, and codes 15 and 16
 * carry JSON responses to the static handlers at the end. The flags countingDown and
 * retryDelaySeconds are shared with the countdown. onDestroy saves the countdown's end time in the
 * "AccountMsg" preferences, and onCreate reads it back to resume the countdown. onCreate must call
 * initLoginView before attaching listeners, because the button fields stay null until then.
 */
package com.solnomex.account;

import sdk.account.task.BindUserRequest;
import sdk.account.task.SendVcodeRequest;
import sdk.account.task.VcodeCountdown;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ml.searchview.SearchCountry;
import com.ml.utils.FontsUtil;
import com.ml.utils.HWCustomDialog;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.LoadingDialog;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class HwRegistActivity extends MLbaseActivity {
	  public Button vcodeButton=null;
      public Button passwordVisibilityButton = null;
	  public Button nextStepButton=null;
	  public Button closeButton=null;
      public Button countrySelectButton=null;

      public EditText areaText=null;
      public EditText phoneEdit=null;
      public EditText vcodeEdit = null;
	  public EditText passwordEdit = null;
	  /**
	   * True means the next tap on the country button opens the picker; false means the picker was
	   * opened and the button shows its pressed drawable.
	   */
	  public boolean countrySelected = true;


	public boolean passwordVisible=false;
	  /**
	   * Blocks a second countdown and a second code request while one is running; handler code 14
	   * clears it when the count reaches zero.
	   */
	  public boolean countingDown;
	/**
	 * onDestroy reads this to work out the saved end time; handleVcodeResponse sets it to 1 when
	 * the server reports a failure.
	 */
	public int retryDelaySeconds;

	public SharedPreferences prefs;
      public String countryCode = null;
      public String cache;
    @Override
    public void onCreate(Bundle savedInstanceState)  {
    	super.onCreate(savedInstanceState);
        // Resources are looked up by name at runtime; a failure is only printed, so the views
        // found later may be null.
        try {
            setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_guest_to_bind_user"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initLoginView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are attached only after initLoginView has filled the button fields.
        countrySelectButton.setOnClickListener(clickListener);
        vcodeButton.setOnClickListener(clickListener);
        passwordVisibilityButton.setOnClickListener(clickListener);
        nextStepButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
		// Both flags are reset to false each time the screen is created, each with its own
		// synchronous commit.
		prefs = this.getSharedPreferences("AccountMsg", MODE_PRIVATE);
		prefs.edit().putBoolean("isHwServiceFlag", false).commit();
		prefs.edit().putBoolean("isHwprivacyFlag", false).commit();
		cache = MLSDK.getInstance().getCache("guestFlag");
		// The stored value is an absolute end time in milliseconds. For example, an end time 45000
		// ms from now gives 45000, while a stored 0 or a past time gives a negative value and no
		// countdown.
		long vCodeLeftTime = prefs.getLong("vCodeLeftTimeZC", 0) - System.currentTimeMillis();
		if (vCodeLeftTime > 0) {
			// The cast applies to the long before the division, so 45000 ms becomes 45 seconds.
			int retryDelaySeconds = (int) vCodeLeftTime / 1000;
				if (!countingDown) {
					new VcodeCountdown(this, retryDelaySeconds).start();
				}
			}
		}

		public View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that HWSdkUtils.isFastClick reports as too quick are ignored before the
				// button is identified.
				if (HWSdkUtils.isFastClick()) {
					return;
				}
				if(v.getId() == closeButton.getId()){
					finish();
				}else if(v.getId()==passwordVisibilityButton.getId()){
				    if(passwordVisible){
                        passwordVisible=false;
                        passwordVisibilityButton.setBackgroundResource(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }else{
                        passwordVisible=true;
                        passwordVisibilityButton.setBackgroundResource(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }else if(v.getId()==countrySelectButton.getId()){
                    // Each tap alternates between opening the country picker and restoring the
                    // button's normal drawable.
                    if(countrySelected){
                        countrySelected=false;
                        countrySelectButton.setBackgroundResource(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.drawable.hw_yy_bind_zdk_pre"));
                        Intent intent = new Intent(HwRegistActivity.this, SearchCountry.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type","BindUser");
                        intent.putExtras(bundle);
                        // Request code 1 is not checked on return; onActivityResult acts only on
                        // result code 2004.
                        startActivityForResult(intent, 1);
                        // Passing 0, 0 turns off the enter and exit animations for the picker.
                        HwRegistActivity.this.overridePendingTransition(0, 0);
                    }else{
                        countrySelected=true;
                        countrySelectButton.setBackgroundResource(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.drawable.hw_yy_bind_zdk"));
                    }
                }else if(v.getId()==vcodeButton.getId()){
					if(!countingDown) {
						String phone = phoneEdit.getText().toString().trim();
						// An empty phone number posts code 10, so the message appears as a toast
						// and no countdown starts.
						if (phone == null || "".equals(phone)) {
							SendToHandler(10, getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.string.hw_yy_forgetmm_6")));
							return;
						}
						if(!countingDown) {
							// The countdown starts at 60 seconds before the code request is sent.
							new VcodeCountdown(HwRegistActivity.this,60).start();
						}
						new SendVcodeRequest(HwRegistActivity.this,phone).start();
					}
				}else if(v.getId() == nextStepButton.getId()){
					String phone = phoneEdit.getText().toString().trim();
					String vcode = vcodeEdit.getText().toString().trim();
					String password = passwordEdit.getText().toString().trim();
					// All three trimmed fields must be non-empty; otherwise an error dialog is
					// shown instead of a toast.
					if (phone == null || "".equals(phone) || vcode == null || "".equals(vcode) || password == null || "".equals(password)) {
						errorToast(getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.string.hw_yy_login_2")));
						return;
					}
					new BindUserRequest(HwRegistActivity.this,phone,password,vcode).start();
				}
			}
		};

	/**
	 * These static setters write the flag on the given activity and return the value passed in.
	 */
	public static boolean setCountingDown(HwRegistActivity activity, boolean countingDown) {
		activity.countingDown = countingDown;
		return countingDown;
	}

	public static boolean setPasswordVisible(HwRegistActivity activity, boolean passwordVisible) {
		activity.passwordVisible = passwordVisible;
		return passwordVisible;
	}

	public static boolean setCountrySelected(HwRegistActivity activity, boolean countrySelected) {
		activity.countrySelected = countrySelected;
		return countrySelected;
	}


	  /**
	   * Finds each view by its resource name, applies the custom font to the three inputs, then
	   * draws the password field to match passwordVisible. That flag starts false, so the password
	   * starts masked.
	   */
	  public final void initLoginView(){

		  countrySelectButton=(Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_xlk"));
		  vcodeButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_getVcode"));
		  passwordVisibilityButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_phone_visit"));
		  nextStepButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_nextstep"));
		  closeButton=(Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_bind_close"));
		  areaText =  (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_area"));
		  phoneEdit= (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_phone_num"));
		  vcodeEdit =  (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_vcode"));
		  passwordEdit = (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_binduser_phone_num_pwd"));
		  FontsUtil.setFonts(this, phoneEdit);
		  FontsUtil.setFonts(this, vcodeEdit);
		  FontsUtil.setFonts(this, passwordEdit);

		  if (passwordVisible) {
			  passwordVisibilityButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_xs"));
			  passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		  } else {
			  passwordVisibilityButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_mm_yc"));
			  passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		  }

	  }
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // Only result code 2004 is handled, and in that case data is expected to carry the
		  // extras.
		  if(resultCode==2004){
			  final Bundle bundle=data.getExtras();
			  final String countryNumber=bundle.getString("countrynum");
			  final String countryName=bundle.getString("namejx");
			  // The picker returns the flag itself. If it comes back false, the button keeps its
			  // pressed drawable and the next tap restores it rather than reopening the picker.
			  countrySelected=bundle.getBoolean("xlkstate");


              if(countrySelected){
                  countrySelectButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_zdk"));
              }
              countryCode = countryNumber;
              // The area field shows the code followed by the name, for example the code, a space,
              // then the country name.
              areaText.setText(countryNumber + " " + countryName);

		  }
	  }


	  @Override
	  public void onDestroy() {
		super.onDestroy();
		SharedPreferences.Editor editor;
		// A running countdown is saved as now plus retryDelaySeconds times 1000. For example, 30
		// seconds stores an end time 30000 ms ahead, which onCreate reads back as 30.
		if (countingDown) {
			editor = prefs.edit();
			long time = System.currentTimeMillis() + retryDelaySeconds * 1000;
			editor.putLong("vCodeLeftTimeZC", time).commit();
		} else {
			editor = prefs.edit();
			// Zero marks that no countdown is pending, so the next onCreate computes a negative
			// remainder and skips the countdown.
			editor.putLong("vCodeLeftTimeZC", 0).commit();
		}
	}
	/**
	 * Wraps the type and text in a Message; if messageHandler is null, the message is dropped.
	 */
	public final void SendToHandler(int type, String data) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = data;
		if(messageHandler != null){
			messageHandler.sendMessage(msg);
		}
	}
	public Dialog loadingDialog;

	/**
	 * Created without a Looper argument, so it handles messages on the thread that builds the
	 * activity, where the view updates below can run.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            // Code 10 shows msg.obj as a short toast.
            case 10:
		        Toast.makeText(HwRegistActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		        break;
			// Code 11 dismisses any current loading dialog before showing a new one with the given
			// text, so at most one is tracked.
			case 11:
				if (loadingDialog != null) { loadingDialog.dismiss(); }
				loadingDialog = LoadingDialog.createLoadingDialog(HwRegistActivity.this, msg.obj.toString(), null,null);
				loadingDialog.show();
				break;
			// Code 12 dismisses the loading dialog only if it is showing.
			case 12://dialog
				if (loadingDialog!=null && loadingDialog.isShowing()) { loadingDialog.dismiss(); }
				break;

		    case 14://验证码倒计时
				// msg.obj must be the text of an integer. A positive value shows it through the
				// formatted countdown label in the pressed colour; 0 or below restores the normal
				// label and colour and lets a new code be requested.
				int retryDelaySeconds = Integer.parseInt(msg.obj.toString());
				if(retryDelaySeconds>0) {
					vcodeButton.setTextColor(Color.parseColor(getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.color.hw_code_btn_press_color"))));
					vcodeButton.setText(String.format(getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.string.hw_yy_forgetmm_4")), retryDelaySeconds));
				}else{
					 vcodeButton.setTextColor(Color.parseColor(getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.color.hw_code_btn_normal_color"))));
					 vcodeButton.setText(getString(ResourceHelper.getIdentifier(HwRegistActivity.this, "R.string.hw_yy_signup_btn_vcode")));
					 countingDown=false;
				}
				break;
	           case 15:
				   // Code 15 carries the bind response and code 16 the verification-code response,
				   // both as JSON text.
				   handleBindResponse(HwRegistActivity.this,msg.obj.toString());
				   break;
           case 16:
				    handleVcodeResponse(HwRegistActivity.this,msg.obj.toString());
				    break;

				default:
					break;
			}
		}
	};

	/**
	 * Despite the name, shows a modal custom dialog whose single positive button just dismisses
	 * it.
	 */
	public final void errorToast(final String errorMsg) {
		final HWCustomDialog.Builder builder = new HWCustomDialog.Builder(this,errorMsg);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			}
		},null
		);
		Dialog dialog=builder.createCommon();
		dialog.show();
	}




	//验证码
	public static void handleVcodeResponse(HwRegistActivity callerContext,String response) {
		// The server's msg text is always posted as a toast, whatever the result. A result other
		// than 200 also sets retryDelaySeconds to 1, and a parse error is only printed.
		try {
			JSONObject jsonObject=new JSONObject(response);
			if (jsonObject.getInt("result") != 200) {
				callerContext.retryDelaySeconds = 1;
			}
			callerContext.SendToHandler(10,jsonObject.getString("msg"));
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//绑定的用户信息请求返回值
	public static void handleBindResponse(HwRegistActivity callerContext,String response) {
		try {
			JSONObject jobj = new JSONObject(response);
			int result = jobj.getInt("result");
			// On result 200 the two preference keys are set to empty strings and the screen
			// closes; any other result shows the server's msg as a toast. Any exception, not only
			// a JSON one, is caught and printed.
			if (result == 200) {
				callerContext.prefs.edit().putString("sdk_login_type", "").commit();
				callerContext.prefs.edit().putString("regType", "").commit();
				callerContext.finish();
			} else  {
				callerContext.SendToHandler(10,jobj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
