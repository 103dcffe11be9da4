/*
 * Pay adapter that passes each payment call to the SolnoMexSDK singleton. The constructor ignores
 * its Activity, and isSupportMethod answers true for any name.
 */
package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

public class SolnoMexPay implements MLPay{
	
	public SolnoMexPay(Activity activity) {
		
	}

	@Override
	public void pay(MLPayParams mLPayParams) {
		SolnoMexSDK.getInstance().pay(mLPayParams);
	}

	@Override
	public void toChannelPayExt(Activity activity, MLPayParams payParams,Map mlSDKParams) {
		SolnoMexSDK.getInstance().toChannelPayExt(activity, payParams, mlSDKParams);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

}
