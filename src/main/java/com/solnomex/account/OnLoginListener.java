package com.solnomex.account;

import org.json.JSONObject;

/**
 * Result of the legacy login screens (MelreDor, Login, SmsLogin).
 */
public interface OnLoginListener {
	/**
	 * @param data the "data" object of the server's reply
	 */
	void onSuccess(JSONObject data);

	/**
	 * @param code the server's "result"
	 */
	void onFailure(int code);
}
