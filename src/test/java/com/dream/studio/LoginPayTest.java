/*
 * Tests login, payment and promo gifts end to end against a local GameServer. Each test starts the
 * server, starts the game and waits for init. Accounts are logged in through logIn, which
 * registers at the server, caches the refresh token and calls MLLogin. Google Billing is fed test
 * products and purchases, and the server's orders, events and gifts are then checked.
 */
package com.dream.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dream.server.GameServer;
import com.melredor.MLOrderTask;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;
import com.solnomex.account.LoginActivity;
import com.solnomex.u8sdk.manlingsdk.SolnomexGooglePaySDK;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPayTest {

	@Test
	public void mlLoginIsCheckedByTheServerAndMlLogoutEndsIt() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameActivity game = GameRun.start();
			GameRun.await("OnInitResult");
			// No refresh token is cached yet, so no automatic login is reported.
			assertFalse(UnityBridgeApi.IsAutoLogin());
			UnityBridgeApi.MLLogin();
			// With no account yet, MLLogin opens the login screen.
			assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

			JSONObject auth = logIn("ann", "secret1");
			assertTrue(auth.getBoolean("suc"));
			// The reply's data is a JSON string, so it is parsed a second time.
			assertEquals("ann", new JSONObject(auth.getString("data")).getString("userName"));
			// After a login with the cached refresh token, automatic login is reported.
			assertTrue(UnityBridgeApi.IsAutoLogin());

			UnityBridgeApi.MLLogout();
			GameRun.await("OnLogout");
			assertFalse(UnityBridgeApi.IsAutoLogin());
		} finally {
			server.stop();
		}
	}

	@Test
	public void mlPayOrdersAtTheServerWhichOnlyAPurchaseFromTheBillingServicePays() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameRun.start();
			GameRun.await("OnInitResult");
			logIn("bob", "secret2");
			// Reports the role the payment is made for.
			UnityBridgeApi.MLReportEvent("enterGame", "{\"roleId\":\"r1\",\"roleName\":\"Bob\",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleLevel\":\"3\"}");
			BillingClient.addTestProduct(new ProductDetails("gem_1", BillingClient.ProductType.INAPP, "$4.99", "USD"));

			// With no test purchase queued, this order reaches the server but stays unpaid.
			UnityBridgeApi.MLPay("google", "60 gems", "g-1", 499, "", 1, "gem_1", "r1", 0, "");
			// the order's reply starts the billing flow, which ends unpaid in the same run
			GameRun.until(() -> server.orders.size() == 1 && MLOrderTask.payParams != null
					&& server.orders.containsKey(MLOrderTask.payParams.getOrderID()), "no order");
			GameServer.Order unpaid = server.orders.get(MLOrderTask.payParams.getOrderID());
			// The game's order id "g-1" comes back inside orderExt under "order".
			assertEquals("g-1", new JSONObject(unpaid.orderExt).getString("order"));

			// purchaseState 1 marks the purchase as bought.
			BillingClient.addTestPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"gem_1\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig"));
			// The same product is bought again, now with a purchase queued, so this order is the
			// one paid.
			UnityBridgeApi.MLPay("google", "60 gems", "g-2", 499, "", 1, "gem_1", "r1", 0, "");
			GameRun.until(() -> server.orders.values().stream().anyMatch(o -> o.paid), "the purchase never reached the server");
			GameServer.Order paid = server.orders.values().stream().filter(o -> o.paid).findFirst().get();
			// The first order stays unpaid even after the purchase arrives.
			assertFalse(unpaid.paid);
			assertEquals("g-2", new JSONObject(paid.orderExt).getString("order"));
			// 499 is the amount passed to MLPay, and the server records it unchanged.
			assertEquals(499, paid.amount);
			// The test expects "code":10 in the last payment data once the game has been told of
			// the payment.
			GameRun.until(() -> UnityBridgeApi.GetLastPaymentData().contains("\"code\":10"), "the game never heard it was paid");

			// a one-time product whose id is part of the subscription id "monthly_card"
			BillingClient.addTestProduct(new ProductDetails("monthly", BillingClient.ProductType.INAPP, "$0.99", "USD"));
			BillingClient.addTestPurchase(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"monthly\",\"purchaseToken\":\"t2\",\"purchaseState\":1}", "sig"));
			UnityBridgeApi.MLPay("google", "monthly", "g-4", 99, "", 1, "monthly", "r1", 0, "");
			// A count of 2 covers the earlier gem_1 order and this one, so "monthly" was bought as
			// its own product.
			GameRun.until(() -> server.orders.values().stream().filter(o -> o.paid).count() == 2, "the one-time product was not bought");
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPromoCodeRedeemedInTheBillingFlowIsSentAsAGiftToTheRole() throws Exception {
		GameServer server = GameRun.server();
		try {
			GameRun.start();
			GameRun.await("OnInitResult");
			logIn("cai", "secret3");
			UnityBridgeApi.MLReportEvent("enterGame", "{\"roleId\":\"r3\",\"roleName\":\"Cai\",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleLevel\":\"2\"}");
			// Waits until the role report has reached the server, so the server knows r3 has been
			// played on s1.
			GameRun.until(() -> server.events.size() > 0, "the role never reached the server");
			BillingClient.addTestProduct(new ProductDetails("gem_1", BillingClient.ProductType.INAPP, "$4.99", "USD"));
			String promo = "{\"productId\":\"gem_1\",\"purchaseToken\":\"t3\"}"; // no order id
			BillingClient.addTestPurchase(new Purchase(promo, "sig"));

			UnityBridgeApi.MLPay("google", "60 gems", "g-3", 499, "", 1, "gem_1", "r3", 0, "");
			GameRun.until(() -> !server.gifts.isEmpty(), "the gift never reached the server");
			// Gifts print as server/role followed by the product.
			assertEquals("[s1/r3 gem_1]", server.gifts.toString());
			// the server refuses the gift again, and a gift for a role the account has not played
			SolnomexGooglePaySDK pay = SolnomexGooglePaySDK.getInstance();
			// Sending the same token again is refused.
			assertFalse(pay.sendGift2ServerVerify(promo, "sig"));
			Map<String, String> role = new HashMap<>();
			role.put("roleId", "r9");
			role.put("serverId", "s1");
			// Uses the logged-in account's own id, so only the role differs from a played one.
			role.put("userId", MLSDK.getInstance().getUToken().getUserID());
			pay.setIsCreateOrEnterGame(role);
			// A new token t4 means the refusal comes from the unplayed role r9, not from reuse of
			// the token.
			assertFalse(pay.sendGift2ServerVerify(promo.replace("t3", "t4"), "sig"));
		} finally {
			server.stop();
		}
	}

	/** Registers at the server as the registration screen does, then MLLogin logs in with its token. */
	static JSONObject logIn(String name, String password) throws Exception {
		// Uses the registration path, so every name used in these tests must be new to the server.
		return logIn("/v2/User/Register", name, password);
	}

	/** path: /v2/User/Register, or /v2/User/GuestLogin as the guest button does. */
	static JSONObject logIn(String path, String name, String password) throws Exception {
		Map<String, String> params = new HashMap<>();
		params.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
		params.put("userName", name);
		// Encrypted and signed the same way as the SDK's own account requests, so the server
		// accepts it.
		params.put("password", RSAUtils.encrypt(password, MLSDK.getInstance().getPublicKey(), "utf-8"));
		Map<String, String> header = MLHttpUtils.getHeaderParams();
		header.put("X-App-Sign", MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey()));
		String reply = MLHttpUtils.sendPost(MLSDK.getInstance().getMainURL() + path, params, header);
		// Caches the refresh token from the reply's data for MLLogin to use.
		MLSDK.getInstance().setCache("refreshToken", new JSONObject(reply).getJSONObject("data").getString("refreshToken"));
		Thread.sleep(600); // HWGame drops a second tap within 500 ms
		UnityBridgeApi.MLLogin();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // its 3 s loading dialog
		// Returns the first OnAuthResult the game has received.
		return new JSONObject(GameRun.await("OnAuthResult"));
	}
}
