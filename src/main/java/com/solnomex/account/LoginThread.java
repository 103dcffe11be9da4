/*
 * Performs one account login off the main thread. It builds the channel, username and
 * RSA-encrypted password, signs them into a header and posts them to the login URL. Every outcome
 * is reported through Login.SendToHandler, with message 11 first and message 12 last.
 */
package com.solnomex.account;

import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;

class LoginThread extends Thread {
	final String username;
	final String password;

	LoginThread(Login login, String username, String password) {
		owner = login;
		this.username = username;
		this.password = password;
	}

	final Login owner;

	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
		params.put("userName", username);
		// The password is encrypted with the SDK public key; the username is sent as it is.
		params.put("password", RSAUtils.encrypt(password, MLSDK.getInstance().getPublicKey(),"utf-8"));

		Map<String, String> headerParams = MLHttpUtils.getHeaderParams();
		// The signature covers both the params and the other headers, so neither may change after
		// this line.
		headerParams.put("X-App-Sign", MLHttpUtils.Sign(params, headerParams,MLSDK.getInstance().getAppKey()));

		owner.SendToHandler(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.ml_tt_login_1")));

		// On success, the body from HttpProxy.getResult goes to LoginFinish as message 13. On
		// failure, the ml_tt_login_7 string is shown.
		boolean flag = HttpProxy.sendPost(HttpProxy.getLoginUrl()+"/Login",params,headerParams);
		if (flag) {
			owner.SendToHandler(13, HttpProxy.getResult());
		} else {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.ml_tt_login_7")));
		}

		// Always sent last. Because the handler processes messages in order, the dialog closes
		// after message 13 or 10 has been handled.
		owner.SendToHandler(12, null);
	}

}
