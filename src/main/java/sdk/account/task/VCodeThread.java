/*
 * Requests the reset code on a background thread for ForgetPassActivity. It sends 11 with a
 * progress text, then 16 with the reply or 10 with an error text, and always 12 last. The account
 * form matches the one ResetPassThread uses for the same type.
 */
package sdk.account.task;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.ForgetPassActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the password reset code: POST /SendVerifyCode to the phone (1, with its country
 * number, as phone accounts are named) or the email (2); reply as 16.
 */
public class VCodeThread extends Thread {
	final ForgetPassActivity owner;
	final int accountType;
	final String account;

	public VCodeThread(ForgetPassActivity activity, int accountType, String account) {
		owner = activity;
		this.accountType = accountType;
		this.account = account;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		// With type 1 and countryNum "86", "1380000" becomes "86-1380000". Any other type sends
		// the account as typed.
		params.put("sendTo", accountType == 1 ? owner.countryNum + "-" + account : account);
		// "Reset" marks the code's purpose, unlike the "BindUser" that SendVcodeRequest sends.
		params.put("sysType", "Reset");
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		owner.SendToHandler(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_forgetmm_2")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/SendVerifyCode", params, header)) {
			owner.SendToHandler(16, HttpProxy.getResult());
		} else {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_forgetmm_3")));
			// Set before 12 is sent, so the running CountDownThread stops at its next tick.
			owner.vCodeWaitSeconds = 1;
		}
		owner.SendToHandler(12, null);
	}
}
