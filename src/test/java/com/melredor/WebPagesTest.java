/*
 * Robolectric tests for the SDK's web pages, the captcha dialog and the bind and payment dialogs,
 * each run after the game is started fresh in startTheGame. open is the shared helper, also used
 * by FloatingMenuTest: it drives an activity through setup and checks that every View field the
 * screen declares got a value from its layout. The tests cover opening each page with its extras,
 * the service page's cookie and link handling, the bind listener and the pay confirmation, and the
 * message shown for a refused order.
 */
package com.melredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dream.studio.GameActivity;
import com.dream.studio.GameRun;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;
import com.solnomex.account.SignUpActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Started before each test; tests read its preferences and the activities it starts.
     */
    private GameActivity game;

    @Before
    public void startTheGame() {
        game = GameRun.start();
    }

    /** Every view a screen keeps in a field was found in its layout, with the type the code casts to. */
    public static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setup runs the activity through create, start and resume, so fields filled from the
        // layout in those steps are set.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // getDeclaredFields covers only fields the screen class itself declares, not inherited
        // ones.
        for (Field field : screen.getDeclaredFields()) {
            // CustomerServiceActivity declares two views it never uses
            if (View.class.isAssignableFrom(field.getType()) && !field.getName().matches("webParentView|mErrorView")) {
                // Needed to read private view fields by reflection.
                field.setAccessible(true);
                assertNotNull(screen.getSimpleName() + "." + field.getName(), field.get(activity));
            }
        }
        return activity;
    }

    @Test
    public void everyPageAndTheCaptchaDialogOpenWithTheirResources() throws Exception {
        open(NetActivity.class, new Intent().putExtra("url", "https://localhost:8443/pay"));
        NetMessageActivity notice = (NetMessageActivity) open(NetMessageActivity.class,
                new Intent().putExtra("url", "https://localhost:8443/Info/notice_1").putExtra("title", "News"));
        // The page's JavaScript binding close call finishes the activity.
        new NetMessageActivity.JavaBind(notice).close();
        assertTrue(notice.isFinishing());
        open(CustomerServiceActivity.class, new Intent().putExtra("type", "kf").putExtra("extContentUrl", "a=1"));
        open(CustomerServiceActivity.class, new Intent().putExtra("type", "webActivity").putExtra("extContentUrl", "a=1"));

        // Asking the SDK for "captcha" shows a WebCustomDiaLog, which becomes the latest dialog.
        MLSDK.getInstance().callMethod("captcha", new HashMap(), null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha instanceof WebCustomDiaLog && captcha.isShowing());
        ((WebCustomDiaLog) captcha).close();
        // The dialog is dismissed only after the main looper runs the work that close queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!captcha.isShowing());
    }

    @Test
    public void theServicePageGivesItsCookieOnlyToItsOwnHostAndReportsALinkNoAppOpens() throws Exception {
        // The service page takes its cookie from the "AccountVists" preferences under key
        // "tribune".
        game.getSharedPreferences("AccountVists", 0).edit().putString("tribune", "tribune=abc").commit();
        Activity page = open(CustomerServiceActivity.class, new Intent().putExtra("type", "webActivity").putExtra("extContentUrl", "a=1"));
        WebView webView = page.findViewById(page.getResources().getIdentifier("net_webview", "id", page.getPackageName()));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Loading a URL on another host must not get the cookie; loading one on the page's own
        // host must.
        client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page");
        assertNull(CookieManager.getInstance().getCookie("https://elsewhere.example/page"));
        client.shouldOverrideUrlLoading(webView, "https://localhost:8443/next");
        assertEquals("tribune=abc", CookieManager.getInstance().getCookie("https://localhost:8443/next"));

        // Robolectric then makes startActivity throw when no activity matches the intent, as for
        // the unknown "nowhere:" scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "nowhere:\"x");
        // A link no app opens is handed to the page's webViewErr function, with the URL quoted and
        // its inner quote escaped as \".
        assertEquals("webViewErr(\"nowhere:\\\"x\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void payingWithoutBindingGoesOnToTheOrderWhichWantsALoginFirst() {
        MLPayParams params = new MLPayParams();
        params.setProductId("gem_1");
        // Choosing to bind opens SignUpActivity with isBind set to true.
        new BindUserClickListener(MelreDorPay.getInstance(), game).onClick(new Dialog(game), 0);
        Intent bind = shadowOf(game).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));

        // Confirming payment without a logged-in account shows the toast "please login first" once
        // the looper runs.
        new PayConfirmListener(MelreDorPay.getInstance(), params, game).onClick(new Dialog(game), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please login first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOrderTellsWhyItFailed() {
        // onPostExecute is given the server reply directly; result 500 and msg "busy" go into the
        // alert text "get order failed:500 reason:busy".
        new MLOrderTask(game, "", null).onPostExecute("{\"result\":500,\"msg\":\"busy\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("get order failed:500 reason:busy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
