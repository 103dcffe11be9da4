/*
 * Drives the SDK end to end under Robolectric against a local GameServer. Each test sets the
 * server's init reply or account state, starts GameActivity through GameRun, and then plays the
 * game's side by calling UnityBridgeApi or an SDK service directly. It then checks the screens,
 * dialogs, notifications and server records that result. The server is created before the game so
 * that init and login reach it, and it is stopped in finally so a failed assertion does not leave
 * it running into the next test.
 */
package com.dream.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dream.server.GameServer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.melredor.CustomerServiceActivity;
import com.melredor.MLOrderTask;
import com.melredor.NetActivity;
import com.melredor.menusdk.KFDiaLog;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.FloatingView;
import com.melredor.sdk.firebase.MyFirebaseMessagingService;
import com.solnomex.account.HwNoticeActivity;
import com.solnomex.account.SignUpActivity;
import com.solnomex.u8sdk.manlingsdk.SolnomexGooglePaySDK;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's jobs that the init reply, the login and the game's events set off. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

	/**
	 * Looks an SDK resource up by name at run time. getIdentifier answers 0 when no such resource
	 * exists, and then the caller's findViewById or getString lookup fails instead of this one.
	 */
	private static int id(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** The next activity the game started of the given class, skipping others (permission requests). */
	private static Intent started(GameActivity game, Class<?> screen) throws InterruptedException {
		// A one-slot array lets the lambda given to GameRun.until hand back the match, since a
		// plain local cannot be assigned inside it.
		Intent[] found = {null};
		GameRun.until(() -> {
			// Each poll drains the shadow's started-activity queue until a match turns up.
			// Non-matching intents are consumed and lost, so a later getNextStartedActivity cannot
			// see them. Intents with no component are passed over.
			for (Intent i; found[0] == null && (i = shadowOf(game).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		}, "never started " + screen.getSimpleName());
		return found[0];
	}

	@Test
	public void theNoticeFlagOfInitShowsTheServersNotices() throws Exception {
		GameServer server = GameRun.server();
		try {
			// The flag and the notice are set before GameRun.start so that the very first init
			// reply carries them.
			server.initFlag = 0x100;
			server.notices.put(new JSONObject().put("Title", "Patch 2").put("Content", "<b>New</b> map"));
			GameActivity game = GameRun.start();
			// Builds a real activity from the exact intent the game sent, so its setup runs on
			// what the SDK passed.
			HwNoticeActivity notice = Robolectric.buildActivity(HwNoticeActivity.class, started(game, HwNoticeActivity.class)).setup().get();
			assertEquals("Patch 2", notice.titleText.getText().toString());
			// The content goes out as HTML and is read back as plain text with the tags dropped,
			// so "<b>New</b> map" shows as "New map".
			assertEquals("New map", notice.contentText.getText().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aGuestLoginShowsTheRealNameAndBindNoticesAndTheFloatingMenu() throws Exception {
		GameServer server = GameRun.server();
		try {
			// Both flags are set before start so that the init reply and the login reply carry
			// them.
			server.initFlag = 0x200;
			server.realNameFlag = 1;
			GameActivity game = GameRun.start();
			GameRun.await("OnInitResult");
			// Logs in through the guest endpoint and checks that the reply marks the account with
			// guestFlag 1.
			assertEquals(1, LoginPayTest.logIn("/v2/User/GuestLogin", "guest7", "secret7").getInt("guestFlag"));
			// Runs the posted UI work so the dialogs and the floating ball exist before they are
			// inspected.
			shadowOf(Looper.getMainLooper()).idle();
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// The two notices are taken as the last two dialogs shown, real-name first and bind
			// second. This holds only while that order stays and no other dialog opens after them.
			Dialog realName = shown.get(shown.size() - 2), bind = shown.get(shown.size() - 1);
			assertEquals(game.getString(id(game, "string", "sdk_realname_text")),
					((TextView) realName.findViewById(id(game, "id", "dialog_message"))).getText().toString());
			assertTrue(realName.isShowing());
			// The bind dialog's positive button must open SignUpActivity with the isBind extra
			// set.
			bind.findViewById(id(game, "id", "dialog_positive")).performClick();
			Intent signUp = shadowOf(game).getNextStartedActivity();
			assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
			assertTrue(signUp.getBooleanExtra("isBind", false));
			assertTrue(FloatingView.get(game).getView().isAttachedToWindow());
		} finally {
			server.stop();
		}
	}

	@Test
	public void theMenusWebPayEntryOrdersThePayPageWhoseChoiceGooglePayPaysForThatOrder() throws Exception {
		GameServer server = GameRun.server();
		try {
			server.initFlag = 0x200;
			// The payment value travels through the whole flow: 10086 comes back as the SDK's
			// cached "payment" string and, further down, as the order's product "web10086".
			server.payment = 10086;
			GameActivity game = GameRun.start();
			GameRun.await("OnInitResult");
			LoginPayTest.logIn("erin", "secret5");
			// Entering the game with a role sets off the check that fills the payment cache, and
			// the until below waits for it before the menu is used.
			UnityBridgeApi.MLReportEvent("enterGame", "{\"roleId\":\"r5\",\"roleName\":\"Erin\",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleLevel\":\"9\"}");
			GameRun.until(() -> "10086".equals(MLSDK.getInstance().getCache("payment")), "the check never turned web pay on");
			FloatingView ball = FloatingView.get(game);
			// Remembers the dialog showing before the presses, so the loop can tell when the
			// ball's menu has opened.
			Dialog before = ShadowDialog.getLatestDialog();
			// a press is a click only under 200 ms of real time: one slowed by class loading is pressed again
			for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == before; i++) {
				// Sends a down and an up at the same point, then idles the looper so the click's
				// handling runs before the loop re-checks the latest dialog.
				ball.getView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
				ball.getView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Clicking ll_fanpage in the menu dialog must place an order and open NetActivity.
			ShadowDialog.getLatestDialog().findViewById(id(game, "id", "ll_fanpage")).performClick();

			Intent page = started(game, NetActivity.class);
			// Reads the new order from MLOrderTask's static payParams, which assumes no other
			// order was placed in between.
			String orderId = MLOrderTask.payParams.getOrderID();
			assertEquals("web10086", server.orders.get(orderId).productId);
			// The page URL is the main URL, then "/pay/", then the order id.
			assertEquals(MLSDK.getInstance().getMainURL() + "/pay/" + orderId, page.getStringExtra("url"));
			NetActivity net = Robolectric.buildActivity(NetActivity.class, page).setup().get();
			// The product and the purchase are queued in BillingClient's test hooks before the
			// page asks for Google Pay, so the billing flow can find gem_2 and the purchase.
			BillingClient.addTestProduct(new ProductDetails("gem_2", BillingClient.ProductType.INAPP, "$9.99", "USD"));
			Purchase bought = new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"gem_2\",\"purchaseToken\":\"t2\"}", "sig");
			BillingClient.addTestPurchase(bought);
			new NetActivity.JavaBind(net).openGooglePay("{\"productId\":\"gem_2\"}");
			// Advances the main looper by one second of fake time so that delayed billing and
			// verify callbacks run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(net.isFinishing());
			// The Google purchase is credited to the web order rather than to a new one: the
			// server marks that order paid, and the game's last payment data carries the same id.
			assertTrue(server.orders.get(orderId).paid);
			assertEquals(orderId, new JSONObject(UnityBridgeApi.GetLastPaymentData()).getString("orderId"));
			// the server refuses the purchase again, and a purchase for no order
			assertFalse(SolnomexGooglePaySDK.getInstance().send2ServerVerify(bought, bought.getOriginalJson(), "sig", false));
			// A second purchase with a token the server has not yet seen.
			Purchase stray = new Purchase("{\"orderId\":\"GPA.3\",\"productId\":\"gem_2\",\"purchaseToken\":\"t3\",\"obfuscatedAccountId\":\"ML0\"}", "sig");
			assertFalse(SolnomexGooglePaySDK.getInstance().send2ServerVerify(stray, stray.getOriginalJson(), "sig", false));
		} finally {
			server.stop();
		}
	}

	@Test
	public void serviceEventsOpenTheServicePageAndDialog() throws Exception {
		GameActivity game = GameRun.start();
		// The kf event must launch CustomerServiceActivity carrying the role's id.
		UnityBridgeApi.MLReportEvent("kf", "{\"roleId\":\"r3\"}");
		CustomerServiceActivity kf = Robolectric.buildActivity(CustomerServiceActivity.class, started(game, CustomerServiceActivity.class)).setup().get();
		String url = shadowOf((WebView) kf.findViewById(id(game, "id", "net_webview"))).getLastLoadedUrl();
		assertTrue(url, url.startsWith(MLSDK.getInstance().getWWWMainUrl().replace("https://www", "https://kf") + "/?") && url.contains("roleId=r3"));

		// The hwkf event must show a KFDiaLog over the game.
		UnityBridgeApi.MLReportEvent("hwkf", "{}");
		assertTrue(ShadowDialog.getLatestDialog() instanceof KFDiaLog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPushMessageIsShownAsANotificationThatOpensTheGame() {
		GameActivity game = GameRun.start();
		// The messaging service is built on its own, and onMessageReceived is called directly
		// rather than through Firebase delivery.
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sends a message with a title and body but no channel, which must land on the app's
		// default_notification_channel_id channel.
		service.onMessageReceived(new RemoteMessage("sender", new HashMap<>(), new RemoteMessage.Notification("Sale", "50% off", null, null)));
		Notification sale = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Sale", sale.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("50% off", sale.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(game.getString(id(game, "string", "default_notification_channel_id")), sale.getChannelId());
		// The tap intent targets GameActivity, so opening the notification returns the player to
		// the game.
		assertEquals(GameActivity.class.getName(), shadowOf(sale.contentIntent).getSavedIntent().getComponent().getClassName());

		// The third Notification argument is the channel: "promo" is read back below as the
		// channel id.
		service.onMessageReceived(new RemoteMessage("sender", new HashMap<>(), new RemoteMessage.Notification(null, "news", "promo", null)));
		Notification untitled = shadowOf(manager).getAllNotifications().get(0);
		// With no title, the notification falls back to the fcm_message string.
		assertEquals(game.getString(id(game, "string", "fcm_message")), untitled.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("promo", untitled.getChannelId());
	}

	@Test
	public void theGameUnsubscribesFromTheTopicItSubscribedTo() {
		GameRun.start();
		// Topics are scoped per app: the game's "sale" is subscribed as "sale" followed by the
		// SDK's app id.
		String sale = "sale" + MLSDK.getInstance().getAppID();
		UnityBridgeApi.MLReportEvent("subscribeToTopic", "{\"topic\":\"sale\"}");
		assertTrue(FirebaseMessaging.getInstance().topics.contains(sale));
		UnityBridgeApi.MLReportEvent("unsubscribeFromTopic", "{\"topic\":\"sale\"}");
		assertFalse(FirebaseMessaging.getInstance().topics.contains(sale));
	}

	@Test
	public void aRefreshedPushTokenIsReportedForThePlayer() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameRun.start();
			GameRun.await("OnInitResult");
			LoginPayTest.logIn("gus", "secret8");
			GameServer.Account gus = server.accounts.get(0);
			// The login alone must report a push token, so the account already has one before the
			// refresh.
			GameRun.until(() -> gus.fcmToken != null, "the login never reported the push token");
			// A fresh service instance receives the new token, and the SDK must forward it for the
			// logged-in player without another login.
			Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token2");
			GameRun.until(() -> "token2".equals(gus.fcmToken), "the refreshed push token never reached the server");
		} finally {
			server.stop();
		}
	}
}
