/*
 * Runs the password reset on a background thread and reports to ForgetPassActivity through
 * SendToHandler. It sends 11 with a progress text, then 18 with the server reply or 10 with an
 * error text, and always 12 last.
 */
package sdk.account.task;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.ForgetPassActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Resets the password with the code: POST /ResetPassword for the phone (1, with its country
 * number) or email (2) account; reply as 18.
 */
public class ResetPassThread extends Thread {
	final ForgetPassActivity owner;
	final int type;
	final String account, password, vcode;

	public ResetPassThread(ForgetPassActivity activity, int type, String account, String password, String vcode) {
		owner = activity;
		this.type = type;
		this.account = account;
		this.password = password;
		this.vcode = vcode;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		// With type 1, countryNum "86" and account "1380000", the userName is "86-1380000". Any
		// type other than 1 sends the account unchanged.
		params.put("userName", type == 1 ? owner.countryNum + "-" + account : account);
		params.put("vcode", vcode);
		// The new password goes under "npassword", encrypted with RSA using the SDK public key.
		params.put("npassword", RSAUtils.encrypt(password, HWSdkUtils.getPublicKey(), "utf-8"));
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		// The signature is computed after all four params are set.
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		owner.SendToHandler(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_9")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/ResetPassword", params, header)) {
			owner.SendToHandler(18, HttpProxy.getResult());
		} else {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_10")));
		}
		owner.SendToHandler(12, null);
	}
}
