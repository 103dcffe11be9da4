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

/** The start as the player sees it, shared by the tests and the Start runner. */
final class GameRun {

	/**
	 * The game server's stand-in on the settings' ML_URL, checking signatures with ML_APPKEY. It
	 * waits while another run on this machine holds the port.
	 */
	static GameServer server() throws Exception {
		MLSDKParams params = MLSDK.getInstance().getSDKParams();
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
		synchronized (UnityPlayer.received) {
			UnityPlayer.received.clear();
		}
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** When the splash has faded in, it starts the game activity, which starts the SDK. */
	static GameActivity game(SplashActivity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, next).setup().get();
	}

	static GameActivity start() {
		return game(splash());
	}

	/** Runs the posted work until the game has received method; returns the message. */
	static String await(String method) throws InterruptedException {
		String[] message = new String[1];
		until(() -> {
			synchronized (UnityPlayer.received) {
				for (String[] m : UnityPlayer.received) {
					if (m[1].equals(method)) {
						message[0] = m[2];
						return true;
					}
				}
			}
			return false;
		}, "the game never received " + method);
		return message[0];
	}

	/** Runs the posted work, for at most 15 s, until done. */
	static void until(BooleanSupplier done, String failure) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError(failure);
	}
}
