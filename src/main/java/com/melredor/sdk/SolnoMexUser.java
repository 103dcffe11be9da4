/*
 * User adapter that passes login, logout, login responses and extra data to the SolnoMexSDK
 * singleton. Its constructor initialises SolnoMexSDK with the given activity and MLSDK's
 * parameters, so building it is what starts that SDK.
 */
package com.melredor.sdk;

import android.app.Activity;

import com.melredor.sdk.utils.Arrays;

public class SolnoMexUser extends MLUserAdapter{
	
	private String[] supportedMethods = new String[] { "login", "logout", "switchLogin", "loginResponse", "customExtraData", "submitExtraData" };
	
	public SolnoMexUser(Activity mLoginActivity) {
		SolnoMexSDK.getInstance().initSDK(mLoginActivity, MLSDK.getInstance().getSDKParams());
	}

	/**
	 * Answers only from the fixed supportedMethods list, compared through Arrays.contain.
	 */
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}

	public void login() {
		SolnoMexSDK.getInstance().login();
	}

	public void logout() {
		SolnoMexSDK.getInstance().logout();
	}

	@Override
	public void switchLogin() {
		SolnoMexSDK.getInstance().logout();
		SolnoMexSDK.getInstance().login();
	}

	public void loginResponse(String response) {
		SolnoMexSDK.getInstance().loginResponse(response);
	}

	public void submitExtraData(MLUserExtraData extraData) {
		SolnoMexSDK.getInstance().submitExtraData(extraData);
	}
}
