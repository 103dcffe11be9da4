/*
 * Robolectric tests of the floating ball and its menu, each run after the game is started fresh.
 * The tests open every menu screen through WebPagesTest.open, check the help page's download
 * handling, send an image chosen in the service dialog's file chooser back to its page, and walk
 * the flow from the ball to the menu to each item. tapTheBall sends touch events to the ball until
 * a new dialog shows, and the "AccountVists" preferences carry msgRedCount from the red-dot fetch
 * to the service item that clears it.
 */
package com.melredor.menusdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.dream.studio.GameActivity;
import com.dream.studio.GameRun;
import com.melredor.NetMessageActivity;
import com.melredor.WebPagesTest;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.FloatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatingMenuTest {
    private GameActivity game;
    /**
     * The same preferences the menu keeps msgRedCount in.
     */
    private SharedPreferences prefs;

    @Before
    public void startTheGame() {
        game = GameRun.start();
        prefs = game.getSharedPreferences("AccountVists", 0);
    }

    /**
     * Finds a view in a dialog by its id name, resolved at runtime in the game's package.
     */
    private View find(Dialog dialog, String id) {
        return dialog.findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName()));
    }

    /**
     * Sends a press and release at one point, idles the main looper, and tries up to 3 times while
     * no new dialog has appeared; if every try fails it returns the old latest dialog, which the
     * caller's checks then reject.
     */
    private Dialog tapTheBall() {
        FloatingView ball = FloatingView.get(game);
        Dialog before = ShadowDialog.getLatestDialog();
        // a press is a click only under 200 ms of real time: one slowed by class loading is pressed again
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == before; i++) {
            // Down and up share the same position and event time with no move between them, so
            // they form a tap rather than a drag.
            ball.getView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
            ball.getView().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void everyMenuScreenAndTheServiceDialogOpenWithTheirResources() throws Exception {
        WebPagesTest.open(MultipleMenuActivity.class, new Intent());
        WebPagesTest.open(KFActivity.class, new Intent().putExtra("kf", "kf"));
        HWFBActivity fb = (HWFBActivity) WebPagesTest.open(HWFBActivity.class, new Intent().putExtra("gwUrl", "https://localhost:8443/fb"));
        // A download started in the help page's WebView starts an activity whose data is the
        // download URL.
        shadowOf(fb.webView).getDownloadListener().onDownloadStart("https://localhost:8443/a.apk", "", "", "", 1);
        assertEquals(Uri.parse("https://localhost:8443/a.apk"), shadowOf(fb).getNextStartedActivity().getData());

        boolean[] closed = {false};
        Dialog kf = new KFDiaLog.Builder(game).setPositiveButton((d, which) -> closed[0] = true).createCommon();
        kf.show();
        // The close button runs the positive listener and dismisses the dialog.
        find(kf, "hw_close_kf").performClick();
        assertTrue(closed[0]);
        assertFalse(kf.isShowing());
    }

    @Test
    public void anImageChosenForTheServiceDialogReachesItsPage() {
        KFDiaLog.Builder builder = new KFDiaLog.Builder(game).setPositiveButton(null);
        builder.createCommon().show();
        Uri[][] chosen = {null};
        // Showing the file chooser starts an ACTION_PICK activity for a result, and the callback
        // given here should get the picked Uris.
        shadowOf(builder.webView).getWebChromeClient().onShowFileChooser(builder.webView, (ValueCallback<Uri[]>) uris -> chosen[0] = uris, null);
        assertEquals(Intent.ACTION_PICK, shadowOf(game).getNextStartedActivityForResult().intent.getAction());

        // Request code 10001 with RESULT_OK sends the intent's Uri to the waiting chooser callback
        // as a one-element array.
        MLSDK.getInstance().onActivityResult(10001, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://media/1")}, chosen[0]);
    }

    @Test
    public void theBallOpensTheMenuAndComesBackWithTheRedDotOfTheFetchedCount() throws Exception {
        MLMUSDK menu = MLMUSDK.getInstance();
        menu.init(game);
        menu.showMenuView(100f);
        // A fetched msgCount of 2 is stored in the preferences as msgRedCount.
        new RedDotFetchTask(menu).onPostExecute("{\"result\":200,\"data\":{\"msgCount\":2}}");
        assertEquals(2, prefs.getInt("msgRedCount", 0));
        // the menu's timer first refreshes the ball 1 s after showMenuView: let it pass before the taps
        FloatingView ball = FloatingView.get(game);
        // Waits until the ball shows the red dot, so the menu opened below starts from the
        // refreshed state.
        GameRun.until(() -> ball.getRedImage().getVisibility() == View.VISIBLE, "the timer never showed the red dot");

        Dialog dialog = tapTheBall();
        assertTrue(dialog instanceof MultipleMenuDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, find(dialog, "hw_kf_red_dian").getVisibility());
        // While the menu is open the ball's image is hidden; hiding the menu brings it back with
        // the red dot still shown.
        assertEquals(View.INVISIBLE, ball.getFloatImage().getVisibility());
        find(dialog, "ll_hide").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, ball.getFloatImage().getVisibility());
        assertEquals(View.VISIBLE, ball.getRedImage().getVisibility());

        // the notice item opens the game's notice page
        find(tapTheBall(), "ll_fanpage").performClick();
        Intent notice = shadowOf(game).getNextStartedActivity();
        assertEquals(NetMessageActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(MLSDK.getInstance().getWWWMainUrl() + "/Info/notice_" + MLSDK.getInstance().getCurrChannel(), notice.getStringExtra("url"));

        // the service item clears the count and, with meta-data dealKF "yes", opens the service page
        find(tapTheBall(), "ll_kefu").performClick();
        // A default of -1 makes sure the 0 was written and is not just a missing key.
        assertEquals(0, prefs.getInt("msgRedCount", -1));
        assertEquals(KFActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // once the menu is taken down, closing a page brings nothing back
        tapTheBall().dismiss();
        // After destory, asking for the menu view again leaves the ball's image hidden.
        menu.destory();
        menu.setMenuViewVis();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, ball.getFloatImage().getVisibility());

        // the menu shown again puts the ball back on the screen
        menu.showMenuView(100f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ball.getView().isAttachedToWindow());
        // Takes the ball down again at the end and idles the looper so the removal runs.
        menu.destory();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
