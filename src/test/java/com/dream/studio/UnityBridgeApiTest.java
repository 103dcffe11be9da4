/*
 * Calls each bridge entry the way the game's scripts would, through the static UnityBridgeApi
 * method. It then looks for the effect where it lands: the analytics instance's recorded events,
 * the messages GameRun captures for Unity, log lines under an SDK's tag, the local GameServer's
 * event list, or the activity's finishing state. Most tests start GameActivity first so that the
 * SDK is set up. The referrer test registers its Play Store service before starting, because the
 * game asks for the referrer once it starts.
 */
package com.dream.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.dream.server.GameServer;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.melredor.sdk.MLSDK;

import java.util.List;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** One test per job UnityBridgeApi offers, beside login and pay. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeApiTest {

	@Test
	public void taCallsReachTheAnalyticsStandIn() throws Exception {
		GameActivity game = GameRun.start();
		UnityBridgeApi.TAReportLogin("u1");
		UnityBridgeApi.TAReportEvent("battle", "{\"stage\":3}");
		UnityBridgeApi.TAReportUser_Set("name", "Ann");

		// Looked up with the TA_APP_ID from the SDK params, so it answers the same instance the
		// bridge calls went to.
		ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(game, MLSDK.getInstance().getSDKParams().getString("TA_APP_ID"), null);
		JSONObject event = ta.events.get(ta.events.size() - 1);
		assertEquals("battle", event.getString("#event_name"));
		// The earlier TAReportLogin set the account id, and later events carry it.
		assertEquals("u1", event.getString("#account_id"));
		assertEquals(3, event.getInt("stage"));
		// The user-property call lands in the instance's user object rather than in an event.
		assertEquals("Ann", ta.user.getString("name"));
	}

	@Test
	public void isCallsPlayARewardedVideoOnlyOnceOneIsLoaded() throws Exception {
		GameRun.start();
		// Playing before any load must fail. Only after ISLoadRewardAd reports OnRewardAdAvailable
		// as "true" does a play run through to the rewarded and closed callbacks.
		UnityBridgeApi.ISPlayRewardAd();
		GameRun.await("OnRewardAdFailed");
		UnityBridgeApi.ISLoadRewardAd();
		assertEquals("true", GameRun.await("OnRewardAdAvailable"));
		UnityBridgeApi.ISPlayRewardAd();
		GameRun.await("OnRewardAdRewarded");
		GameRun.await("OnRewardAdClosed");
	}

	@Test
	public void firebaseLogReportsTheUnityExceptionForTheUser() {
		// This test never calls GameRun.start; the crash-report calls are checked without the
		// activity.
		UnityBridgeApi.FirebaseLogUserId("u7");
		UnityBridgeApi.FirebaseLog("NullReferenceException", "Player.Move()\nGame.Update()");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
		ShadowLog.LogItem report = logs.get(logs.size() - 1);
		assertEquals("non-fatal for user u7", report.msg);
		// The message is "Unity Exception: ", then the exception type, a newline, and the stack
		// text unchanged.
		assertEquals("Unity Exception: NullReferenceException\nPlayer.Move()\nGame.Update()", report.throwable.getMessage());
		// The stack text is split into frames on its newlines. "Game.Update()" becomes frame 1
		// with line number 2, its position counting from 1.
		assertEquals("Game.Update()", report.throwable.getStackTrace()[1].getMethodName());
		assertEquals(2, report.throwable.getStackTrace()[1].getLineNumber());
	}

	@Test
	public void mlReportEventReachesTheServerAndKeepsTheRole() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameRun.start();
			GameRun.await("OnInitResult");
			UnityBridgeApi.MLReportEvent("enterGame", "{\"roleId\":\"r9\",\"roleName\":\"Ann\",\"serverId\":\"s1\",\"roleLevel\":\"4\"}");
			// The role is cached in the SDK at once, before the server has seen the event.
			assertEquals("r9", MLSDK.getInstance().getRoleData().getMapUserExtraData().get("roleId"));
			// The server is polled because the report is sent asynchronously. It records each
			// event as the name, a space, then key=value pairs such as roleId=r9.
			GameRun.until(() -> !server.events.isEmpty(), "no event at the server");
			assertTrue(server.events.get(0).startsWith("enterGame "));
			assertTrue(server.events.get(0).contains("roleId=r9"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void mlAdjustEventAndMlFirebaseEventReachTheirAnalytics() throws Exception {
		GameRun.start();
		UnityBridgeApi.MLAdjustEvent("tok_level", "{\"level\":\"7\"}");
		UnityBridgeApi.MLFirebaseEvent("level_up", "{\"level\":7,\"score\":1.5,\"hero\":\"Ann\"}");
		List<ShadowLog.LogItem> adjust = ShadowLog.getLogsForTag("Adjust");
		// The last line under the tag must name the event token.
		assertTrue(adjust.get(adjust.size() - 1).msg.contains("event tok_level"));
		List<ShadowLog.LogItem> firebase = ShadowLog.getLogsForTag("FirebaseAnalytics");
		String event = firebase.get(firebase.size() - 1).msg;
		// All three JSON fields must reach the logged event as key=value pairs after the event
		// name.
		assertTrue(event, event.startsWith("event level_up") && event.contains("level=7") && event.contains("score=1.5") && event.contains("hero=Ann"));
	}

	@Test
	public void openReviewAsksThePlayStoreForTheReviewFlow() throws Exception {
		GameRun.start();
		UnityBridgeApi.OpenReview();
		// The review request goes out asynchronously, so the log is polled, and the request must
		// name the app's own package.
		GameRun.until(() -> ShadowLog.getLogsForTag("PlayCore").stream()
				.anyMatch(log -> log.msg.contains("requestInAppReview (com.dream.studio)")), "no review request");
	}

	@Test
	public void mlExitClosesTheGame() {
		GameActivity game = GameRun.start();
		UnityBridgeApi.MLExit();
		assertTrue(game.isFinishing());
	}

	@Test
	public void installReferrerComesFromThePlayStore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// Installs a Play Store package so the referrer client finds a store to bind to.
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		store.versionCode = 80837300;
		pm.installPackage(store);
		String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
		ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
		pm.addServiceIfNotPresent(service);
		pm.addIntentFilterForService(service, new IntentFilter(action));
		// A bindService with the referrer action and that component returns this Stub, so the
		// client talks to it in-process.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(service), service,
				new IGetInstallReferrerService.Stub() {
					@Override
					public Bundle c(Bundle request) {
						Bundle details = new Bundle();
						details.putString("install_referrer", "utm_source=friend&for=" + request.getString("package_name"));
						return details;
					}
				});
		GameRun.start();
		// Idles the main looper so the bind and the referrer callback finish before the value is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The echoed package shows the client sent the game's own package name.
		assertEquals("utm_source=friend&for=com.dream.studio", UnityBridgeApi.GetInstallReferrerData());
	}
}
