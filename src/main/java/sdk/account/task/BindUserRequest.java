/*
 * Runs the phone binding on a background thread and reports to HwRegistActivity only through
 * SendToHandler codes. It sends 11 with a progress text before the request, then either 15 with
 * the server reply or 10 with an error text, and always 12 last. The code must first have been
 * requested with the same phone and country code.
 */
package sdk.account.task;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.HwRegistActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the guest account to a phone: POST /BindUser with the guest's access token, reply as 15.
 */
public class BindUserRequest extends Thread {
	final HwRegistActivity owner;
	final String phone, password, vcode;

	public BindUserRequest(HwRegistActivity activity, String phone, String password, String vcode) {
		owner = activity;
		this.phone = phone;
		this.password = password;
		this.vcode = vcode;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		// For example, country code "86" and phone "1380000" give "86-1380000".
		params.put("userName", owner.countryCode + "-" + phone);
		// The password is encrypted with RSA using the SDK public key, so it is never sent in
		// plain text.
		params.put("password", RSAUtils.encrypt(password, HWSdkUtils.getPublicKey(), "utf-8"));
		params.put("vcode", vcode);
		String token = MLSDK.getInstance().getCache("accessToken");
		// When isContainsChild is true, the child account's token replaces the main one.
		if (HWSdkUtils.isContainsChild()) {
			token = MLSDK.getInstance().getCache("ext_accessToken");
		}
		params.put("accessToken", token);
		params.put("sysType", "BindUser");
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		// Signed after every param is in place, so a param added after this line would not be
		// covered by the signature.
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		owner.SendToHandler(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_9")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/BindUser", params, header)) {
			owner.SendToHandler(15, HttpProxy.getResult());
		} else {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_10")));
		}
		// Sent on both paths, so the activity can always close its progress display.
		owner.SendToHandler(12, null);
	}
}
