/*
 * Builds a signed login POST from the user name and the RSA-encrypted password, and reports to the
 * owning BindLoginActivity only through BindLoginActivity.sendMessage. It sends 11 with a progress
 * text first, then 13 with the server's reply or 10 with a failure text, and 12 on both paths.
 */
package account.bind.task;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.BindLoginActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Account login of BindLoginActivity, as LoginThread does for Login: POST /Login, reply as 13.
 */
public class AccountLoginRequest implements Runnable {
	final BindLoginActivity owner;
	final String username;
	final String password;

	public AccountLoginRequest(BindLoginActivity activity, String username, String password) {
		owner = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		params.put("userName", username);
		// Only the encrypted password goes into the request; the plain text stays in the field.
		params.put("password", RSAUtils.encrypt(password, HWSdkUtils.getPublicKey(), "utf-8"));
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		// The sign covers params and the header as built so far, so a parameter added after this
		// line would not be covered by it.
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		BindLoginActivity.sendMessage(owner, 11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_1")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/Login", params, header)) {
			BindLoginActivity.sendMessage(owner, 13, HttpProxy.getResult());
		} else {
			BindLoginActivity.sendMessage(owner, 10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_login_10")));
		}
		BindLoginActivity.sendMessage(owner, 12, null);
	}
}
