/*
 * Splash screen that fades its image in over two seconds, then opens the game activity named by a
 * class-name string and closes itself. The layout and view ids are looked up by name when it runs.
 * The static onSplashAnimationEnd is the hook that starts the game activity.
 */
package com.melredor.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melredor.MLBaseActivity;

public class SplashActivity extends MLBaseActivity {

	// 启动游戏主界面，类名在打包时替换
	void startGameActivity() {
		try {
			// If the class cannot be loaded, the exception is only printed and the splash stays
			// open, because finish runs only after startActivity succeeds.
			Class<?> gameActivity = Class.forName("{MLSDK_Game_Activity}");
			startActivity(new Intent(this, gameActivity));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void onSplashAnimationEnd(SplashActivity activity) {
		activity.startGameActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getIdentifier returns 0 when no resource has that name.
		int layoutId = getResources().getIdentifier("ml_splash", "layout", getPackageName());
		setContentView(layoutId);
		
		 final  AlphaAnimation animation=new AlphaAnimation(0, 1);
		 animation.setRepeatMode(AlphaAnimation.REVERSE);
		 // A repeat count of 0 means a single pass, so REVERSE mode has no effect and alpha goes
		 // from 0 to 1 once over 2000 ms.
		 animation.setRepeatCount(0);
		 animation.setDuration(2000);
		 
		 int rsid;
		 ImageView imageView = null;
		 rsid = getResources().getIdentifier("ml_splash_img", "id", getPackageName());
		 imageView = (ImageView) findViewById(rsid);
		 // When "ml_splash_img" is not found, the image is taken as the first child of the
		 // "ml_splash_layout" view.
		 if(imageView == null){
			 rsid = getResources().getIdentifier("ml_splash_layout", "id", getPackageName());
			 // Fallback that looks up the splash layout by id in the content view, with the
			 // image expected as the layout's first child.
			 RelativeLayout splashLayout = (RelativeLayout)findViewById(rsid);
			 imageView = (ImageView)splashLayout.getChildAt(0);
		 }
		 imageView.setAnimation(animation);
		 animation.setAnimationListener(new SplashAnimationListener(this));
	}
}
