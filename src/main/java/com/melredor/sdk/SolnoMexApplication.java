/*
 * Application listener that ignores the base-context and configuration callbacks. On create, it
 * starts AnalyticUtil with an app token that SolnoMexSDK reads from MLSDK's SDK parameters.
 */
package com.melredor.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.solnomex.u8sdk.manlingsdk.util.AnalyticUtil;

public class SolnoMexApplication implements MLApplicationListener{
	
	@Override
	public void onProxyAttachBaseContext(Context proxyContext) {

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onProxyCreate() {		
		/**
		 * initializing SolnoMex Analytic
		 */
		String analyticAppToken = SolnoMexSDK.getInstance().getAppToken(MLSDK.getInstance().getSDKParams());
		AnalyticUtil.getInstance().init(analyticAppToken);
	}
}
