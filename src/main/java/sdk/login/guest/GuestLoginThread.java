/*
 * Runs the guest login on a background thread and reports to LoginActivity through postMessage. It
 * sends 11 with a progress text, then 20 with the reply or 10 with an error text, and always 12
 * last.
 */
package sdk.login.guest;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.LoginActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Guest login with the device's guest name and password: POST /GuestLogin, which the server
 * answers like /Login and which creates the guest account on its first use; reply as 20.
 */
public class GuestLoginThread extends Thread {
	final LoginActivity owner;

	public GuestLoginThread(LoginActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		// The guest name and password are read from the activity when the thread runs, so they
		// must be set before start.
		params.put("userName", owner.guestUsername);
		// The password is encrypted with RSA using the SDK public key, as in the other account
		// requests.
		params.put("password", RSAUtils.encrypt(owner.guestPassword, HWSdkUtils.getPublicKey(), "utf-8"));
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		owner.postMessage(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_1")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/GuestLogin", params, header)) {
			owner.postMessage(20, HttpProxy.getResult());
		} else {
			owner.postMessage(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_10")));
		}
		owner.postMessage(12, null);
	}
}
