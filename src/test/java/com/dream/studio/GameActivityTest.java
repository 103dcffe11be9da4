/*
 * Runs SDK init under Robolectric against a local GameServer. The first test starts the server
 * before the game, so init reaches it. The second starts the game with no server, so init fails
 * and shows its retry dialog; the server is then started and the retry is pressed.
 */
package com.dream.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dream.server.GameServer;
import com.melredor.sdk.MLSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void theGameReceivesTheInitResultFromTheServer() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameRun.start();
			JSONObject init = new JSONObject(GameRun.await("OnInitResult"));
			assertEquals(200, init.getInt("result"));
			// The public key that init returns must match the one MLSDK holds.
			assertEquals(MLSDK.getInstance().getPublicKey(), init.getJSONObject("data").getString("publicKey"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void initFailureShowsTheRetryDialogAndRetrySucceedsOnceTheServerAnswers() throws Exception {
		// No server is running yet, so init cannot reach ML_URL.
		GameActivity game = GameRun.start();
		GameRun.until(() -> ShadowDialog.getLatestDialog() != null, "no retry dialog");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GameServer server = GameRun.server();
		try {
			// The button is found by the resource name dialog_positive in the game's package.
			dialog.findViewById(game.getResources().getIdentifier("dialog_positive", "id", game.getPackageName())).performClick();
			GameRun.await("OnInitResult");
			// The dialog is expected to close once the retried init has answered.
			assertFalse(dialog.isShowing());
		} finally {
			server.stop();
		}
	}
}
