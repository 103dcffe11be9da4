/*
 * Robolectric tests that drive the account screens through their lifecycle and check what the user
 * would see. One test opens every screen and checks that each view field was bound. The others
 * cover the terms page's handling of a link no app can open, the prefilled saved account and its
 * dropdown, and the auto-login spinner. The tests share static state in HWGame and HWSdkUtils,
 * plus the app's database and the "AccountMsg" preferences, so each test sets these before use.
 */
package com.solnomex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ml.searchview.SearchCountry;
import com.ml.userdata.DBHelper;
import com.ml.utils.HWSdkUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Robolectric's application context, used to seed the database and preferences before a screen
     * is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every view a screen keeps in a field was found in its layout, with the type the code casts to. */
    private static void assertOpens(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setup() runs create, start and resume, so any views looked up in onCreate are already in
        // their fields.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // getDeclaredFields covers only the screen's own class, so view fields held by a
        // superclass are not checked.
        for (Field field : screen.getDeclaredFields()) {
            // This matches View and every subclass, such as TextView or WebView fields.
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(screen.getSimpleName() + "." + field.getName(), field.get(activity));
            }
        }
    }

    @Test
    public void everyScreenOpensWithItsViews() throws Exception {
        // The notice screen gets a payload whose "data" value is itself a JSON array string
        // holding one item with a title and HTML content. The other screens open with an empty
        // intent.
        Intent notice = new Intent().putExtra("data", "{\"result\":200,\"data\":\"[{\\\"Title\\\":\\\"News\\\",\\\"Content\\\":\\\"<b>Hi</b>\\\"}]\"}");
        Class<?>[] screens = {LoginActivity.class, BindLoginActivity.class, SignUpActivity.class, ForgetPassActivity.class,
                HwRegistActivity.class, ServiceActivity.class, ServiceFirstActivity.class, SearchCountry.class,
                Login.class, GeneralRegist.class, AccountRegist.class, FindPassword.class, SmsLogin.class,
                ServiceGame.class, MotifyPassword.class};
        for (Class<?> screen : screens) {
            assertOpens(screen.asSubclass(Activity.class), new Intent());
        }
        assertOpens(HwNoticeActivity.class, notice);
    }

    @Test
    public void theTermsPageReportsALinkNoAppOpensAsAScriptString() {
        ServiceGame page = Robolectric.buildActivity(ServiceGame.class).setup().get();
        WebView webView = page.findViewById(page.getResources().getIdentifier("service_webview", "id", page.getPackageName()));
        // With checks on, starting an activity that nothing resolves throws, as for the malformed
        // link below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http:\"x");
        // The page passes the link to webViewErr as a quoted string, with its inner quote escaped.
        assertEquals("webViewErr(\"http:\\\"x\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void accountLoginOffersTheLastSavedAccount() {
        DBHelper db = new DBHelper(context);
        db.insertOrUpdate("alice", "secret1", 1);
        db.insertOrUpdate("bob", "secret2", 1);
        db.close();
        // alice is named as the last account, so the screen should prefill her and list only the
        // other saved account.
        context.getSharedPreferences("AccountMsg", 0).edit().putString("lastname", "alice").commit();

        BindLoginActivity screen = Robolectric.buildActivity(BindLoginActivity.class).setup().get();
        assertEquals("alice", screen.usernameInput.getText().toString());
        assertEquals("secret1", screen.passwordInput.getText().toString());

        // The field is static and may hold a time from an earlier click, so it is zeroed first.
        HWSdkUtils.lastClickTime = 0;
        screen.accountDropdownButton.performClick();
        assertEquals(2, screen.accountListLayout.getChildCount());
        assertEquals("bob", ((TextView) screen.accountListLayout.getChildAt(0)).getText().toString());
        screen.accountListLayout.getChildAt(0).performClick();
        assertEquals("secret2", screen.passwordInput.getText().toString());
    }

    @Test
    public void autoLoginSpinnerOpensTheLoginScreenOnlyWhenTheUserClosesIt() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The static flag may be left over from another test, so it is cleared first.
        HWGame.autoLogin = false;
        HWGame.autoLogin(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HWGame.loadingDialog.isShowing());
        // If the spinner closes on its own after three seconds, no screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(HWGame.loadingDialog.isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());

        HWGame.autoLogin(game);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling stands for the user closing the spinner, which should open LoginActivity.
        HWGame.loadingDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
