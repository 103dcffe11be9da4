/*
 * Requests the binding code on a background thread for HwRegistActivity. It sends 11 with a
 * progress text, then 16 with the reply or 10 with an error text, and always 12 last.
 */
package sdk.account.task;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.solnomex.account.HwRegistActivity;
import com.solnomex.utils.HttpProxy;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the code that binds a guest to a phone: POST /SendVerifyCode, reply as 16.
 */
public class SendVcodeRequest extends Thread {
	final HwRegistActivity owner;
	final String phone;

	public SendVcodeRequest(HwRegistActivity activity, String phone) {
		owner = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
		// Uses the same country code and phone form as the userName that BindUserRequest sends.
		params.put("sendTo", owner.countryCode + "-" + phone);
		// "BindUser" is the sysType that BindUserRequest also sends.
		params.put("sysType", "BindUser");
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey()));
		owner.SendToHandler(11, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_forgetmm_2")));
		if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/SendVerifyCode", params, header)) {
			owner.SendToHandler(16, HttpProxy.getResult());
		} else {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.hw_yy_forgetmm_3")));
			// Set before 12 is sent, so a running VcodeCountdown stops at its next tick after a
			// failed send.
			owner.retryDelaySeconds = 1;
		}
		owner.SendToHandler(12, null);
	}
}
