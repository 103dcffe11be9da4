/*
 * Callbacks for login results; HWGame only ever calls onSuccess.
 */
package com.solnomex.account;

import java.util.HashMap;

public interface HWOnLoginListener {
	public void onSuccess(HashMap<String, String> logoutHashMap);
	public void onFailure(HashMap<String, String> logoutHashMap);
	public void onPaySuccess();
}
