/*
 * Connects the game to Google Play Games sign-in, achievements and Play in-app review, all through
 * a lazily created singleton and the activity held by MLSDK. A login runs as a chain of
 * asynchronous tasks: it checks for an existing Play Games session or else starts signIn(), then
 * requests a server auth code for the stored web client id, then fetches the current player, and
 * finally reports a string map to the OnLoginListener. Failure maps from the sign-in steps carry
 * "code" "-1", while dealLogin reports "loginCode" "0" or "1". Hosts must call initSDK before
 * login and forward activity results to onActivityResult for the Google Sign-In code 9001.
 */
package com.solnomex.u8sdk.manlingsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.u8sdk.manlingsdk.util.OnLoginListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SolnomexGoogleLoginSDK {
    private static SolnomexGoogleLoginSDK instance;
    /**
     * Holds the last server auth code returned by requestServerSideAccess; each successful login
     * overwrites it.
     */
    private String serverAuthToken;
    private Activity mActivity;
    private OnLoginListener callback;
    /**
     * Stays null until initSDK(String) finds an activity. login() treats null as the signal to
     * initialize.
     */
    private GamesSignInClient gamesSignInClient = null;
    private static final int RC_RESOLVE = 5000;
    private static final int RC_UNUSED = 5001;
    /**
     * The only request code onActivityResult acts on.
     */
    private static final int RC_SIGN_IN = 9001;

    private ReviewManager manager;
    /**
     * Request code for the achievements screen opened by showAchievements. onActivityResult does
     * not handle it.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;

    private GoogleSignInClient googleSignInClient;

    /**
     * Web client id passed to requestServerSideAccess, so the returned auth code is issued for
     * that server client.
     */
    private String google_web_client_id;

    private SolnomexGoogleLoginSDK(){}

    public static SolnomexGoogleLoginSDK getInstance() {
        if (instance == null) {
            instance = new SolnomexGoogleLoginSDK();
        }
        return instance;
    }

    /**
     * Only stores the listener and client id and takes the activity from MLSDK; the context
     * argument is not read. Play Games itself is set up later by initSDK(String), which login()
     * calls.
     */
    public void initSDK(Context context, String google_web_client_id, OnLoginListener callback) {
        this.callback = callback;
        this.google_web_client_id = google_web_client_id;
        mActivity = MLSDK.getInstance().getContext();
        if(mActivity == null){
            LogUtil.e( "mActivity is null!");
        }
    }

    /**
     * Needs a valid activity from MLSDK. Without one it returns early and gamesSignInClient stays
     * null, which login() turns into a failure report.
     */
    public void initSDK(final String google_web_client_id) {
        this.google_web_client_id = google_web_client_id;
        mActivity = MLSDK.getInstance().getContext();
        if(mActivity == null){
            LogUtil.e( "mActivity is null!");
            return;
        }
        // 初始化GoogleGame登录
        PlayGamesSdk.initialize(mActivity);
        // PlayGamesSdk.initialize above must run before any PlayGames client is requested.
        gamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
        // This callback receives the Google Sign-In result that onActivityResult decodes.
        mGoogleCallBack = new GoogleCallBack() {
            @Override
            public void onSuccess(String email, String idToken) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        };
    }

    /**
     * Logs in with the listener given to initSDK(Context, String, OnLoginListener), setting up
     * Play Games first when only that form of initSDK ran.
     */
    public void login() {
        // Lazy setup uses the client id stored by the three-argument initSDK, which is null if
        // that method never ran.
        if (gamesSignInClient == null) {
            initSDK(google_web_client_id);
        }
        // A client that is still null means no activity was available. The listener then gets a
        // failure map with "code" "-1" and empty authorizationCode and playerId.
        if (gamesSignInClient == null) {
            if (callback != null) {
                HashMap data = new HashMap<String, String>();
                data.put("authorizationCode", "");
                data.put("playerId", "");
                data.put("haiwai", "googlePlayGames");
                data.put("code", "-1");
                callback.onFailure(data);
            }
            return;
        }
        login(callback);
    }

    /**
     * Replaces the stored listener, so later dealLogin results go to this one. It requires
     * gamesSignInClient to be non-null, which login() ensures.
     */
    public void login(OnLoginListener callback) {
        LogUtil.d("SolnomexGoogleLoginSDK.login");
        this.callback = callback;
        // 先登录
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            // A session counts only when the task succeeded and its result says authenticated. The
            // short-circuit && means a failed task is never asked for its result.
            boolean isSuccess = (task.isSuccessful() &&
                    task.getResult().isAuthenticated());
            LogUtil.d("isAuthenticated isSuccessful:" + isSuccess);
            if (isSuccess) {
                // When the player is already signed in, this skips the sign-in UI and asks
                // straight for a server auth code.
                gamesSignInClient.requestServerSideAccess(google_web_client_id, false).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        serverAuthToken = task1.getResult();
                        dealLogin(serverAuthToken);
                    } else {
                        // Fail
                        LogUtil.d("google 获取servertoken失败 需重新拉起登录界面:" + (task1.getException() != null ? task1.getException().getMessage() : ""));
                        if (callback != null) {
                            HashMap data = new HashMap<String, String>();
                            data.put("authorizationCode", "");
                            data.put("playerId", "");
                            data.put("haiwai", "googlePlayGames");
                            data.put("code", "-1");
                            callback.onFailure(data);
                        }
                    }
                });
            } else {
                // With no session yet, signIn() may show the Play Games sign-in UI, and the same
                // server-code request follows.
                gamesSignInClient.signIn().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                    @Override
                    public void onComplete(Task<AuthenticationResult> task) {
                        boolean isSuccess = (task.isSuccessful() && task.getResult().isAuthenticated());
                        LogUtil.d("isAuthenticated isSuccessful:" + isSuccess);
                        if (isSuccess) {
                            gamesSignInClient.requestServerSideAccess(google_web_client_id, false).addOnCompleteListener(task11 -> {
                                LogUtil.d("requestServerSideAccess isSuccessful:" + task11.isSuccessful());
                                if (task11.isSuccessful()) {
                                    serverAuthToken = task11.getResult();
                                    dealLogin(serverAuthToken);
                                } else {
                                    // Fail
                                    LogUtil.d("google 获取servertoken失败 需重新拉起登录界面:" + (task11.getException() != null ? task11.getException().getMessage() : ""));
                                    if (callback != null) {
                                        HashMap data = new HashMap<String, String>();
                                        data.put("authorizationCode", "");
                                        data.put("playerId", "");
                                        data.put("haiwai", "googlePlayGames");
                                        data.put("code", "-1");
                                        callback.onFailure(data);
                                    }
                                }
                            });
                        } else {
                            // When sign-in fails or is declined, this reports "code" "-1" so the
                            // game can offer login again.
                            LogUtil.d("google 自动登录失败 需重新拉起登录界面:" + (task.getException() != null ? task.getException().toString() : ""));
                            if (callback != null) {
                                HashMap data = new HashMap<String, String>();
                                data.put("authorizationCode", "");
                                data.put("playerId", "");
                                data.put("haiwai", "googlePlayGames");
                                data.put("code", "-1");
                                callback.onFailure(data);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Runs only after a server auth code was obtained, and passes that code to the listener
     * whatever the player lookup returns. For a successful lookup the map holds the code, the
     * player id, haiwai "googlePlayGames" and loginCode "0".
     */
    public void dealLogin(String serverAuthToken) {
        PlayGames.getPlayersClient(mActivity).getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        LogUtil.d("getPlayersClient isSuccessful:" + task.isSuccessful());
                        if (task.isSuccessful()) {
                            if (callback != null) {
                                Player player = task.getResult();
                                HashMap data = new HashMap<String, String>();
                                data.put("authorizationCode", serverAuthToken);
                                data.put("playerId", task.getResult().getPlayerId());
                                data.put("haiwai", "googlePlayGames");
                                data.put("loginCode", "0");
                                callback.onSuccess(data);
                                LogUtil.d("getPlayersClient playerId:" + data.get("playerId"));
                            }
                        } else {
                            // On failure the auth code is still reported, but with loginCode "1"
                            // through onFailure.
                            LogUtil.d("获取用户信息失败：" + (task.getException() == null ? "" : task.getException().toString()));
                            if (callback != null) {
                                HashMap data = new HashMap<String, String>();
                                data.put("authorizationCode", serverAuthToken);
                                // a failed task has no result to read the player from
                                data.put("playerId", "");
                                data.put("haiwai", "googlePlayGames");
                                data.put("loginCode", "1");
                                callback.onFailure(data);
                            }
                        }
                    }
                });
    }

    /**
     * Only request code 9001 is handled; other codes, including the achievements screen, are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // Decodes the Google Sign-In account from the result intent. Success passes the email
            // and ID token to mGoogleCallBack, and any failure calls onFail with -1.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    GoogleSignInAccount account = task1.getResult();
                    String email = account.getEmail();
                    Log.d("Email", "User email: " + email);
                    if (mGoogleCallBack != null){
                        mGoogleCallBack.onSuccess(email,task1.getResult().getIdToken());
                    }
                } else {
                    if (mGoogleCallBack != null){
                        mGoogleCallBack.onFail(-1,"用户取消登录");
                    }
                }
            });
        }
    }


    /**
     * Set by initSDK(String) and read only in onActivityResult. It stays null until that initSDK
     * runs, and sign-in results are dropped meanwhile.
     */
    GoogleCallBack mGoogleCallBack = null;


    /**
     * Starts Play in-app review. The ReviewManager is built on first use, and a successful
     * review-flow request hands its ReviewInfo to gotoGetReviewInfo; a failed request is only
     * logged.
     */
    public void openGoogleFiveStar() {
        if (manager == null){
            manager = ReviewManagerFactory.create(MLSDK.getInstance().getContext());
        }
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    LogUtil.d("addOnCompleteListener suc");
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    gotoGetReviewInfo(reviewInfo);
                } else {
                    // There was some problem, log or handle the error code.
                    LogUtil.d("error:" + (task != null ? task.toString() : ""));
                }
            }
        });
    }


    /**
     * Builds the manager itself too, so it also works when called without openGoogleFiveStar. The
     * completion listener only logs, because completion does not reveal whether the review dialog
     * was shown or a rating given.
     */
    public void gotoGetReviewInfo(ReviewInfo reviewInfo) {
        if (manager == null){
            manager = ReviewManagerFactory.create(MLSDK.getInstance().getContext());
        }
        Task<Void> flow = manager.launchReviewFlow(MLSDK.getInstance().getContext(), reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                LogUtil.d("openGoogleFiveStar====");
            }
        });
    }


    /**
     * Acts only on maps with eventName "achievement" and a non-empty achievement_id; anything else
     * returns without effect.
     */
    public void Events(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        String eventName = data.get("eventName");
        if ("achievement".equals(eventName)) {
            String achievement_id = data.get("achievement_id");
            String stage = data.get("stage");
            if (StringUtils.isNullorEmpty(achievement_id)) {
                return;
            }
            Log.d("Events achievement", "name," + achievement_id);
            // The special id "showAchievements" opens the achievements screen. Execution then
            // continues to the unlock or increment step with that same id.
            if (achievement_id.equals("showAchievements")) {
                showAchievements();
            }
            // With no stage the achievement is unlocked. A stage such as "3" increments an
            // incremental achievement by 3 steps, and a non-numeric stage makes Integer.parseInt
            // throw NumberFormatException.
            if (StringUtils.isNullorEmpty(stage)) {
                PlayGames.getAchievementsClient(mActivity).unlock(achievement_id);
            } else {
                PlayGames.getAchievementsClient(mActivity).increment(achievement_id, Integer.parseInt(stage));
            }

        }
    }

    /**
     * Fetches the intent asynchronously and launches it for result with RC_ACHIEVEMENT_UI. If
     * fetching fails nothing happens, since only a success listener is attached.
     */
    private void showAchievements() {
        PlayGames.getAchievementsClient(mActivity).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mActivity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
    }

    /**
     * Writes the given bytes into the snapshot contents, builds metadata with the cover image and
     * description, and saves both in one commitAndClose call, which also closes the snapshot.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot,
                                                 byte[] data, Bitmap coverImage, String desc) {
        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change list
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(coverImage)
                .setDescription(desc)
                .build();

        SnapshotsClient snapshotsClient =
                PlayGames.getSnapshotsClient(mActivity);

        // Commit the operation
        return snapshotsClient.commitAndClose(snapshot, metadataChange);
    }


    /**
     * Only logs; the Play Games session and the stored listener are left in place.
     */
    public void logout() {
        LogUtil.d("SolnomexGoogleLoginSDK.logout");

    }
}
