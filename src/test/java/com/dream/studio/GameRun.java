/*
 * Drives the game's start the way a player sees it, under Robolectric. splash opens
 * SplashActivity, and game advances the main looper until the splash has started GameActivity.
 * until and await then poll the main looper while SDK threads post their results. Messages that
 * reach the game are read from UnityPlayer.received, whose entries hold the method at index 1 and
 * the message at index 2.
 */
package com.dream.studio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dream.server.GameServer;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.SplashActivity;
import com.unity3d.player.UnityPlayer;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start as the player sees it, shared by the tests and the Start runner. */
public final class GameRun {

	/**
	 * The game server's stand-in on the settings' ML_URL, checking signatures with ML_APPKEY. It
	 * waits while another run on this machine holds the port.
	 */
	public static GameServer server() throws Exception {
		MLSDKParams params = MLSDK.getInstance().getSDKParams();
		// Retries every 500 ms and gives up after 120 waits, about 60 s, by rethrowing the
		// BindException.
		for (int i = 0; ; i++) {
			try {
				return GameServer.start(params.getString("ML_URL"), params.getString("ML_APPKEY"));
			} catch (BindException e) {
				if (i == 120) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	/** The launcher: it fades its splash image in. */
	static SplashActivity splash() {
		// Clears the messages of any earlier run, under the same lock that received uses.
		synchronized (UnityPlayer.received) {
			UnityPlayer.received.clear();
		}
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/**
	 * When the splash has faded in, it starts the game activity, which starts the SDK. It waits
	 * until init has answered or shown its retry dialog, so that no init outlives its test.
	 */
	static GameActivity game(SplashActivity splash) {
		// Advances main-looper time by 3 s so that the fade and the start it triggers both run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		try {
			// Waits for either end of init, so the test that follows begins with init finished.
			until(() -> ShadowDialog.getLatestDialog() != null || received("OnInitResult") != null, "init never answered");
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		return game;
	}

	public static GameActivity start() {
		return game(splash());
	}

	/** Runs the posted work until the game has received method; returns the message. */
	public static String await(String method) throws InterruptedException {
		until(() -> received(method) != null, "the game never received " + method);
		// Returns the first matching message, so an earlier message for the same method hides
		// later ones.
		return received(method);
	}

	/** The first message the game received for method, or null. */
	static String received(String method) {
		synchronized (UnityPlayer.received) {
			for (String[] m : UnityPlayer.received) {
				if (m[1].equals(method)) {
					return m[2];
				}
			}
		}
		return null;
	}

	/** Runs the posted work, for at most 15 s, until done. */
	public static void until(BooleanSupplier done, String failure) throws InterruptedException {
		// 300 passes with a 50 ms sleep each give the 15 s. Each pass runs the posted main-looper
		// work before testing the condition, so results that SDK threads post become visible.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		// Fails the test with the given text when time runs out.
		throw new AssertionError(failure);
	}
}
