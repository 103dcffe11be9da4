/*
 * Runs the account flows end to end against a local GameServer that each test starts through
 * GameRun.server and stops in finally. The game is started, the SDK's screens are driven by view
 * id, and results are read from messages the game receives, waited for by name (OnInitResult,
 * OnAuthResult, OnLogout). loginScreen calls the login bridge and opens the login page. opened
 * takes the next started activity, checks its class and builds it with that intent, and type, tap
 * and tapDialog fill and click views, zeroing HWSdkUtils.lastClickTime before each click. auth
 * takes the next auth result and clears the received messages, and the server's codes map gives
 * the verify code each sign-up or reset request sent.
 */
package com.solnomex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dream.server.GameServer;
import com.dream.studio.GameActivity;
import com.dream.studio.GameRun;
import com.dream.studio.UnityBridgeApi;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.solnomex.ManweiSDK;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs as the player does them, from the game's start to the server and back to the game. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void emailSignUpWithAVerifyCodeLogsTheNewAccountIn() throws Exception {
        // Each test starts its own server and stops it in finally, even when an assertion fails.
        GameServer server = GameRun.server();
        try {
            JSONObject auth = signUp(GameRun.start(), server, "ann@example.com", "secret12");
            // A new account's auth result has suc true and, inside its data string, userName set
            // to the email.
            assertTrue(auth.getBoolean("suc"));
            assertEquals("ann@example.com", new JSONObject(auth.getString("data")).getString("userName"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPhoneSignUpWaitsForTheCountry() throws Exception {
        GameServer server = GameRun.server();
        try {
            SignUpActivity signUp = signUpScreen(GameRun.start());
            // A number is typed but no country is chosen, so asking for a code shows the
            // phone-number toast and the next step shows the fill-every-field dialog.
            type(signUp, "hw_signup_phone_num", "1012345678");
            tap(signUp, "hw_signup_getVcode");
            assertEquals("Please enter your phone number.", ShadowToast.getTextOfLatestToast());
            type(signUp, "hw_signup_vcode", "123456");
            type(signUp, "hw_signup_phone_num_pwd", "secret12");
            tap(signUp, "hw_phone_check");
            tap(signUp, "hw_signup_nextstep");
            TextView message = ShadowDialog.getLatestDialog().findViewById(ResourceHelper.getIdentifier(signUp, "R.id.dialog_message"));
            assertEquals("Please fill in every field.", message.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBoundGuestLogsInWithTheEmailToTheSameAccount() throws Exception {
        GameServer server = GameRun.server();
        try {
            GameActivity game = GameRun.start();
            // Login is only requested after the game has had its init result.
            GameRun.await("OnInitResult");
            tap(loginScreen(game), "ml_hw_v_guest");
            // The first dialog's positive button plays as a guest, giving an auth result with
            // guestFlag 1.
            tapDialog("dialog_positive"); // play as a guest
            JSONObject guest = auth();
            assertEquals(1, guest.getInt("guestFlag"));
            tapDialog("dialog_positive"); // the SDK offers to bind the guest
            SignUpActivity bindScreen = opened(game, SignUpActivity.class);
            signUpByEmail(server, bindScreen, "gus@example.com", "secret12");
            // The bind screen finishes once the guest has been bound to the email.
            GameRun.until(bindScreen::isFinishing, "the guest was never bound");
            UnityBridgeApi.MLLogout();
            GameRun.await("OnLogout");

            LoginActivity login = loginScreen(game);
            tap(login, "ml_hw_v_account");
            BindLoginActivity account = opened(login, BindLoginActivity.class);
            type(account, "hw_bind_username", "gus@example.com");
            type(account, "hw_bind_password", "secret12");
            tap(account, "hw_bind_sigin");
            JSONObject member = auth();
            // Logging in with the bound email gives the guest's userId with guestFlag 0.
            assertEquals(guest.getString("userId"), member.getString("userId"));
            assertEquals(0, member.getInt("guestFlag"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithAVerifyCodeAndLogsIn() throws Exception {
        GameServer server = GameRun.server();
        try {
            GameActivity game = GameRun.start();
            String userId = signUp(game, server, "fay@example.com", "secret12").getString("userId");
            UnityBridgeApi.MLLogout();
            GameRun.await("OnLogout");

            LoginActivity login = loginScreen(game);
            tap(login, "ml_hw_v_account");
            BindLoginActivity account = opened(login, BindLoginActivity.class);
            tap(account, "btn_login_forgetpw");
            ForgetPassActivity forget = opened(account, ForgetPassActivity.class);
            tap(forget, "hw_forget_email");
            type(forget, "hw_forget_email_num", "fay@example.com");
            // Cleared so the wait below is met only by a code sent for this reset request, not the
            // one from sign-up.
            server.codes.clear();
            tap(forget, "hw_forget_email_getVcode");
            GameRun.until(() -> server.codes.containsKey("fay@example.com"), "no verify code was sent");
            // the player comes back to the page with the code the mail brought
            tap(account, "btn_login_forgetpw");
            ForgetPassActivity again = opened(account, ForgetPassActivity.class);
            tap(again, "hw_forget_email");
            type(again, "hw_forget_email_num", "fay@example.com");
            type(again, "hw_forget_email_vcode", server.codes.get("fay@example.com"));
            type(again, "hw_forget_email_pwd", "newpass12");
            tap(again, "hw_forget_email_nextstep");
            // The reset is done once the page starts another activity, BindLoginActivity, after
            // which an auth result for the same user arrives.
            GameRun.until(() -> shadowOf(again).peekNextStartedActivity() != null, "the password was never reset");
            opened(again, BindLoginActivity.class);
            assertEquals(userId, auth().getString("userId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void googleSignInComesBackToTheSameAccount() throws Exception {
        GameServer server = GameRun.server();
        try {
            GameActivity game = GameRun.start();
            GameRun.await("OnInitResult");
            tap(loginScreen(game), "hw_login_google");
            JSONObject first = auth();
            assertTrue(first.getBoolean("suc"));
            UnityBridgeApi.MLLogout();
            GameRun.await("OnLogout");

            tap(loginScreen(game), "hw_login_google");
            // Signing in with Google a second time gives the same userId as the first time.
            assertEquals(first.getString("userId"), auth().getString("userId"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOlderScreensRegisterAndLogTheAccountIn() throws Exception {
        GameServer server = GameRun.server();
        try {
            GameActivity game = GameRun.start();
            GameRun.await("OnInitResult");
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            // The running-tasks list is set to show the game's task, which the older SDK is given
            // before it opens its login screen.
            top.topActivity = game.getComponentName(); // the device lists the game's task
            shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
            ManweiSDK.getInstance().initSDK(game, MLSDK.getInstance().getSDKParams());
            // Zeroed before the login call, as tap and tapDialog do before every click, so a
            // recent click time does not stop this one.
            HWSdkUtils.lastClickTime = 0;
            ManweiSDK.getInstance().login();
            shadowOf(Looper.getMainLooper()).idle();
            Login login = opened(game, Login.class);
            tap(login, "btn_toregist");
            GeneralRegist regist = opened(login, GeneralRegist.class);
            type(regist, "edt_general_name", "leo");
            type(regist, "edt_general_pw", "secret12");
            tap(regist, "btn_general_reg");
            // Registration is done once the register screen starts another activity, Login, which
            // opened then checks.
            GameRun.until(() -> shadowOf(regist).peekNextStartedActivity() != null, "the account was never registered");
            opened(regist, Login.class);
            assertEquals("leo", new JSONObject(auth().getString("data")).getString("userName"));
        } finally {
            server.stop();
        }
    }

    /** From the game's login call through the email sign-up page; returns the game's auth result. */
    private static JSONObject signUp(GameActivity game, GameServer server, String email, String password) throws Exception {
        SignUpActivity signUp = signUpScreen(game);
        signUpByEmail(server, signUp, email, password);
        // peek leaves the started intent in place so opened can take it next.
        GameRun.until(() -> shadowOf(signUp).peekNextStartedActivity() != null, "the account was never registered");
        opened(signUp, BindLoginActivity.class);
        return auth();
    }

    /** From the game's login call to the sign-up page. */
    private static SignUpActivity signUpScreen(GameActivity game) throws Exception {
        GameRun.await("OnInitResult");
        LoginActivity login = loginScreen(game);
        tap(login, "ml_hw_v_account");
        BindLoginActivity account = opened(login, BindLoginActivity.class);
        tap(account, "btn_login_tosignup");
        return opened(account, SignUpActivity.class);
    }

    private static void signUpByEmail(GameServer server, SignUpActivity signUp, String email, String password) throws Exception {
        // Switches to email sign-up, asks for a code, waits until the server has one for this
        // email, types it and the password, ticks the check box and taps next.
        tap(signUp, "hw_signup_email");
        type(signUp, "hw_signup_email_num", email);
        tap(signUp, "hw_sign_email_getVcode");
        GameRun.until(() -> server.codes.containsKey(email), "no verify code was sent");
        type(signUp, "hw_signup_email_vcode", server.codes.get(email));
        type(signUp, "hw_signup_email_pwd", password);
        tap(signUp, "hw_email_check");
        tap(signUp, "hw_email_nextstep");
    }

    private static LoginActivity loginScreen(GameActivity game) {
        // Zeroed so the login call is not dropped as a repeat click; the idle runs the work it
        // posted before the login page is taken from the started activities.
        HWSdkUtils.lastClickTime = 0;
        UnityBridgeApi.MLLogin();
        shadowOf(Looper.getMainLooper()).idle();
        return opened(game, LoginActivity.class);
    }

    /** The game's next auth result; later calls wait for the one after it. */
    private static JSONObject auth() throws Exception {
        String message = GameRun.await("OnAuthResult");
        synchronized (UnityPlayer.received) {
            // Clearing means a later await can only be met by a message that arrives after this
            // one.
            UnityPlayer.received.clear();
        }
        return new JSONObject(message);
    }

    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call takes the next
        // screen in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the started intent, so its extras reach it, and runs through
        // setup before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Looks up the view by the "R.id." name through ResourceHelper and sets its text.
     */
    private static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(ResourceHelper.getIdentifier(screen, "R.id." + id))).setText(text);
    }

    private static void tap(Activity screen, String id) {
        HWSdkUtils.lastClickTime = 0;
        // performClick returns true only when a click listener ran, and the id names the failed
        // view in the assertion message.
        assertTrue(id, screen.findViewById(ResourceHelper.getIdentifier(screen, "R.id." + id)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDialog(String id) {
        // Clicks a button in the latest shown dialog, then idles the main looper so work posted by
        // the click runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        HWSdkUtils.lastClickTime = 0;
        dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id." + id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
