/*
 * Forwards the end of a splash animation to SplashActivity.onSplashAnimationEnd for the stored
 * activity. Start and repeat events are ignored.
 */
package com.melredor.sdk;

import android.view.animation.Animation;

// Referenced classes of package com.melredor.sdk:
//			SplashActivity

final class SplashAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation)
	{
		SplashActivity.onSplashAnimationEnd(activity);
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
