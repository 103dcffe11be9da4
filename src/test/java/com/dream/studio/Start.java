/*
 * Walks the launch path as a player would meet it: splash first, then GameActivity, then the init
 * reply, all against a local GameServer. It prints a text sketch of each screen and dialog, and
 * the count of messages that reached the Unity side. There are no assertions: it runs under the
 * Robolectric runner for the Android environment and only prints.
 */
package com.dream.studio;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.server.GameServer;
import com.melredor.sdk.SplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the game server's stand-in and the program from its
 * launcher, and prints what the player would see and what the game's scripts received.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		GameServer server = GameRun.server();
		try {
			SplashActivity splash = GameRun.splash();
			System.out.println("[player] splash screen:" + describe(splash.getWindow().getDecorView()));
			GameActivity game = GameRun.game(splash);
			GameRun.await("OnInitResult");
			System.out.println("[player] game screen: " + game.getClass().getName()
					+ " (the Unity engine draws the game here; it is not part of this program)");
			// Only the most recent dialog is described, and only if it is still showing, because
			// ShadowDialog also keeps dismissed dialogs.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("[player] dialog:" + describe(dialog.getWindow().getDecorView()));
			}
			System.out.println("[game] received " + UnityPlayer.received.size() + " message(s), listed above");
		} finally {
			server.stop();
		}
	}

	/**
	 * Flattens a view tree into text. A view that is not VISIBLE adds nothing, along with its
	 * whole subtree. A TextView adds its text in brackets, an ImageView with an id adds its
	 * resource name, and a group adds its children in order.
	 */
	private static String describe(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String name = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		// A TextView is reported by its text alone even when it has an id. Buttons are TextViews,
		// so they land here too.
		if (view instanceof TextView) {
			return " [" + ((TextView) view).getText() + "]";
		}
		// An ImageView with no id has nothing readable, so it falls through to the end and adds an
		// empty string.
		if (view instanceof ImageView && !name.isEmpty()) {
			return " [image" + name + "]";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(describe(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
